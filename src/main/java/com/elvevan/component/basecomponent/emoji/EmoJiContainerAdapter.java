/*
 * Pager adapter over a fixed list of prebuilt page views. instantiateItem attaches the view at a
 * position and returns that view as the key, isViewFromObject matches by identity, and destroyItem
 * detaches the view, so the same views are reattached instead of rebuilt.
 */
package com.elvevan.component.basecomponent.emoji;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EmoJiContainerAdapter extends PagerAdapter {

    public List<View> views;

    public EmoJiContainerAdapter(List<View> views){
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager)container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

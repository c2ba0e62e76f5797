/*
 * Pages through a fixed list of image views: each position shows the list element at that index,
 * which is added to the pager when the page is created and removed when it is destroyed. The page
 * key returned is the view itself, and isViewFromObject matches it by identity.
 */
package com.elvevan.optimal.views;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class OpenPageAdapter extends PagerAdapter {
    public final List<ImageView> pageViews;


    public OpenPageAdapter(List<ImageView> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pageViews == null ? 0 : pageViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

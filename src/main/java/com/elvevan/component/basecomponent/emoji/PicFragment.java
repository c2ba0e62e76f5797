/*
 * Fragment that shows one emoji picture set as pages with a circle indicator. onCreateView
 * inflates the layout, and then onActivityCreated calls loadPages, which needs getView() to be
 * non-null and so cannot run earlier. setGroupView must be called before that point, because
 * loadPages hands groupView to the EmojiPagerBuilder.
 */
package com.elvevan.component.basecomponent.emoji;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.R;

public class PicFragment extends Fragment {
    /**
     * Defaults to 0 and is passed unchanged to EmojiPagerBuilder.
     */
    public int emojiType = 0 ;
    public PicHorizontalGroupView groupView;
    /**
     * Returns this so creation and setup can be chained.
     */
    public PicFragment setGroupView(PicHorizontalGroupView groupView){
        this.groupView = groupView;
        return this;
    }

    public final void loadPages(){
        ViewPager viewPager =  getView().findViewById(R.id.viewPager);
        CircleIndicator indicator = getView().findViewById(R.id.circleIndicator);
        EmojiPagerBuilder pagerBuilder = new EmojiPagerBuilder(emojiType, this.getContext(),groupView);
        EmoJiContainerAdapter pagerAdapter = new EmoJiContainerAdapter(pagerBuilder.buildPages());
        // The adapter is set before setViewPager, so the pager already has its pages when the
        // indicator is bound.
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPages();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(this.getContext(), R.layout.base_emoji_fragment_emoji,null);
    }
}

/*
 * Banner carousel built on a ViewPager. setData creates a fresh adapter sized for the banner
 * count, hands it the banner bean and starts on a page index far from zero. A page listener maps
 * pager positions back to banner indexes and restarts a five-second delayed message on the handler
 * after each selection. Dragging and settling clear autoScroll, idle sets it again, and
 * stopAutoScroll drops every pending handler message.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.VideoLayout;
import com.elvevan.videocategory.adapter.ImageViewPagerAdapter;
import com.elvevan.videocategory.net.tvbean.PageBannerBean;

public class VideoLoopImage extends FrameLayout {

    public Context context;

    public ViewPager viewPager;
    public LinearLayout dotContainer;

    /**
     * Banner index of the selected page, in the range 0 to pageCount - 1.
     */
    public int currentPosition;
    /**
     * False while the user drags or the pager settles, true once it is idle.
     */
    public boolean autoScroll = true;

    /**
     * Receives the delayed message 0 posted after each page selection.
     */
    public Handler handler = new LoopImageHandler(this);

    public VideoLoopImage(Context context) {
        this(context, null);
    }

    public VideoLoopImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoopImage(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoLoopImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.video_banner_view, this);
        initViews();
    }

    public final void initViews() {
        viewPager = findViewById(R.id.image_viewpager);
        dotContainer = findViewById(R.id.image_viewpager_dot);

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The pager's height comes from VideoLayout.bannerHeight rather than from the inflated
        // layout.
        params.height = VideoLayout.bannerHeight;
        viewPager.setLayoutParams(params);
    }

    public void setupBanners(int pageCount) {
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(context, null);

        viewPager.addOnPageChangeListener(new LoopPageListener(pageCount));
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(SystemUtils.dpToPx(7));
        // Starting at a multiple of pageCount makes the first page map to banner 0; with 4 banners
        // it starts at 4000, and 4000 % 4 is 0.
        viewPager.setCurrentItem(pageCount * 1000);
        adapter.setViewPager(viewPager);
    }

    public void setData(Object object) {
        if (object instanceof PageBannerBean && object != null) {
            PageBannerBean pageBannerBean = (PageBannerBean) object;
            if (pageBannerBean.getData() != null) {
                // setupBanners must run first, because it installs the adapter that the next lines
                // read back and fill.
                setupBanners(pageBannerBean.getData().size());
                ImageViewPagerAdapter adapter = (ImageViewPagerAdapter) viewPager.getAdapter();
                adapter.setBanners(context, object);
            }
        }
    }



    public void stopAutoScroll() {
        handler.removeCallbacksAndMessages(null);
    }


    private class LoopPageListener implements ViewPager.OnPageChangeListener {
        public int pageCount;

        public LoopPageListener(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the large pager index to a banner; for pageCount 4 and position 4006, 4006 % 4
            // gives 2.
            int posTemp = position % pageCount;
            currentPosition = posTemp;

            // Clearing first leaves only one pending message, so each selection restarts the
            // five-second wait.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0,5000);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                case ViewPager.SCROLL_STATE_SETTLING:
                    autoScroll = false;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    autoScroll = true;
                    break;
            }
        }


    }
}

/*
 * Auto-scrolling image carousel with an optional header and a row of position dots. setDatas
 * stores the module and its item list, then initPages sets up the pager, places it far into a very
 * large virtual page range, builds one dot per item and starts the handler loop. The adapter maps
 * each virtual page back onto the item list with a modulo, so swiping looks endless in both
 * directions. The static accessors read and write this view's fields for the helper objects that
 * receive it: the handler, the page listener and the image target. stopLoop cancels the loop until
 * the next initPages.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.optimal.component.appprogram.AppProgramLayoutSizes;
import com.elvevan.optimal.component.appprogram.AppProgramUtils;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import java.util.List;

/**
 * 轮播图
 */

public class LoopPagerView extends FrameLayout {
    public Context context;

    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public HeadTitleView titleView;
    public ImageView[] dots;

    /**
     * Index of the selected item, from 0 to size-1, not the virtual page number.
     */
    public int currentPosition;
    public boolean scrolling;

    public AppModularBean.ModularListBean modularBean;
    public List<AppModularBean.ModularListBean.ItemListBean> itemList;

    public boolean autoPlay = true;
    /**
     * Created when the object is built, holding this view, so the loop exists before any data
     * arrives.
     */
    public Handler handler = new LoopPagerHandler(this);

    public LoopPagerView(Context context) {
        this(context, null);
    }

    public LoopPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LoopPagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
        initView();
    }

    public static List getItemList(LoopPagerView view) {
        return view.itemList;
    }

    public static ImageView[] getDots(LoopPagerView view) {
        return view.dots;
    }

    public static int getCurrentPosition(LoopPagerView view) {
        return view.currentPosition;
    }

    public static Handler getLoopHandler(LoopPagerView view) {
        return view.handler;
    }

    public static boolean isAutoPlay(LoopPagerView view) {
        return view.autoPlay;
    }

    public static Context getViewContext(LoopPagerView view) {
        return view.context;
    }

    public static AppModularBean.ModularListBean getModularBean(LoopPagerView view) {
        return view.modularBean;
    }

    public static ViewPager getViewPager(LoopPagerView view) {
        return view.viewPager;
    }

    public static boolean isScrolling(LoopPagerView view) {
        return view.scrolling;
    }

    /**
     * Each setter stores the value on the given view and returns that same value.
     */
    public static int setCurrentPosition(LoopPagerView view, int currentPosition) {
        view.currentPosition = currentPosition;
        return currentPosition;
    }

    public static boolean setScrolling(LoopPagerView view, boolean scrolling) {
        view.scrolling = scrolling;
        return scrolling;
    }

    public static boolean setAutoPlay(LoopPagerView view, boolean autoPlay) {
        view.autoPlay = autoPlay;
        return autoPlay;
    }

    public static void loadImage(LoopPagerView view, Context context, String url, ImageView imageView) {
        view.loadImage(context, url, imageView);
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.loop_pager_view, this);

        viewPager = (ViewPager) findViewById(R.id.content_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
        titleView = (HeadTitleView) findViewById(R.id.head_title_view);

        // The pager's width and height come from pagerSizes, with index 0 as width and index 1 as
        // height, and replace the sizes in the XML.
        ViewGroup.LayoutParams targetParams = viewPager.getLayoutParams();

        int[] sizes = AppProgramLayoutSizes.pagerSizes;
        targetParams.width = sizes[0];
        targetParams.height = sizes[1];
        viewPager.setLayoutParams(targetParams);
    }

    /**
     * The fields must be set before initPages, which reads them.
     */
    public void setDatas(AppModularBean.ModularListBean modularBean) {
        if (modularBean == null) {
            return;
        }
        this.modularBean = modularBean;
        this.itemList = modularBean.getItem_list();

        initPages();
    }

    public final void initPages() {
        if (modularBean.isShow_title() == false) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setDatas(6, modularBean);
        }

        // With no items, only the header is updated. The adapter, dots and loop from an earlier
        // bind stay as they were.
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        // The start page is a multiple of the list size, so swiping can go back about size*1000
        // pages and the first page shown is item 0. Example: 3 items give page 3000, and 3000 % 3
        // = 0.
        int startPosition = itemList.size() * 1000;

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(startPosition);
        // Two pages on each side stay built, so nearby images are already loaded when the user
        // swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.app_program_page_margin));

        viewPager.addOnPageChangeListener(new LoopPagerPageListener(this));

        currentPosition = startPosition % itemList.size();

        dotsLayout.removeAllViews();
        dots = new ImageView[itemList.size()];
        for(int i=0; i<dots.length; i++) {
            ImageView dot = new ImageView(context);
            dots[i] = dot;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.app_program_dots_margin);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.app_program_dots_margin);

            dot.setBackgroundResource(R.drawable.loop_oval_normal);
            dotsLayout.addView(dot, params);
        }

        // currentPosition is always 0 here, so the first dot starts as selected.
        dots[currentPosition].setBackgroundResource(R.drawable.loop_oval_selected);

        // Pending messages are cleared first so a re-bind does not run two loops at once. Message
        // 0 is then sent immediately to start the cycle.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    public void stopLoop() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The application context makes the Glide request follow the application lifecycle instead of
     * the calling screen's. One default drawable serves as the placeholder, the error image and
     * the fallback for a null URL. The result goes to a LoopImageTarget, not straight into the
     * ImageView.
     */
    public final void loadImage(Context context, String url, ImageView imageView) {
        context = context.getApplicationContext();

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .dontAnimate()
                .transform(new RoundedCornersTransformation());

        RequestBuilder<Drawable> load = Glide.with(context).load(url);
        load.apply(options);
        load.into(new LoopImageTarget(this, imageView));
    }

    class ImagePagerAdapter extends PagerAdapter {
        public ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            // A near-endless count lets forward swiping go on without reaching a last page. Each
            // position is reduced with a modulo in instantiateItem.
            return  Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Example: position 3001 with 3 items gives index 1.
            int index = position % itemList.size();

            // Inflating with a null parent drops the root layout params from the XML;
            // container.addView then gives the view default params.
            View view = LayoutInflater.from(context).inflate(R.layout.loop_pager_view_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.loop_image_item);

            AppModularBean.ModularListBean.ItemListBean itemBean = itemList.get(index);
            loadImage(context, itemBean.getItem_img_url(), imageView);

            if (itemBean.getItem_type().equals("app")) {
                AppProgramUtils.setShowAppDetailListener2(context, imageView, itemBean,
                        modularBean.getModular_id()+"");
            } else if (itemBean.getItem_type().equals("h5")) {
                AppProgramUtils.setShowH5GameListener2(context, imageView,
                        itemBean.getItem_name(), itemBean.getItem_url());
            }

            // The page view itself is returned as the key, which matches the identity check in
            // isViewFromObject and the cast in destroyItem.
            container.addView(view);
            return view;
        }
    }
}

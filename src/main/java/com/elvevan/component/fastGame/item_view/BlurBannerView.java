/*
 * Displays a looping banner of game covers over two stacked background image views, with a row of
 * dot indicators and up to five hot-game entries below it. setData installs a pager adapter that
 * reports an effectively endless page count and maps each position to an item by modulo. It then
 * attaches a PageChangeListener that keeps the selected real index in currentIndex, starts
 * background load tasks for the current and neighbouring cover URLs, and fades frontBgView by the
 * scroll offset. A BlurBannerTimerTask is scheduled every 5000 ms while the view is attached to a
 * window, and autoScrolling guards against scheduling it twice. After layout, an offset derived
 * from the button bar's top margin is reported to a MeasureMarginTopListener.
 */
package com.elvevan.component.fastGame.item_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.BitmapBlur;
import com.elvevan.component.fastGame.util.ModularClickHelper;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.component.fastGame.view.FixedDurationScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BlurBannerView extends FrameLayout implements ModularDataReceiver {
    /**
     * Cover URLs for the current page (front) and the neighbouring target page (back). Each is
     * written just before its load thread starts and is exposed through the static getters below.
     */
    public String frontCoverUrl;
    public String backCoverUrl;
    public ImageView frontBgView;
    public ImageView backBgView;
    public ViewPager viewPager;
    public View buttonBar;
    public LinearLayout dotLayout;
    public List<ImageView> itemImageViews = new ArrayList<>();
    public List<TextView> itemTitleViews = new ArrayList<>();

    /**
     * Created lazily in startAutoScroll and discarded on detach. A cancelled Timer accepts no new
     * tasks, so a fresh one is made after each detach.
     */
    public Timer timer;
    /**
     * Replaced on every start, because a cancelled TimerTask cannot be scheduled again.
     */
    public TimerTask scrollTask;

    /**
     * Real item index (0 to size - 1) of the selected page. It is kept across setData calls and
     * reset to 0 when it falls outside a new list.
     */
    public int currentIndex;
    /**
     * The last bound data. setData compares it by reference and skips an identical instance.
     */
    public GameModularBean.DataBean.ModularListBean modularBean;
    public MeasureMarginTopListener measureListener;

    //是否正在自动轮播中
    public boolean autoScrolling;

    public BlurBannerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Static accessors that expose this view's URLs, background views, pager, listener and button
     * bar to code holding a BlurBannerView reference.
     */
    public static String getFrontUrl(BlurBannerView view) {
        return view.frontCoverUrl;
    }

    public static String getBackUrl(BlurBannerView view) {
        return view.backCoverUrl;
    }

    public static ImageView getFrontBgView(BlurBannerView view) {
        return view.frontBgView;
    }

    public static ImageView getBackBgView(BlurBannerView view) {
        return view.backBgView;
    }

    public static ViewPager getViewPager(BlurBannerView view) {
        return view.viewPager;
    }

    public static MeasureMarginTopListener getMeasureListener(BlurBannerView view) {
        return view.measureListener;
    }

    public static View getButtonBar(BlurBannerView view) {
        return view.buttonBar;
    }

    public BlurBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BlurBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_blur_banner, this, true);
        initViews();
    }

    public final void initViews() {
        frontBgView = findViewById(R.id.front_bg_iv);
        backBgView = findViewById(R.id.back_bg_iv);
        viewPager = findViewById(R.id.view_pager);
        buttonBar = findViewById(R.id.button_bar_cl);
        dotLayout = findViewById(R.id.dot_lin);
        // Five fixed slots for the hot-game row, which setData fills by index from item_list2.
        itemImageViews.add((ImageView) findViewById(R.id.item1_iv));
        itemImageViews.add((ImageView) findViewById(R.id.item2_iv));
        itemImageViews.add((ImageView) findViewById(R.id.item3_iv));
        itemImageViews.add((ImageView) findViewById(R.id.item4_iv));
        itemImageViews.add((ImageView) findViewById(R.id.item5_iv));
        itemTitleViews.add((TextView) findViewById(R.id.item1_tv));
        itemTitleViews.add((TextView) findViewById(R.id.item2_tv));
        itemTitleViews.add((TextView) findViewById(R.id.item3_tv));
        itemTitleViews.add((TextView) findViewById(R.id.item4_tv));
        itemTitleViews.add((TextView) findViewById(R.id.item5_tv));
        //布局完成后将buttonBar的顶部距离通知监听者
        buttonBar.post(new Runnable() {
            @Override
            public void run() {
                if (buttonBar != null && measureListener != null) {
                    int validScreenWidth = SystemUtils.getScreenMinSize(getContext()) / 3;
                    int minMarginTop = (validScreenWidth * 2) / 5;
                    // The cast requires the bar's parent to be a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonBar.getLayoutParams();
                    measureListener.onMarginTopChanged(minMarginTop - params.topMargin);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the periodic task. startAutoScroll ignores the call if a task is
        // already running.
        startAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        // Cancelling the Timer ends its background thread. Nulling it makes the next attach create
        // a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean data) {
        // Skips incomplete data and a rebind of the same bean instance, so the pager position and
        // indicators survive repeated binding of identical data.
        if (data == null
                || data.getItem_list() == null
                || data.getItem_list2() == null
                || modularBean == data)
            return;
        this.modularBean = data;
        // Keeps the previous page when the new list is long enough, and otherwise starts from the
        // first item.
        if (currentIndex >= data.getItem_list().size()) {
            currentIndex = 0;
        }
        //设置轮播图数据
        viewPager.setAdapter(new BannerPagerAdapter());
        // Starting a thousand laps into the endless count leaves room to swipe backwards. Example:
        // 4 items and currentIndex 2 give item 4002, and 4002 % 4 = 2 maps back to the same real
        // item. Passing false skips the scroll animation.
        viewPager.setCurrentItem(modularBean.getItem_list().size() * 1000 + currentIndex, false);
        // The listener's constructor immediately starts loading the current cover, so it relies on
        // modularBean and currentIndex being set above.
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // Reflection swaps ViewPager's private mScroller for a FixedDurationScroller with duration
        // 300 and an accelerating interpolator. If the field cannot be found or set, the exception
        // is printed and the default scroller stays.
        try {
            // 设置mScroller属性可访问
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            //创建自己的Scroller用来修改滑动速度
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            //设定滑动时长
            scroller.setDuration(300);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置轮播图指示点
        int dotWidth = SystemUtils.dpToPx(6);
        // Dots are 6 dp squares with 3 dp margins on every side. The old dots are cleared, then
        // one dot is created per banner item.
        int dotHMargin = SystemUtils.dpToPx(3);
        dotLayout.removeAllViews();
        for (int i = 0; i < modularBean.getItem_list().size(); i++) {
            View dot = new View(this.getContext());
            dot.setBackgroundResource(R.drawable.blur_banner_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
            params.setMargins(dotHMargin, dotHMargin, dotHMargin, dotHMargin);
            dot.setLayoutParams(params);
            dotLayout.addView(dot);
        }
        // Highlights the dot of the restored page. This needs item_list to hold at least one
        // entry.
        dotLayout.getChildAt(currentIndex).setBackgroundResource(R.drawable.blur_banner_dot_select);

        //设置底部热门游戏
        List<GameModularBean.DataBean.ModularListBean.ItemList2Bean> top5List = modularBean.getItem_list2();
        // Entry i fills the i-th image and title slot, so item_list2 is expected to hold at most
        // five entries. With fewer entries, the remaining slots keep what they showed before. Both
        // the image and the title open the entry's URL.
        for (int i = 0; i < top5List.size(); i++) {
            Glide.with(this.getContext()).load(top5List.get(i).getItem_cover_url()).into(itemImageViews.get(i));
            itemTitleViews.get(i).setText(top5List.get(i).getItem_name());
            ModularClickHelper.bindUrlClick(itemImageViews.get(i), top5List.get(i).getItem_name(), top5List.get(i).getItem_url());
            ModularClickHelper.bindUrlClick(itemTitleViews.get(i), top5List.get(i).getItem_name(), top5List.get(i).getItem_url());
        }

    }

    /**
     * Cancels only the current task and keeps the Timer for the next start.
     */
    public final void stopAutoScroll() {
        //停止自动轮播
        if (!autoScrolling) return;
        autoScrolling = false;
        scrollTask.cancel();
    }

    /**
     * The flag prevents a second task when both the attach callback and the idle-state callback
     * call this.
     */
    public final void startAutoScroll() {
        //启动自动轮播
        if (autoScrolling) return;
        autoScrolling = true;
        if (timer == null) {
            timer = new Timer();
        }
        scrollTask = new BlurBannerTimerTask(BlurBannerView.this);
        // First run after 5000 ms, then every 5000 ms on the Timer's background thread.
        timer.schedule(scrollTask, 5000, 5000);
    }

    /*
     * 轮播图滑动切换监听
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        public final BlurBannerView bannerView = BlurBannerView.this;
        /**
         * 是否向前一页滑动
         */
        public boolean pageChanged;
        /**
         * 滑动开始时的页面位置
         */
        public int lastPosition;
        /**
         * 当前滑动方向：0-默认；1-向左滑(看前一页)；2-向右滑(看后一页)
         */
        public int scrollDirection;

        public PageChangeListener() {
            //加载当前页的背景图
            loadFrontImage(currentIndex);
        }

        //页面状态变化回调
        @Override
        public void onPageScrollStateChanged(int state) {
            // IDLE arrives when a drag or a programmatic scroll settles. DRAGGING arrives when the
            // user starts moving the pager.
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    //滑动结束，将当前页的图片设为前景图
                    loadFrontImage(viewPager.getCurrentItem() % modularBean.getItem_list().size());
                    //更新当前图片位置为新的位置
                    lastPosition = viewPager.getCurrentItem() % modularBean.getItem_list().size();
                    // Resetting the direction lets the next scroll load a fresh back image.
                    scrollDirection = 0;
                    // Auto-scroll resumes only after the user lets go and the page has settled.
                    startAutoScroll();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    //手指拖动，停止自动轮播并记录当前页面
                    stopAutoScroll();
                    // Recording the start page lets onPageScrolled tell which way the drag goes.
                    lastPosition = viewPager.getCurrentItem() % modularBean.getItem_list().size();
                    break;
            }
        }

        //滑动过程回调
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //无限轮播，取余得到实际页面
            int page = position % modularBean.getItem_list().size();
            // ViewPager reports the left-hand visible page as position. Example with 4 items and
            // lastPosition 2: dragging back reports page 1, so pageChanged becomes true; dragging
            // forward keeps reporting page 2, so it stays false. A zero offset means a page sits
            // exactly in place, and the alpha is left untouched.
            if (positionOffset != 0) {
                //左侧页面不是当前页，即向前一页滑动
                pageChanged = (page != lastPosition);
                updateAlpha(positionOffset);
            }
        }

        //页面切换回调
        @Override
        public void onPageSelected(int position) {
            //设置了无限轮播后，position一直在增长，取余得到数组下标
            int page = position % modularBean.getItem_list().size();
            //改变指示点
            dotLayout.getChildAt(currentIndex).setBackgroundResource(R.drawable.blur_banner_dot);
            // currentIndex still holds the previous page until the next line, so it was the dot
            // reset above. After the update it becomes the dot to reset next time.
            dotLayout.getChildAt(page).setBackgroundResource(R.drawable.blur_banner_dot_select);
            currentIndex = page;
        }

        /**
         * Loads a back image only on the first scrolled frame in each direction, guarded by
         * scrollDirection. It then sets the front view's alpha from the offset on every frame.
         */
        public final void updateAlpha(float positionOffset) {
            if (pageChanged) {
                //向前一页滑动，加载前一页的背景图片
                if (scrollDirection != 1) {
                    scrollDirection = 1;
                    // Wraps to the last item when the drag starts on the first. Example with 4
                    // items: lastPosition 0 loads item 3.
                    if (lastPosition - 1 >= 0) {
                        loadBackImage(lastPosition - 1);
                    } else {
                        loadBackImage(modularBean.getItem_list().size() - 1);
                    }
                }
                // When swiping back, positionOffset falls from 1 toward 0 as the previous page comes
                // in, so the front layer fades out. Swiping forward uses 1 - positionOffset.
                frontBgView.setAlpha(positionOffset);
            } else {
                if (scrollDirection != 2) {
                    scrollDirection = 2;
                    // Wraps to the first item after the last. Example with 4 items: lastPosition 3
                    // loads item 0.
                    if (lastPosition + 1 < modularBean.getItem_list().size()) {
                        loadBackImage(lastPosition + 1);
                    } else {
                        loadBackImage(0);
                    }
                }
                // Going forward, the offset grows from 0 to 1, so the front view fades from opaque
                // to transparent.
                frontBgView.setAlpha(1 - positionOffset);
            }
        }

        /**
         * 向前景bitmap加载图片，即当前页面
         *
         * @param position 当前页面的位置
         */
        public final void loadFrontImage(int position) {
            // The URL is stored before the thread starts, and the task receives this listener
            // rather than the URL itself.
            frontCoverUrl = modularBean.getItem_list().get(position).getItem_cover_url();
            new Thread(new BlurBannerLoadTask(this)).start();
        }

        /**
         * 向后景bitmap加载图片，即下一个滑动目标页面
         *
         * @param position 目标页面的位置
         */
        public final void loadBackImage(int position) {
            backCoverUrl = modularBean.getItem_list().get(position).getItem_cover_url();
            new Thread(new BlurBannerAltLoadTask(this)).start();
        }

        /**
         * Scales to a fixed width of 50 px while keeping the aspect ratio, passes the result to
         * stackBlur with 10, and returns that scaled bitmap. Example: a 1000 x 500 bitmap becomes
         * 50 x 25. The input must have a non-zero width.
         */
        public final Bitmap blurBitmap(Bitmap bitmap) {
            //高斯模糊
            //调整 bitmap 大小（节省内存）
            Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, 50, bitmap.getHeight() * 50 / bitmap.getWidth(), false);
            //调整模糊度为10
            BitmapBlur.stackBlur(smallBitmap, 10, true);
            return smallBitmap;
        }
    }

    /*
     * 轮播适配器，无限轮播
     */
    private class BannerPagerAdapter extends PagerAdapter {
        /**
         * The huge count makes the pager look endless. Real items are picked by position modulo
         * the list size.
         */
        @Override
        public int getCount() {
            //采用无限轮播模式
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Pages are keyed by their own root view, which is what instantiateItem returns.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added once the pager drops that position.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the virtual position to a real item. Example: with 3 items, position 3001 shows
            // item 1.
            int realPos = position % modularBean.getItem_list().size();
            GameModularBean.DataBean.ModularListBean.ItemListBean itemListBean = modularBean.getItem_list().get(realPos);
            // Inflated without attaching, because it is added to the container explicitly below.
            View bannerItem = LayoutInflater.from(getContext()).inflate(R.layout.item_blur_banner, container, false);
            ImageView imageView = bannerItem.findViewById(R.id.image_view);
            TextView titleTv = bannerItem.findViewById(R.id.title_tv);
            ImageView videoIcon = bannerItem.findViewById(R.id.play_iv);
            titleTv.setText(itemListBean.getItem_name());
            videoIcon.setVisibility(itemListBean.isHas_video() ? VISIBLE : GONE);
            // Shows a local drawable until Glide delivers the cover.
            imageView.setImageResource(R.drawable.ic_launcher_background);
            ModularClickHelper.bindItemClick(imageView, modularBean.getModular_id(), itemListBean);
            //加载背景图片
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(itemListBean.getItem_cover_url());
            // Rounded corners with radius 10 are applied as a bitmap transform.
            requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10)));
            requestBuilder.into(imageView);
            //为 ViewPager 添加 View
            container.addView(bannerItem);
            return bannerItem;
        }
    }

    /**
     * Stores the listener that the posted measurement in initViews and getMeasureListener read.
     */
    public void setMeasureMarginTopLister(MeasureMarginTopListener listener) {
        measureListener = listener;
    }

    public interface MeasureMarginTopListener {
        /**
         * 顶部距离测量完成时回调
         *
         * @param marginOffset buttonBar的顶部距离偏移
         */
        void onMarginTopChanged(int marginOffset);
    }
}

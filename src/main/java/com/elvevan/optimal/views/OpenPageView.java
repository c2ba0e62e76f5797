/*
 * Full-screen guide (onboarding) view: a RelativeLayout that inflates open_page, shows one
 * ImageView per guide page in a ViewPager, and draws a row of indicator dots below it. Callers
 * construct it, call bindGuidePages to load the images through Glide and wire up the pager, may
 * call startCountdown, and register a PageActionListener for the skip, back and enter buttons.
 * Each page change updates currentPage and the dots, and switches between showing the enter button
 * and the last-page layout. GlideImageTarget and PageCountDownTimer read this state through the
 * static accessors.
 */
package com.elvevan.optimal.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.bean.GuidePageBean;
import com.elvevan.optimal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页自定义控件
 */
public class OpenPageView extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public Context context;
    public Button enterButton;         //进入按钮
    public Button skipButton;          //跳过按钮
    public Button backButton;          //返回按钮
    public LinearLayout lastPageLayout;    //最后一页的布局
    public LinearLayout indicatorLayout;   //底部指示器布局
    public ViewPager viewPager;            //引导页ViewPager
    public ImageView[] indicatorDots;      //底部指示器
    /**
     * Index of the selected page. It is written only in onPageSelected, so it stays 0 until the
     * first page change.
     */
    public int currentPage;                //当前页面

    public OpenPageAdapter pageAdapter;        //适配器
    public List<ImageView> pageImages;         //用于显示的page图片
    public List<GuidePageBean.DataBean> guidePages;
    /**
     * May stay null, in which case onClick ignores every button.
     */
    public PageActionListener callback;        //返回、跳过、进入按钮的回调

    /**
     * Implemented by the host to react to the three buttons; onClick maps each method to one
     * button id.
     */
    public interface PageActionListener {
        void onSkipClick();
        void onBackClick();
        void onEnterClick();
    }

    public void setOpenPageViewCallBack(PageActionListener callback) {
        this.callback = callback;
    }

    /**
     * These static accessors let GlideImageTarget and PageCountDownTimer read this view's state
     * from the instance they hold.
     */
    public static LinearLayout getIndicatorLayout(OpenPageView openPageView) {
        return openPageView.indicatorLayout;
    }

    public static int getCurrentPage(OpenPageView openPageView) {
        return openPageView.currentPage;
    }

    public static List getGuidePages(OpenPageView openPageView) {
        return openPageView.guidePages;
    }

    public static Button getEnterButton(OpenPageView openPageView) {
        return openPageView.enterButton;
    }

    public OpenPageView(Context context) {
        this(context,null);
    }

    public OpenPageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * All constructors end here, so the child views exist as soon as any constructor returns,
     * before bindGuidePages uses them.
     */
    public OpenPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this as the parent and attach set to true makes open_page's root a child of
     * this view, so the findViewById lookups that follow search the inflated layout.
     */
    public final void initViews(){
        //使用LayoutInflator加载open_page.xml作为自定义View的显示
        //inflate的第二个参数this表示父布局
        LayoutInflater.from(context).inflate(R.layout.open_page,this,true);
        viewPager = findViewById(R.id.open_pager);
        enterButton = findViewById(R.id.open_enter_btn);
        skipButton = findViewById(R.id.open_skip_btn);
        backButton = findViewById(R.id.open_back_btn);
        lastPageLayout = findViewById(R.id.last_page_botton_layout);
        indicatorLayout = findViewById(R.id.open_indicator);
    }

    /**
     * Must run before any page selection or countdown, because it creates the indicatorDots and
     * guidePages that onPageSelected and PageCountDownTimer read. The order matters:
     * loadPageImages fills pageImages before the adapter is built from it. Returns this so calls
     * can be chained.
     */
    public OpenPageView bindGuidePages(List<GuidePageBean.DataBean> pages){
        guidePages = pages;
        skipButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        loadPageImages();
        initIndicators();
        pageAdapter = new OpenPageAdapter(pageImages);
        // Setting the limit to the page count keeps every page alive offscreen, so no page view is
        // torn down while the user swipes; for four pages the limit is 4.
        viewPager.setOffscreenPageLimit(guidePages.size());
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(this);
        return this;
    }

    public final void loadPageImages(){
        pageImages = new ArrayList<>();
        for (int i=0;i<guidePages.size();i++){
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loading is asynchronous. The ImageView is added to the list at once and gets its
            // bitmap later through GlideImageTarget, which also reveals the indicator row.
            Glide.with(context)
                    .asBitmap()
                    .load(guidePages.get(i).getResourceUrl())
                    .into(new GlideImageTarget(this,image));
            pageImages.add(image);
        }
    }

    public final void initIndicators(){
        // Clearing first means a second bind replaces the dots instead of appending another row.
        indicatorLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        indicatorDots = new ImageView[guidePages.size()];
        for (int i=0;i<guidePages.size();i++){
            ImageView imageview = new ImageView(context);
            // The first dot starts selected to match the pager's initial page 0, since no
            // selection has been reported to onPageSelected yet.
            if (i == 0){
                imageview.setBackgroundResource(R.drawable.open_page_indicator_selected);
            }else {
                imageview.setBackgroundResource(R.drawable.open_page_indicator_unselect);
            }
            indicatorDots[i] = imageview;
            indicatorLayout.addView(imageview,params);
        }
    }

    /**
     * Each call creates a new PageCountDownTimer that ticks every 1000 ms. After totalTime ms, its
     * onFinish sets the enter button's visibility from currentPage.
     */
    public void startCountdown(long totalTime){
        PageCountDownTimer timer = new PageCountDownTimer(this,totalTime,1000);
        timer.start();
    }

    @Override
    public void onClick(View v) {
        // With no registered listener, clicks on all three buttons are dropped.
        if (callback == null){      //判断点击事件回调是否为空
            return;
        }
        switch (v.getId()){
            case R.id.open_skip_btn:
                callback.onSkipClick();
                break;
            case R.id.open_back_btn:
                callback.onBackClick();
                break;
            case R.id.open_enter_btn:
                callback.onEnterClick();
                break;
            default:break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        // Exactly one dot, the one at position, gets the selected drawable, and all the others are
        // reset.
        for (int i=0;i<indicatorDots.length;i++){
            if (position == i){
                indicatorDots[i].setBackgroundResource(R.drawable.open_page_indicator_selected);
            }else {
                indicatorDots[i].setBackgroundResource(R.drawable.open_page_indicator_unselect);
            }
        }
        // On the last page, for example position 2 with 3 dots, the enter button is hidden and
        // lastPageLayout takes its place; every other page reverses this.
        if (position == (indicatorDots.length-1)){
            enterButton.setVisibility(GONE);
            lastPageLayout.setVisibility(VISIBLE);
        }else {
            lastPageLayout.setVisibility(GONE);
            enterButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

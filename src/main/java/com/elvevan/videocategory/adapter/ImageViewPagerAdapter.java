/*
 * Feeds an endlessly scrolling banner pager. The reported count is effectively unbounded and each
 * position maps onto the banner list by remainder, so paging past the last banner shows the first
 * again. setBanners supplies the data, and instantiateItem builds a new ImageTextView per position
 * and loads its image through Glide. Each image's click listener either shows a download dialog or
 * opens the banner's link and logs an analytics event.
 */
package com.elvevan.videocategory.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.utils.DownloadUtil;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.PageBannerBean;
import com.elvevan.videocategory.widget.ImageTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Banner 轮播适配器
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    private static final String TAG = "ImageViewPagerAdapter";

    public Context                 context     = null;
    public List<PageBannerBean.DataBean> banners = null;
    public boolean                 clickEnabled = false;
    public ViewPager               viewPager = null;

    public ImageViewPagerAdapter(Context context, RecommendAdapter.BannerViewHolder bannerViewHolder) {
        this.context = context;
    }

    /**
     * 获取当前的view的数量
     */
    @Override
    public int getCount() {

        // 面对Banner左右滑动而言，无所谓n圈，只要最后一个图片时，再往后滑动就是到达第一张图
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 初始化item布局
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no banners, nothing is added to the container.
        if (this.banners == null || this.banners.isEmpty()) {
            return null;
        }
        // Wraps the position into range: with 3 banners, position 7 shows banner 7 % 3 = 1.
        int ret = position % this.banners.size();
        // A new view is built on every call, since views are not reused; destroyItem removes them
        // from the container again.
        View view = this.createBannerView(this.banners.get(ret));

        container.addView(view);

        return view;
    }

    public void setBanners(Context ctx, Object data) {
        // data must be a PageBannerBean; any other type throws ClassCastException.
        PageBannerBean temp = (PageBannerBean) data;

        this.banners = temp.getData();
        // A null list is still stored but does not trigger a refresh.
        if (banners != null) {
            this.notifyDataSetChanged();
        }
    }

    public final View createBannerView(PageBannerBean.DataBean banner) {
        ImageTextView view = new ImageTextView(this.context, null);
        view.getmImgView().setOnClickListener(new BannerClickListener(banner));
        this.loadImage(this.context, banner.getPhotoUrl(), view.getmImgView());

        return view;
    }

    public final void launchUri(String data) {
        try {
            Intent intent = new Intent();
            // An implicit intent carrying only a URI, so the system picks the handling activity;
            // NEW_TASK lets it start from a context that is not an activity.
            intent.setData(Uri.parse(data));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, "startMIGUAppe = ",e);
        }
    }

    private class BannerClickListener implements View.OnClickListener {

        public PageBannerBean.DataBean banner = null;
        public boolean clicked = false;

        public BannerClickListener(PageBannerBean.DataBean banner) {
            this.banner = banner;
        }

        @Override
        public void onClick(View view) {
            // In this branch the constructor's context must be an AppCompatActivity, or the cast
            // throws.
            if (!DownloadUtil.isPackageInstalled(ImageViewPagerAdapter.this.context, "com.cmcc.cmvideo")) {
                DownloadUtil.showMiguDownloadDialog((AppCompatActivity) ImageViewPagerAdapter.this.context);
            } else {
                ImageViewPagerAdapter.this.launchUri(this.banner.getAdLink());
                // The event is logged after every launch attempt, whether or not the launch
                // succeeded.
                Map<String, Object> param = new HashMap<>();
                param.put("click", "1");
                param.put("appname", banner.getAdName());
                EventUtils.logEventWithParams("100018", "轮播图展示页面", param);
            }
        }
    }

    public final void loadImage(Context context, String url, ImageView view) {
        // The application context makes the Glide request follow the application's lifecycle
        // rather than an activity's.
        context = context.getApplicationContext();
        RequestOptions options = new RequestOptions();
        // One drawable serves as the placeholder while loading, on error, and as the fallback for
        // a null URL.
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .dontAnimate()
                .transform(new RoundedCornersTransformation());
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(options);
        requestBuilder.into(new PagerImageTarget(this, view));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

}

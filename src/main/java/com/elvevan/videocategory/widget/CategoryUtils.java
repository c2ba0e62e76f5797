/*
 * Static helpers for the video category screens: a "1" flag parser, two Glide image loads on the
 * application context, and builders of Intents with explicit actions. bindH5Click and
 * bindAppDetailClick build an Intent now and attach a click listener that launches it later, while
 * playH5Video starts its Intent at once. All three Intent methods catch exceptions and log an
 * error instead of throwing.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.PageListBean;

/**
 * 视频分类相关的公共工具类
 */
public class CategoryUtils {

    /**
     * Only the exact string "1" gives true; null, empty, "0" or "1 " all give false.
     */
    public static Boolean toBoolean(String subscState) {
        if ("1".equals(subscState)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // Using the application context ties the Glide request to the application lifecycle rather
        // than to the caller's Activity or Fragment.
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context.getApplicationContext())
                .load(imageUrl);
        requestBuilder.apply(GlideOptions.getDefaultOptions());
        requestBuilder.into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadDefaultImage(Context context, String imageUrl, ImageView imageView) {
        context = context.getApplicationContext();
        RequestOptions options = new RequestOptions();
        // The same default image stands in while loading, after a failed load and for a null URL,
        // and dontAnimate shows the result without a transition.
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .dontAnimate();
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(imageUrl);
        requestBuilder.apply(options);
        requestBuilder.into(imageView);
    }

    public static void bindH5Click(Context context, View view, String itemName, String itemUrl) {
        // A null or empty URL returns without setting a listener, so any listener already on the
        // view stays.
        if (TextUtils.isEmpty(itemUrl)) {
            return;
        }
        // URL 中带 show_nav=0 时不显示标题栏
        boolean isShowActionBar = itemUrl.contains("show_nav=0");
        try {
            Intent intent = new Intent("android.intent.action.WEB_SHOW");
            // NEW_TASK lets startActivity work from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("web_name", itemName);
            // The page URL is itemUrl with the openInLocalApp parameter set to true through
            // SystemUtils.appendUrlParam.
            String webUrl = SystemUtils.appendUrlParam(itemUrl, "openInLocalApp", "true");
            intent.putExtra("web_url", webUrl);
            intent.putExtra("from_tab_type", "appprogram_type");
            intent.putExtra("support_action_bar", !isShowActionBar);
            view.setOnClickListener(new WebShowClickListener(context,intent));
        } catch (Exception e) {
            e.printStackTrace();
            final String logTag = "GameUtils";
            LogUtils.error(logTag, "setShowH5GameListener()...has exception");
        }
    }

    public static void bindAppDetailClick(Context context, View view, String packageName, int appId, String key) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            // The detail page receives the package name as detail_id, the key as modular_id and
            // the app id as item_id, with is_ad always true.
            Intent intent = new Intent("android.intent.action.PackageDetailActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra( "is_ad", true);
            intent.putExtra( "modular_id", key);
            intent.putExtra( "item_id", appId);
            intent.putExtra( "detail_id", packageName);
            intent.putExtra( "from_tab_type", "appprogram_type");
            view.setOnClickListener(new AppDetailClickListener(context, intent));
        } catch (Exception e) {
            e.printStackTrace();
            final String logTag = "AppProgramUtils";
            LogUtils.error(logTag, "setShowAppDetailListener()...has exception");
        }
    }

    public static void playH5Video(Context context, PageListBean.DataBean.ListBean ad) {
        // A null entry or empty play link does nothing; unlike the bind methods this opens the
        // page immediately, and an exception such as no matching Activity is logged rather than
        // thrown.
        if (ad != null && !android.text.TextUtils.isEmpty(ad.getPlayLink())) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.WEB_SHOW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("web_url", ad.getPlayLink());
                intent.putExtra("web_name", ad.getName());
                intent.putExtra("web_description", ad.getVideoIntroduction());
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                final String logTag = "VideoConfig";
                LogUtils.error(logTag, "playH5Video Exception");
            }
        }
    }

}

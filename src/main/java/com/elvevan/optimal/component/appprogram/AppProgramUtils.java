/*
 * Helpers for the app list. Two load images through Glide using the application context. The other
 * two attach click listeners that launch an app-detail screen or a web view through implicit
 * intent actions. Each listener helper builds its intent once, when it is called, and the intent
 * is started only when the view is clicked.
 */
package com.elvevan.optimal.component.appprogram;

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
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

public class AppProgramUtils {

    /**
     * Shows the same default image while loading, on error and when the URL is null, with no
     * animation. The application context ties the request to the application's lifecycle, not to
     * the caller's.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {

        Context appContext = context.getApplicationContext();

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.app_default_content_image).
                error(R.drawable.app_default_content_image).
                fallback(R.drawable.app_default_content_image).
                dontAnimate();
        RequestBuilder<Drawable> builder = Glide.with(appContext)
                .load(url);
        builder.apply(options);
        builder.into(imageView);
    }

    /**
     * Follows the same loading path as loadImage but applies the shared icon options from
     * GlideOptions in place of the default placeholder setup.
     */
    public static void loadTransformedImage(Context context, String url, ImageView imageView) {

        Context applicationContext = context.getApplicationContext();
        RequestBuilder<Drawable> builder = Glide.with(applicationContext)
                .load(url);
        builder.apply(GlideOptions.getIconOptions());
        builder.into(imageView);
    }

    public static void setShowAppDetailListener2(Context context, View view,
                                                 AppModularBean.ModularListBean.ItemListBean item, String itemModularId) {

        long itemId = item.getItem_id();
        String appPackage = item.getItem_pkg();

        // An empty or null package returns early and leaves the view without a new listener.
        if (TextUtils.isEmpty(appPackage)) {
            return;
        }
        try {
            // The screen is chosen by action name, with the package sent as detail_id and is_ad
            // always true. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not
            // an activity.
            Intent intent = new Intent("android.intent.action.PackageDetailActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("is_ad", true);
            intent.putExtra("modular_id", itemModularId);
            intent.putExtra("item_id", itemId);
            intent.putExtra("detail_id", appPackage);
            intent.putExtra("from_tab_type", "appprogram_type");

            view.setOnClickListener(new PackageDetailClickListener(context, intent));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("AppProgramUtils", "setShowAppDetailListener()...has exception");
        }
    }

    public static void setShowH5GameListener2(Context context, View v, String name, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The action-bar flag is taken from the URL before openInLocalApp=true is appended; for
        // example, a URL containing show_nav=0 gives support_action_bar false.
        boolean shouldHideActionBar = url.contains("show_nav=0");
        try {

            Intent intent = new Intent("android.intent.action.WEB_SHOW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("web_name", name);
            url = SystemUtils.appendUrlParam(url, "openInLocalApp", "true");
            intent.putExtra("web_url", url);
            intent.putExtra("from_tab_type", "appprogram_type");
            intent.putExtra("support_action_bar", !shouldHideActionBar);

            v.setOnClickListener(new WebShowClickListener(context, intent));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("GameUtils", "setShowH5GameListener()...has exception");
        }
    }

}

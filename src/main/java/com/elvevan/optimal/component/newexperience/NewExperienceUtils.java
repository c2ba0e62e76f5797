/*
 * Binds experience-page items to download buttons, images and click targets, and routes download,
 * install, launch and tracking actions to the shared download service and system helpers.
 * setupDownloadStatus reads the item's stored status and sets the progress bar's text and state.
 * It then installs the click listener and registers a progress listener with the service.
 * startDownload and cancelDownload report to the same service, while the other helpers build Glide
 * image requests or intents that are attached to views as click listeners.
 */
package com.elvevan.optimal.component.newexperience;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

import java.util.HashMap;

/**
 * @Description 体验页配置界面展示工具类
 */
public class NewExperienceUtils {

    /**
     * One handler is shared by all callers, and getHandler returns this same instance.
     */
    public static Handler handler = new ProgressHandler();


    public static Handler getHandler(){
        return handler;
    }

    /**
     * Statuses 0 to 6 each set a state code. Status 4 reuses state 101 from status 0 but shows the
     * update label. Status 1 changes only the state and keeps the previous text. Any other status
     * leaves the bar as it was before the listeners are attached.
     */
    public static void setupDownloadStatus(Context context, CustomProgressBar progressBar, ExperienceItem item){
        int status = ComponentManager.getInstance().getDownloadService()
                .getIntSetting(item.getShareUrl(), item.getViewType());
        // The bar is tagged with the item's avatar URL, which replaces any tag left from an
        // earlier bind.
        progressBar.setTag(item.getAvatarUrl());
        LogUtils.debug("setDownLoadListener", "download status:"+ status + " --name:"
        +item.getAvatarUrl());
        switch (status) {
            case 0:
                progressBar.setText(context.getResources().getString(R.string.base_package_download));
                progressBar.setState(101);
                break;
            case 1:
                progressBar.setState(102);
                break;
            case 2:
                progressBar.setText(context.getResources().getString(R.string.base_package_download_continue));
                progressBar.setState(103);
                break;
            case 3:
                progressBar.setText(context.getResources().getString(R.string.base_package_install));
                progressBar.setState(104);
                break;
            case 4:
                progressBar.setText(context.getResources().getString(R.string.base_package_update));
                progressBar.setState(101);
                break;
            case 5:
                progressBar.setText(context.getResources().getString(R.string.base_package_open));
                progressBar.setState(106);
                break;
            case 6:
                progressBar.setText(context.getResources().getString(R.string.base_package_download_waiting));
                progressBar.setState(107);
                break;
            default:
                break;
        }

        // The click listener and the service's progress listener are both bound to this item and
        // bar, and binding the bar to another item replaces the click listener.
        setDownloadClickListener(context, progressBar, item);

        ComponentManager.getInstance().getDownloadService()
                .prepareVideo(item.getShareUrl(), new DownloadProgressListener(item, progressBar));
    }

    public static void loadContentImage(Context context, String url, ImageView imageView) {
        // Loading through the application context ties the request to the application lifecycle
        // rather than to an activity's. The same default drawable is shown while loading, on error
        // and for a null URL, and no fade is applied.
        Context appContext = context.getApplicationContext();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image )
                .fallback(R.drawable.app_default_content_image )
                .dontAnimate();
        RequestBuilder<Drawable> builder = Glide.with(appContext).load(url);
        builder.apply(options);
        builder.into(imageView);
    }

    /**
     * Passes the item's fields, a progress listener bound to the bar and a fixed string argument
     * to the download service. downloadApp simply calls this method.
     */
    public static void startDownload(Context context, CustomProgressBar progressBar, ExperienceItem item) {
        ComponentManager.getInstance().getDownloadService()
                .reportPlayProgress(item.getSource(),
                item.getVideoUrl(),
                item.getAvatarUrl(),
                item.getShareUrl(),
                item.getDuration(),
                item.getViewType(),
                new DownloadProgressListener2(item, progressBar),"10001",item.getUserName());
    }

    public static void downloadApp(Context context, CustomProgressBar progressBar, ExperienceItem item){
        startDownload(context, progressBar, item);
    }

    public static void launchApp(Context context, ExperienceItem item){
        SystemUtils.launchApp(context, item.getShareUrl());
    }

    public static void loadIconImage(Context context, String url, ImageView imageView){
        RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext()).load(url);
        builder.apply(GlideOptions.getIconOptions());
        builder.into(imageView);
    }

    public static void onInstallClick(Context context, ExperienceItem item){
        installApk(context, item);
    }

    public static void openApp(Context context, ExperienceItem item){
        launchApp(context, item);
    }

    public static void removeDownload(ExperienceItem item){
        cancelDownload(item);
    }


    public static void setDownloadClickListener(Context context, CustomProgressBar progressBar,
                                          ExperienceItem item){
        progressBar.setOnClickListener(new DownloadButtonClickListener
                (item, context, progressBar));
    }



    public static void setShowAppDetailListener(Context context, View view, ExperienceItem item){
        // Items with no subtitle get no detail listener, so any listener the view already has is
        // kept. Otherwise the subtitle is sent as the detail id.
        if(TextUtils.isEmpty(item.getSubtitle())){
            return;
        }
        try{
            Intent intent = new Intent("android.intent.action.PackageDetailActivity");
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("detail_id", item.getSubtitle());
            intent.putExtra("from_tab_type", "experience_type");
            view.setOnClickListener(new ActivityLaunchListener(context,
            intent));
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.error("NewExperienceUtils", "setShowAppDetailListener()...has exception");
        }
    }

    public static void cancelDownload(ExperienceItem item){
        // Cancelling is reported to the service through reportPlayEvent, with the item's source,
        // video, avatar and share URLs.
        ComponentManager.getInstance().getDownloadService().
                reportPlayEvent(item.getSource(), item.getVideoUrl(), item.getAvatarUrl(), item.getShareUrl());
    }

    public static void installApk(Context context, ExperienceItem item){
        // The APK path is the string the download service stores under the item's avatar URL.
        SystemUtils.installApk(context, ComponentManager.getInstance().getDownloadService().getStringSetting(item.getAvatarUrl()));
    }

    public static void setHallClickListener(Context context, View view){
        try{
            Intent intent = new Intent("com.elvevan.cmcchall.action.HallActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.setOnClickListener(new ActivityLaunchListener2(context, intent));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setWebShowListener(Context context, View view, ExperienceItem item){
        try{
            Intent intent = new Intent("android.intent.action.WEB_SHOW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The URL sent is the item's publish-time value with openInLocalApp=true added as a
            // parameter. The avatar URL, title and user name fill the name, cover and resource id
            // extras.
            intent.putExtra("web_url", SystemUtils.appendUrlParam(item.getPublishTime(), "openInLocalApp", "true"));
            intent.putExtra("web_name", item.getAvatarUrl());
            intent.putExtra("web_cover_url", item.getTitle());
            intent.putExtra("web_description", item.getDescription());
            intent.putExtra("res_id", item.getUserName());
            intent.putExtra("from_tab_type", "experience_type");
            view.setOnClickListener(new ActivityLaunchListener3(context,
                    intent));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a property map and hands it to ExperienceTracker. appname and resourceId are added
     * only when non-empty, and then each key in propKeys maps to "1". propKeys must not be null.
     * Because the loop runs last, a repeated key, or one equal to appname or resourceId,
     * overwrites that entry with "1".
     */
    public static void trackEvent(String zoneName, String pageName, String[] propKeys, String appName, String resId){
        HashMap props;
        props = new HashMap<>();
        if(!TextUtils.isEmpty(appName)){
            props.put("appname", appName);
        }
        if(!TextUtils.isEmpty(resId)){
            props.put("resourceId", resId);
        }
        for(String key: propKeys){
            props.put(key, "1");
        }
        ExperienceTracker.trackEvent(zoneName, pageName, props);
    }
}

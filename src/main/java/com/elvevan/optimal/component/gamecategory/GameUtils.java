/*
 * Shared helpers for game list and detail screens: they bind click handlers that open play,
 * detail, web and app-detail screens through intents, load icons and screenshots with Glide, map
 * stored download states onto progress buttons, highlight search keywords and send tracking
 * events. Download work goes through ComponentManager's download manager, keyed mostly by the
 * item's version string. Tracking goes through GameTrackManager with a map built by reportEvent or
 * reportEventWithParam. Each binding call replaces the view's click listener, except where an
 * early return leaves the old one in place.
 */
package com.elvevan.optimal.component.gamecategory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.component.basecomponent.presenter.TaskExecutor;
import com.elvevan.component.basecomponent.shortcut.ShortcutUtil;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.yd.elvetia.gameboxlib.GameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameUtils {


    /**
     * Created once when the class loads and shared by every caller through getMessageHandler.
     */
    public static Handler messageHandler = new DownloadStateHandler();

    /**
     * 启动游戏进行游戏
     * @param context
     * @param gameItem
     */
    public static void launchPlayGame(Context context, final GameItem gameItem) {

        // Only forwards to startPlayGameActivity, which also sends the play tracking event.
        GameUtils.startPlayGameActivity(context, gameItem);
    }

    /**
     * 打开本地已安装的游戏
     * @param context
     * @param gameItem
     */
    public static void launchInstalledGame(Context context, GameItem gameItem) {

        // The path taken here ends in SystemUtils.installApk with a stored string; see
        // openInstalledApp.
        GameUtils.openInstalledApp(context, gameItem);
    }

    /**
     * 启动本地的游戏
     * @param context
     * @param gameItem
     */
    public static void launchPackageGame(Context context, GameItem gameItem) {

        // Forwards to openInstalledPackage, which launches by the item's version string through
        // SystemUtils.launchApp.
        GameUtils.openInstalledPackage(context, gameItem);
    }

    /**
     * 设置H5应用点击监听
     * @param context
     * @param itemView
     * @param gameItem
     */
    public static void setH5GameClickListener(Context context, View itemView, final GameItem gameItem) {
        // An empty getSize() means there is no page URL, so no listener is attached and the view
        // keeps whatever listener it had before.
        if(TextUtils.isEmpty(gameItem.getSize())) {

            return;
        }

        try {
            // The web screen is reached through an implicit action, and FLAG_ACTIVITY_NEW_TASK
            // lets a non-activity context start it.
            String actionName = "android.intent.action.WEB_SHOW";
            Intent intent = new Intent(actionName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getSize() is used as the page URL here and gets openInLocalApp=true appended.
            String completedUrl = SystemUtils.appendUrlParam(gameItem.getSize(), "openInLocalApp", "true") ;
            intent.putExtra("web_url", completedUrl);
            // Other extras map item fields: summary as the name, subtitle as the cover, name as
            // res_id.
            intent.putExtra("web_name", gameItem.getSummary());
            intent.putExtra("web_cover_url", gameItem.getSubtitle());
            intent.putExtra("web_description", gameItem.getDescription());
            intent.putExtra("res_id", gameItem.getName());
            intent.putExtra("from_tab_type", "game_type");

            View.OnClickListener clickListener = new ActivityLaunchClickListener(context, intent);
            itemView.setOnClickListener(clickListener);
        }
        catch(Exception ex) {
            // A failure while building the intent is logged and leaves the view without a new
            // listener.
            ex.printStackTrace();
            LogUtils.error("GameUtils", "setShowH5GameListener()...has exception");
        }
    }

    /**
     * 设置H5应用封面点击监听
     * @param context
     * @param coverView
     * @param gameItem
     */
    public static void setH5GameCoverListener(Context context, View coverView, final GameItem gameItem) {
        // Same empty-URL rule as setH5GameClickListener.
        if(TextUtils.isEmpty(gameItem.getSize())) {
            return;
        }
        try {
            String actionName = "android.intent.action.WEB_SHOW";
            Intent intent = new Intent(actionName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String completedUrl = SystemUtils.appendUrlParam(gameItem.getSize(), "openInLocalApp", "true") ;
            intent.putExtra("web_url", completedUrl);
            intent.putExtra("web_name", gameItem.getSummary());
            // Unlike the item-click variant, the cover uses the icon URL as its image, omits
            // res_id and from_tab_type, and launches through IntentLaunchClickListener.
            intent.putExtra("web_cover_url", gameItem.getIconUrl());
            intent.putExtra("web_description", gameItem.getDescription());

            View.OnClickListener clickListener = new IntentLaunchClickListener(context, intent);
            coverView.setOnClickListener(clickListener);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            LogUtils.error("GameUtils", "setShowH5GameListener()...has exception");
        }
    }

    /**
     * 交互式游戏点击开始游戏入口
     * @param context
     * @param gameItem
     */
    public static void startPlayGameActivity(Context context, GameItem gameItem) {

        ShortcutUtil.setAuthority(null);

        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Label "2" passes getSize() as a direct game link; label "1" packs cloud game details
        // into a GameInfo extra; any other label gets only the common extras below.
        if ("2".equals(gameItem.getLabel())) {
            intent.putExtra("gameLink", gameItem.getSize());
        } else if ("1".equals(gameItem.getLabel())) {
            GameInfo gameInfo = new GameInfo();
            // The category must be numeric when present, since Integer.valueOf throws otherwise;
            // an empty category leaves appId unset and omits cloudGameId.
            if(!TextUtils.isEmpty(gameItem.getCategory())) {
                gameInfo.appId = Integer.valueOf(gameItem.getCategory());
                intent.putExtra("cloudGameId", gameItem.getCategory());
            }
            gameInfo.gameName = gameItem.getSummary();
            gameInfo.skuCode = gameItem.getVersion();
            gameInfo.icon = gameItem.getIconUrl();
            intent.putExtra("extra.game", gameInfo);
            intent.putExtra("cloudGamePkg", gameItem.getVersion());
        }
        intent.putExtra("type", gameItem.getLabel());
        intent.putExtra("id", gameItem.getName());
        intent.putExtra("name", gameItem.getSummary());
        intent.putExtra("introduction", gameItem.getDescription());
        intent.putExtra("score", gameItem.getRating());
        intent.putExtra("status", gameItem.getBadge());
        intent.putExtra("iconLink", gameItem.getIconUrl());

        //逻辑2：游戏开始:
        // 埋点说明：游戏开始的时候，调用埋点接口：埋点类型(eventtype):100009；埋点事件名(eventname):云游戏游玩；埋点事件参数(otherparams):appname:xxxx;resourceId:xxxxx;play:1
        String appName = gameItem.getSummary();
        // Example: summary "Foo" and name "42" report {appname=Foo, resourceId=42, play=1} under
        // event type 100009.
        String resourceId = gameItem.getName();
        String[] specifiedKeys = new String[]{"play"};
        // The event is sent before startActivity, so it is recorded even if the launch then fails.
        GameUtils.reportEvent("100009", "云游戏游玩", specifiedKeys, appName, resourceId);

        context.startActivity(intent);
    }

    /**
     * 展示游戏权限信息框架
     * @param context
     */
    public static void showGamePermission(Context context) {

        GameUtils.showPermissionPrompt(context);
    }

    public static void loadImage(Context context, String iconUrl, ImageView imageView) {
        // Using the application context ties the Glide request to the app's lifecycle rather than
        // to a screen, so stopping an activity does not cancel it.
        Context appContext = context.getApplicationContext();
        RequestBuilder<Drawable> requestBuilder = Glide.with(appContext).load(iconUrl);
        RequestOptions requestOptions = GlideOptions.getIconOptions();
        requestBuilder.apply(requestOptions);
        requestBuilder.into(imageView);

    }

    public static void showPermissionPrompt(Context context) {
        // Touching outside cannot close the dialog, so it ends through its own buttons or the back
        // key.
        AlertDialog myDialog=new AlertDialog.Builder(context).create();
        myDialog.setCanceledOnTouchOutside(false);
        // The content view is built with a reference to the dialog so its buttons can dismiss it.
        View dialogView = GameUtils.createPermissionPromptView(context, myDialog);
        myDialog.setView(dialogView);
        myDialog.show();
    }

    public static Handler getMessageHandler() {

        return messageHandler;
    }

    /**
     * 设置游戏查看详情点击入口
     * @param context
     * @param gameDetailView
     * @param item
     */
    public static void setGameDetailClickListener(Context context, View gameDetailView, final GameItem item) {
        // An item with an empty name has no detail id, so no listener is set.
        if(TextUtils.isEmpty(item.getName())) {

            return;
        }
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The item's name is sent as detail_id.
        intent.putExtra("detail_id", item.getName());

        View.OnClickListener clickListener = new CarouselClickListener(context, intent, item);
        gameDetailView.setOnClickListener(clickListener);
    }

    public static void bindDownloadProgress(Context context, CustomProgressBar downloadProgressbar, GameItem from) {

        GameUtils.startDownloadTask(context, downloadProgressbar, from);
    }

    /**
     * 应用详情页联动入口
     * @param context
     * @param recommendDetailContainer
     * @param item
     */
    public static void setAppDetailClickListener(Context context, View recommendDetailContainer, final GameItem item) {

        // getNote() supplies the linked app's detail id; when it is empty no app-detail link is
        // bound.
        if(TextUtils.isEmpty(item.getNote())) {

            return;
        }
        try {
            // The app detail screen is reached by an implicit action; a failure while building the
            // intent is only logged.
            String actionName = "android.intent.action.PackageDetailActivity";
            Intent intent = new Intent(actionName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("detail_id", item.getNote());
            intent.putExtra("from_tab_type", "game_type");

            View.OnClickListener clickListener = new IntentLaunchClickListener2(context, intent);
            recommendDetailContainer.setOnClickListener(clickListener);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error("GameUtils", "setShowAppDetailListener()...has exception");
        }
    }

    /**
     * 开启下载
     * @param gameItem
     */
    public static void downloadGame(GameItem gameItem) {

        // Delegates to startGameDownload, which hands type name, icon URL, summary and version to
        // the download manager's reportPlayEvent.
        GameUtils.startGameDownload(gameItem);
    }

    public static void loadDefaultImage(Context context, String iconUrl, ImageView imageView) {

        // The same default image is shown while loading, on error and for a null URL; dontAnimate
        // means no fade is played when the image arrives.
        int placeHolderId = R.drawable.app_default_content_image;
        Context appContext = context.getApplicationContext();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(placeHolderId);
        requestOptions.error(placeHolderId);
        requestOptions.fallback(placeHolderId);
        requestOptions.dontAnimate();

        RequestBuilder<Drawable> requestBuilder = Glide.with(appContext).load(iconUrl);
        requestBuilder.apply(requestOptions);
        requestBuilder.into(imageView);
    }

    /**
     * 根据下载状态计算下载按钮的状态文字
     * @param context
     * @param downloadProgressbar
     * @param gameItem
     */
    public static void bindDownloadState(Context context, CustomProgressBar downloadProgressbar, GameItem gameItem) {

        // The stored state is read by version and count, and it decides both the button text and
        // the progress bar's visual state.
        int downloadState = ComponentManager.getInstance().getDownloadManager().getIntSetting(gameItem.getVersion(), gameItem.getCount());

        downloadProgressbar.setTag(gameItem.getSummary());

        //TODO: debug log
        if(TextUtils.isEmpty(gameItem.getVersion())) {
            LogUtils.debug("setDownLoadListener", "###@@@#### download status:"  + downloadState + " --name:" + gameItem.getSummary());
        }


        // Traced from the switch: 0 shows download text with state 101, 1 sets 102 and keeps the
        // old text, 2 shows continue with 103, 3 install with 104, 4 shows update text but reuses
        // 101, 5 open with 106, 6 waiting with 107. Any other value changes nothing, yet the
        // listeners below are still attached.
        switch (downloadState) {
            case 0:
                downloadProgressbar.setText(context.getResources().getString(R.string.base_package_download));
                downloadProgressbar.setState(101);
                break;
            case 1:
                downloadProgressbar.setState(102);
                break;
            case 2:
                downloadProgressbar.setText(context.getResources().getString(R.string.base_package_download_continue));
                downloadProgressbar.setState(103);
                break;
            case 3:
                downloadProgressbar.setText(context.getResources().getString(R.string.base_package_install));
                downloadProgressbar.setState(104);
                break;
            case 4:
                downloadProgressbar.setText(context.getResources().getString(R.string.base_package_update));
                downloadProgressbar.setState(101);
                break;
            case 5:
                downloadProgressbar.setText(context.getResources().getString(R.string.base_package_open));
                downloadProgressbar.setState(106);
                break;
            case 6:
                downloadProgressbar.setText(context.getResources().getString(R.string.base_package_download_waiting));
                downloadProgressbar.setState(107);
                break;
            default:
                break;
        }

        // The click listener is replaced and a fresh progress listener is registered under the
        // item's version on every call, so a rebound bar follows its new item.
        GameUtils.setDownloadClickListener(context, downloadProgressbar, gameItem);
        AppDownloadProgressListener listener = new AppDownloadProgressListener(gameItem, downloadProgressbar);
        ComponentManager.getInstance().getDownloadManager().prepareVideo(gameItem.getVersion(), listener);
    }

    public static void setDownloadClickListener(Context context, CustomProgressBar downloadProgressbar, GameItem gameItem) {

        // A new DownloadButtonClickListener is created on every call, replacing any previous one.
        downloadProgressbar.setOnClickListener(new DownloadButtonClickListener(gameItem, context, downloadProgressbar));

    }

    public static void openInstalledPackage(Context context, GameItem gameItem) {

        SystemUtils.launchApp(context, gameItem.getVersion());
    }

    /**
     * 根据指定尺寸与指定URL加载指定的图标
     * @param context
     * @param iconUrl
     * @param imageView
     * @param iconLayoutParams
     */
    public static void loadImageIntoRecycler(Context context, String iconUrl, ImageView imageView, RecyclerView.LayoutParams iconLayoutParams) {

        // Same placeholder rules as loadDefaultImage plus rounded corners; the result is delivered
        // to a GameIconTarget that receives the layout params along with the image view.
        int placeHolderId = R.drawable.app_default_content_image;
        Context appContext = context.getApplicationContext();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(placeHolderId);
        requestOptions.error(placeHolderId);
        requestOptions.fallback(placeHolderId);
        requestOptions.dontAnimate();
        RoundedCornersTransformation roundedCornersTransform = new RoundedCornersTransformation();
        requestOptions.transform(roundedCornersTransform);

        RequestBuilder<Drawable> requestBuilder = Glide.with(appContext).load(iconUrl);
        requestBuilder.apply(requestOptions);
        GameIconTarget target = new GameIconTarget(iconLayoutParams, imageView);
        requestBuilder.into(target);
    }

    /**
     * 开始下载
     */
    public static void startGameDownload(GameItem gameItem) {

        ComponentManager.getInstance().getDownloadManager().reportPlayEvent(gameItem.getTypeName(), gameItem.getIconUrl(), gameItem.getSummary(), gameItem.getVersion());
    }

    /**
     * 启动下载任务
     * @param context
     * @param downloadProgressbar
     * @param gameItem
     */
    public static void startDownloadTask(Context context, CustomProgressBar downloadProgressbar, GameItem gameItem){

        // Progress for this item reaches the bar only through the listener created here.
        GameDownloadProgressListener downloadProgressListener = new GameDownloadProgressListener(gameItem, downloadProgressbar);

        // Also passes the item's position and count, the shared default app id and the item's name
        // as the resource id.
        ComponentManager.getInstance().getDownloadManager().reportPlayProgress(gameItem.getTypeName(),
                gameItem.getIconUrl(), gameItem.getSummary(), gameItem.getVersion(), gameItem.getPosition(), gameItem.getCount(), downloadProgressListener,
                BaseEmojiView.defaultAppId, gameItem.getName());
    }

    /**
     * 根据应用名称打开已经安装的相应应用APP
     */
    public static void openInstalledApp(Context context, GameItem gameItem) {

        // Reads the string stored under the item's summary and passes it to
        // SystemUtils.installApk.
        SystemUtils.installApk(context, ComponentManager.getInstance().getDownloadManager().getStringSetting(gameItem.getSummary()));
    }

    public static void loadImageIntoGroup(Context context, String iconUrl, ImageView imageView, ViewGroup.LayoutParams iconLayoutParams) {
        Context appContext = context.getApplicationContext();
        RequestOptions requestOptions = new RequestOptions();
        int placeHolderId = R.drawable.app_default_content_image;
        requestOptions.placeholder(placeHolderId);
        requestOptions.error(placeHolderId);
        requestOptions.fallback(placeHolderId);
        requestOptions.dontAnimate();
        RoundedCornersTransformation roundedCornersTransform = new RoundedCornersTransformation();
        requestOptions.transform(roundedCornersTransform);

        RequestBuilder<Drawable> requestBuilder = Glide.with(appContext).load(iconUrl);
        requestBuilder.apply(requestOptions);
        // Same as loadImageIntoRecycler, but for plain ViewGroup params delivered through a
        // DrawableSizeTarget.
        DrawableSizeTarget target = new DrawableSizeTarget(iconLayoutParams, imageView);
        requestBuilder.into(target);
    }

    public static void cacheImagesInBackground(Context context, List<String> screenshotUrls, ArrayList<Bitmap> screenshotBitmaps) {

        // Loading runs on TaskExecutor instead of the calling thread, and the task receives the
        // same bitmap list the caller passed in.
        ScreenshotLoadTask cacheScreenshotTask = new ScreenshotLoadTask(screenshotUrls, screenshotBitmaps, context);
        TaskExecutor.getInstance().execute(cacheScreenshotTask);

    }


    public static void setPlayGameClickListener(Context context, View v, GameItem item) {
        // Replaces the view's listener with a GameEntryClickListener for this item.
        v.setOnClickListener(new GameEntryClickListener(item, context));
    }

    public static View createPermissionPromptView(Context context, Dialog dialog) {
        // Inflated without a parent because the dialog, not a layout, hosts the view.
        View view = LayoutInflater.from(context).inflate(R.layout.game_permission_prompt_dialog,null);
        TextView closeButton = (TextView) view.findViewById(R.id.set_cancel);
        TextView openButton = (TextView) view.findViewById(R.id.set_open);
        // Cancel dismisses the dialog; open goes to DialogSettingsClickListener with the dialog
        // and the context.
        closeButton.setOnClickListener(new DismissDialogListener(dialog));
        openButton.setOnClickListener(new DialogSettingsClickListener(dialog, context));
        return view;
    }

    /**
     * 高亮关键字
     * @param highlightColor：高亮颜色
     * @param content 待显示整体内容
     * @param keyword 搜索关键字
     * @return
     */
    public static SpannableString highlightKeyword(int highlightColor ,
                                                   String content, String keyword){
        // Null content returns null; a null or empty keyword returns the text without any styling.
        if (content == null) {
            return null;
        }

        SpannableString spannableString = new SpannableString(content);
        // Escaping makes the keyword match literally, since Pattern.compile would otherwise treat
        // characters such as "." or "+" as regex syntax.
        String safeKeyword = escapeRegex(keyword);  //对特殊字符进行处理
        String safeContent = escapeRegex(content);

        // Example: keyword "1+1" in content "1+1=2" escapes to "1\+1", passes this check, and the
        // match colours characters 0 to 3.
        if(!TextUtils.isEmpty(safeKeyword)&&safeContent.contains(safeKeyword)){
            try{
                Pattern p = Pattern.compile(safeKeyword);
                Matcher m = p.matcher(spannableString);
                while(m.find()){
                    int start = m.start();
                    int end = m.end();
                    // Every occurrence gets its own span, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge from taking the colour.
                    spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }catch(Exception e){
                // A pattern error is logged, and the text is returned with whatever spans were
                // already added.
                Log.e("KeywordUtil", e.toString());
            }

        }

        return spannableString;
    }

    /**
     * 对特殊字符进行处理
     * @param str
     * @return
     */
    public static String escapeRegex(String str){
        if(!TextUtils.isEmpty(str)){
            // Backslash comes first so the backslashes added for later characters are not escaped
            // a second time; for example "a.b" becomes "a\.b" and "(x)" becomes "\(x\)".
            String[] fbsArr = {"\\","$","(",")","*","+",".","[","]","?","^","{","}","|"};
            for(String key:fbsArr){
                if(str.contains(key)){
                    str = str.replace(key,"\\" + key);
                }
            }
        }
        // Null and empty strings come back unchanged.
        return str;
    }

    /**
     * 上报事件信息
     * @param eventType
     * @param eventName
     * @param specifiedKeys
     * @param appName
     * @param resourceId
     */
    public static void reportEvent(final String eventType, final String eventName, String[] specifiedKeys, String appName, String resourceId) {

        HashMap<String, String> params = new HashMap<>();
        // An empty app name or resource id is left out of the map rather than sent blank.
        if(!TextUtils.isEmpty(appName)) {

            params.put("appname", appName);
        }

        if(!TextUtils.isEmpty(resourceId)) {

            params.put("resourceId", resourceId);
        }

        // Every key in specifiedKeys is sent with the value "1", and the array must not be null or
        // the loop throws.
        for (String key : specifiedKeys) {

            params.put(key, "1");
        }

        GameTrackManager.track(eventType, eventName, params);
    }

    /**
     * 上报事件信息
     * @param eventType
     * @param eventName
     * @param specifiedKey
     * @param specifiedValue
     * @param appName
     * @param resourceId
     */
    public static void reportEventWithParam(final String eventType, final String eventName, String specifiedKey, String specifiedValue, String appName, String resourceId) {

        HashMap<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(appName)) {

            params.put("appname", appName);
        }

        if(!TextUtils.isEmpty(resourceId)) {

            params.put("resourceId", resourceId);
        }


        // The extra pair is put last and unconditionally, so a key of "appname" or "resourceId"
        // replaces the value set above.
        params.put(specifiedKey, specifiedValue);

        GameTrackManager.track(eventType, eventName, params);

    }

    /**
     * 空实现，不做任何处理
     * @param context
     */
    public static void noOp(Context context) {}
}

/*
 * Hosts a web page in an activity, with an optional game mode, and connects page scripts to native
 * actions. onCreate reads the url and game extras from the launching intent and finishes at once
 * when the url is empty. In game mode it records the game details in gameMap and hands them to
 * ZQFuseService, then loads the url with device parameters and a Referer header added. Page
 * scripts reach WebViewCallbacks through the "optimal" and "xjsdk" bridges, and replies come back
 * as FuseConstants.ACTION broadcasts that WebViewBroadcastReceiver turns into a
 * FuseConstants.CALLBACK_JS call on the page. Load state passes through isError between
 * onPageError, onPageFinished and the retry button, and onDestroy tears down the receiver, reward
 * holder and web view in that order.
 */
package com.zalrovik.advsdk.fuse.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.zalrovik.advsdk.R;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.DownBeanInfo;
import com.zalrovik.advsdk.download.DownloadManager2;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.FuseUtils;
import com.zalrovik.advsdk.fuse.listener.AndroidtoJs;
import com.zalrovik.advsdk.fuse.listener.XjSdk;
import com.zalrovik.advsdk.fuse.listener.ZQWebViewListener;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeAdHelper;
import com.zalrovik.advsdk.fuse.view.holder.ZQRewardVideoHolder;
import com.zalrovik.advsdk.fuse.view.titlebar.statusbar.StatusBarUtils;
import com.zalrovik.advsdk.fuse.view.titlebar.widget.CommonTitleBar;
import com.zalrovik.advsdk.util.AppUtils;
import com.zalrovik.advsdk.util.PermissionUtils;
import com.zalrovik.advsdk.util.SdkLog;
import com.zalrovik.advsdk.util.ShortcutUtil;
import com.zalrovik.advsdk.util.TopDomainUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The OnClickListener is registered only on the retry button inside errorLL, and onClick checks
 * that id, so any other view given this listener would do nothing.
 */
public class WebViewController extends Activity implements View.OnClickListener {
    public String TAG = "WebViewController";

    public X5WebView mWebView;
    public CommonTitleBar titleBar;
    public Context mContext;
    public Activity mActivity;
    public WebViewCallbacks mlistener;
    public WebViewBroadcastReceiver webViewBroadcastReceiver;
    public Map<String, String> extraHeaders;
    public WebProgress webProgress;
    public LinearLayout errorLL;
    public RelativeLayout loadingOver;
    /**
     * isError is set by onPageError and consumed by the next onPageFinished, which uses it to
     * choose between showing the page and showing errorLL. isSuccess only records that the last
     * finished load had no error before it.
     */
    public boolean isSuccess = false;
    public boolean isError = false;
    public Button resetBt;
    /**
     * Set in onCreate when the web view exposes the extension object; it is only read by the
     * goBackView log line.
     */
    public boolean isX5 = false;

    /**
     * Game details from the intent, filled only in game mode. They are sent to ZQFuseService
     * during onCreate and again, with installed=true, after a download installs. The map is
     * created before the url check, so it is never null after onCreate, though it stays empty
     * outside game mode.
     */
    public Map<String, Object> gameMap;
    /**
     * Shortcut icon passed to ShortcutUtil.createShortcut; this class only reads it.
     */
    public Bitmap iconBitmap;
    /**
     * Turns back presses into an exit confirmation. It is set from the "game" extra, or later in
     * onCreate when the url contains zqgame=1; that second path leaves gameMap empty.
     */
    public boolean game = false;
    public String game_name;

    /**
     * Created lazily on the first reward video request, reused for later ones, and destroyed in
     * onDestroy.
     */
    public ZQRewardVideoHolder rwardVideoHolder;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fuse_web_act);
        mContext = this;
        mActivity = this;
        mWebView = (X5WebView)findViewById(R.id.fuse_webView);
        webProgress = (WebProgress) findViewById(R.id.progress);
        // Creating the sync manager here is what lets onDestroy reach it through
        // getInstance().stopSync().
        CookieSyncManager.createInstance(mContext);
        errorLL = findViewById(R.id.errorLL);
        loadingOver = findViewById(R.id.loading_over);
        resetBt = errorLL.findViewById(R.id.resetBt);
        resetBt.setOnClickListener(this);
        // The activity and progress bar are attached before the loadUrl call further down, so they
        // are in place for the first load.
        mWebView.attachActivity(this);
        mWebView.setWebProgress(webProgress);
        // The loading cover stays up until onPageFinished hides it, and the retry button shows it
        // again.
        loadingOver.setVisibility(View.VISIBLE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);


        // Built before the url check, so later callbacks can use gameMap even when onCreate
        // returns early.
        gameMap = new HashMap<String, Object>();
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"create.url="+url);
        // Without a url there is nothing to show. Returning here leaves mlistener, extraHeaders
        // and the receiver null for the rest of this activity's life.
        if (url == null || url.equals("")) {
            finish();
            return;
        }

        String title = intent.getStringExtra("title");

        game = intent.getBooleanExtra("game",false);
        if (game) {
            String icon_url = intent.getStringExtra("icon_url");
            String game_id = intent.getStringExtra("game_id");
            String detail_url = intent.getStringExtra("detail_url");
            String game_name = intent.getStringExtra("name");
            String description = intent.getStringExtra("description");
            String score = intent.getStringExtra("score");
            // A missing or empty score becomes "9", so the service always gets a score value.
            if (score == null || score.equals("")) {
                score = "9";
            }
            // The name falls back to the title only when the name extra is empty and the title is
            // not. For example, name null and title "Chess" gives game_name "Chess"; name "Go"
            // keeps "Go" whatever the title is.
            if ((game_name == null || game_name.equals("")) && (title != null && !title.equals(""))) {
                game_name = title;
            }
            // The local name hides the field, so it is copied here for the shortcut dialog to use
            // later.
            this.game_name = game_name;

            // The id is stored under both "game_id" and "id". The score is forced to a String so
            // that startService passes it as a string extra.
            gameMap.put("game", true);
            gameMap.put("game_id", game_id);
            gameMap.put("id", game_id);
            gameMap.put("url", url);
            gameMap.put("detail_url", detail_url);
            gameMap.put("icon_url", icon_url);
            gameMap.put("name", game_name);
            gameMap.put("description", description);
            gameMap.put("score", ""+score);

            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,game_name+",gameMap="+gameMap);

            // startService copies only non-null Long, Integer, String, Float, Double and Boolean
            // values. Here true and the present strings go through, while null entries, such as a
            // missing detail_url, are dropped from the intent.
            startService(ZQFuseService.actionCheckGame, gameMap);

            // The icon is fetched on its own thread so onCreate does not wait on the network.
            Thread downloadIconThread = new Thread(new IconLoadTask(this,icon_url));
            downloadIconThread.start();
        }

        boolean showNav = intent.getBooleanExtra("showNav", false);
        // A url flag alone can switch on the game back-press dialog; in that case the game extras
        // were never read, so gameMap stays empty.
        if (url.contains("zqgame=1")) game = true;

        // initTitle sees the url before device parameters are appended, so its show_nav and
        // fits_system checks read the caller's url as given.
        initTitle(title,showNav,url);
        url = FuseUtils.appendDeviceParams(url);
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"url="+url);
        extraHeaders = new HashMap<>();
        String mainDom = TopDomainUtil.extractTopDomain(url);
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"mainDom="+mainDom);
        if (!mainDom.equals("")) {
            extraHeaders.put("Referer","http://www."+mainDom);
        }

        // The extra headers go only with this first load; onNewIntent loads later urls without
        // them.
        mWebView.loadUrl(url,extraHeaders);
        View view = mWebView.getView();
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // A single WebViewCallbacks instance serves the web view events and both script bridges,
        // so calls from page scripts under either name reach the same methods and the same
        // activity state.
        mlistener = new WebViewCallbacks();
        mWebView.setWebViewListener(mlistener);
        mWebView.addJavascriptInterface(new AndroidtoJs(mlistener), "optimal");
        mWebView.addJavascriptInterface(new XjSdk(mlistener), "xjsdk");
        // Registered for as long as the activity lives; onDestroy unregisters it.
        webViewBroadcastReceiver = new WebViewBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FuseConstants.ACTION);
        registerReceiver(webViewBroadcastReceiver,intentFilter);
        // Returning true consumes long presses, so the web view's own long-press handling never
        // runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });

        // When the engine extension is available, video playback is set to require a user gesture
        // and isX5 is recorded; otherwise only a log line is written.
        if (mWebView.getX5WebViewExtension() != null) {
            isX5 = true;
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "X5内核已加载");
            Bundle data = new Bundle();
            data.putBoolean("require", true);
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoPlaybackRequiresUserGesture", data);
        } else {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"使用原生内核");
        }

        // Sent with no extras; startService skips its copy loop when the map is null.
        startService(ZQFuseService.actionInitX5,null);

    } //onCreate end

    /**
     * 初始化顶部定制标题栏
     */
    private void initTitle(String title,boolean showNav,String url) {
        // Bar visibility and status-bar padding are both decided from text in the url: show_nav=0
        // hides the bar, and anything else keeps it visible.
        titleBar = findViewById(R.id.titlebar);
        int statusBar = Color.rgb(255,255,255);
        titleBar.setStatusBarColor(statusBar);
        // hasSet ends true whenever the bar is shown, so showBarWindow runs only when show_nav=0
        // hid the bar and fits_system=1 is absent. For example, "...?show_nav=0" pads for the
        // status bar, while "...?show_nav=0&fits_system=1" does not.
        boolean hasSet = false;
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener(){

            @Override
            public void onClicked(View v, int action, String extra) {
                // Left text closes the page and right text offers a shortcut; the right button and
                // search actions do nothing.
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                        finish();
                        break;
                    case CommonTitleBar.ACTION_RIGHT_TEXT:
                        addShortcutAlertDialog();
                        break;
                    case CommonTitleBar.ACTION_RIGHT_BUTTON:


                        break;
                    case CommonTitleBar.ACTION_SEARCH:
                        break;
                }
            }
        });

        if (title != null) {
            titleBar.setCenterTextView(title);
        }
        boolean fits_system = false;
        if (url.contains("show_nav=0")) {
            fits_system = false;
        } else {
            fits_system = true;
        }
        if (!fits_system) titleBar.setVisibility(View.GONE);
        if (url.contains("fits_system=1") || fits_system) {
            hasSet = true;
        }
        if (!hasSet) {
            showBarWindow();
        }
    }

    public void addShortcutAlertDialog() {
        new AlertDialog.Builder(mContext)
                .setMessage("是否创建桌面快捷")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Below API 26 a shortcut is built from game_name, iconBitmap and gameMap;
                        // on 26 and above the app's settings screen is opened instead.
                        if (Build.VERSION.SDK_INT < 26)
                            ShortcutUtil.createShortcut(WebViewController.this, game_name, iconBitmap, gameMap);
                        else {
                            ShortcutUtil.openAppDetailSettings(mContext);
                        }
                    }
                })
                .setNegativeButton("直接退出", new DialogInterface.OnClickListener() {
                    // Declining the shortcut both dismisses the dialog and closes the page.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    //显示状态栏颜色沉浸
    private void showBarWindow() {
        int colorId = R.color.white;
        int colorValue = ContextCompat.getColor(mActivity,colorId);
        View view = getWindow().getDecorView();
        ViewGroup contentView = ((ViewGroup)view.findViewById(android.R.id.content));
        // The content view is padded down by the status-bar height so the page starts below the
        // bar.
        contentView.setPadding(0, StatusBarUtils.getStatusBarHeight(mActivity),0,0);
        // On API 21 and up the window colours the bar directly. Older versions instead get a white
        // view of bar height added to the decor view.
        if (Build.VERSION.SDK_INT >= 21) {

            getWindow().setStatusBarColor(colorValue);

        } else {
            ViewGroup contentview = (ViewGroup) view;
            View cv = new View(mActivity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(mActivity));
            cv.setBackgroundColor(colorValue);
            contentview.addView(cv, params);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A reused instance receives its new url here. Title, game extras and headers in the new
        // intent are ignored, and an intent without a url leaves the current page as it is.
        if (intent == null || mWebView == null)
            return;
        String url = intent.getStringExtra("url");
        if (url == null)
            return;
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed(){
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"=======onKeyDown=======flag="+mWebView.canGoBack());
        // Outside game mode, back steps through web history and leaves only when there is none. In
        // game mode it always asks first, and "否" keeps the page open.
        if (!game) {
            if (mWebView!=null&&mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            new AlertDialog.Builder(mContext)
                    .setMessage("是否要退出")
                    .setPositiveButton("是",  new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton("否", null)
                    .show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed and consumed, so the key and the system
        // back action behave the same way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the chrome client's flag is 0, any pending upload callbacks are answered with null,
        // so the page is not left waiting on a file pick. Exceptions from those callbacks are only
        // printed.
        if (mWebView.chromeClient!=null&&mWebView.chromeClient.flag==0){
            try {
                if (mWebView.chromeClient.uploadMessageAboveL!=null)
                    mWebView.chromeClient.uploadMessageAboveL.onReceiveValue(null);
                if (mWebView.chromeClient.uploadMessage!=null)
                    mWebView.chromeClient.uploadMessage.onReceiveValue(null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"onDestroy1");
        // not registered when onCreate finished early without a url
        if (webViewBroadcastReceiver != null) {
            unregisterReceiver(webViewBroadcastReceiver);
        }
        if (rwardVideoHolder!=null){
            rwardVideoHolder.destroy();
        }
        // Teardown order: stop loading, drop child views, clear the client and stop cookie sync
        // before destroy. super.onDestroy sits in finally, so it still runs if any of these steps
        // throws.
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                mWebView.destroy();
                // Nulling the field makes the null check in onNewIntent skip a destroyed view.
                mWebView = null;
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"onDestroy2");
            }
        }catch(Throwable e){
            e.printStackTrace();
        }finally{
            super.onDestroy();
        }
    }

    /**
     * Delivers every FuseConstants.ACTION broadcast to the page as a CALLBACK_JS call, with data
     * and type passed as single-quoted string arguments.
     */
    public class WebViewBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String data = intent.getStringExtra("data");
            String type = intent.getStringExtra("type");
            if (action.equals(FuseConstants.ACTION)) {
                // Both arguments are escaped first. For example, data it's becomes 'it\'s', so a
                // quote in the payload cannot end the string early.
                String javaScript = FuseConstants.CALLBACK_JS+"('"+escapeJs(data)+"','"+escapeJs(type)+"')";
                mWebView.loadUrl(javaScript);
            }
        }

        // Escapes a value for use inside a single-quoted JavaScript string literal
        private String escapeJs(String value) {
            // A null value passes through and is joined into the script as the text null.
            if (value == null) {
                return null;
            }
            // The backslash is replaced first; doing it after the quote step would double the
            // backslashes that step just added.
            return value.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
        }
    }

    //============================================================================
    public class WebViewCallbacks implements ZQWebViewListener {
        /**
         * Gives code that holds only the listener a way to reach the outer activity.
         */
        public final WebViewController webController = WebViewController.this;


        @Override
        public void onPageStarted() {

        }

        @Override
        public void onPageFinished() {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"onPageFinished ");
            // An error since the last finish shows errorLL and hides the page, then the flag is
            // reset so the next clean load shows the page again.
            if (!WebViewController.this.isError) {
                WebViewController.this.isSuccess = true;
                WebViewController.this.loadingOver.setVisibility(View.GONE);
                WebViewController.this.errorLL.setVisibility(View.GONE);
                WebViewController.this.mWebView.setVisibility(View.VISIBLE);
            } else {
                WebViewController.this.isError = false;
                WebViewController.this.loadingOver.setVisibility(View.GONE);
                WebViewController.this.errorLL.setVisibility(View.VISIBLE);
                WebViewController.this.mWebView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageError(int errorCode, String description, String failingUrl) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"onPageError errorCode="+errorCode+",description="+description+",failingUrl="+failingUrl);
            // Only sets the flags and swaps the views; the loading cover is hidden later by
            // onPageFinished.
            WebViewController.this.isError = true;
            WebViewController.this.isSuccess = false;
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"onPageError");
            WebViewController.this.mWebView.setVisibility(View.GONE);
            WebViewController.this.errorLL.setVisibility(View.VISIBLE);
        }

        @Override
        public void openBrowser(String url) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openBrowser="+url);
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK opens the viewer in its own task. A url that no app can handle throws
                // here, and the error is only logged.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }catch (Exception e) {
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openBrowser error="+e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void toastMsg(String msg) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"toastMsg="+msg);
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void goClose() {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"goClose");
            finish();
        }

        @Override
        public void goBack() {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"goBack");
            // Posted because bridge calls can arrive off the UI thread. goBackView then steps back
            // in history or closes the page.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    goBackView();
                }
            });
        }

        @Override
        public void setTitle(String title) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"setTitle ");
            if (title != null) {
                titleBar.setCenterTextView(title);
            }
        }

        @Override
        public void reload() {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"reload");

            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });
        }

        @Override
        public void startApp(String appKey) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"startApp="+appKey);
            try {
                PackageManager packageManager = mContext.getPackageManager();
                // getLaunchIntentForPackage returns null for a package with no launcher entry. The
                // NullPointerException that follows is caught, so nothing opens.
                Intent packageName = packageManager.getLaunchIntentForPackage(appKey);
                packageName.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(packageName);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openApp(String appName, String pkgName, String downUrl) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openApp "+appName);
            // opened is 1 only when a launch intent existed and the activity started.
            int opened;
            try {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkgName);
                if (launchIntent != null) {
                    startActivity(launchIntent);
                    opened = 1;
                } else {
                    opened = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                opened = 0;
            }
            // Otherwise a non-empty downUrl starts a download after the storage permission check.
            // For example, an app that is not installed plus a set downUrl gives the "下载中" toast
            // and then startDownload.
            if (opened == 0 && downUrl != null && !downUrl.equals("")) {
                if (!PermissionUtils.hasStoragePermission(mContext)) {
                    Toast.makeText(mContext,"应用没有读写sd卡权限，无法进行下载",Toast.LENGTH_SHORT).show();
                    SdkLog.SimpleLog.warnTagged(TAG,"Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED");
                    return;
                }
                Toast.makeText(mContext,"下载中",Toast.LENGTH_SHORT).show();
                startDownload(appName, pkgName, downUrl);
            }
        }

        @Override
        public void checkLogin(boolean b /*里面的数据询问是否登录*/){
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"checkLogin ");
            // The user id, or "" when there is none, is always broadcast back with type
            // checkUserInfo, which WebViewBroadcastReceiver passes on to the page. b only decides
            // whether the login screen opens first.
            String userId = SdkManager.getInstance().userId;
            if (userId == null || userId.equals("")) {
                if (b) {
                    try {
                        Intent loginUserIntent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
                        loginUserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginUserIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                userId = "";
            }
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setAction(FuseConstants.ACTION);
                // setPackage limits the broadcast to this app's own receivers.
                intent.setPackage(mActivity.getPackageName());
                intent.putExtra("type", "checkUserInfo");
                intent.putExtra("data", userId);
                mActivity.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openAction(String action,boolean isMustOpenApp){
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openAction action="+action);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
            // resolveAppLabel yields "" when no app handles the uri. In that case only a toast,
            // shown when isMustOpenApp is set, and a log line follow; otherwise the user must
            // confirm before OpenAppClickListener launches it.
            String appName = FuseUtils.resolveAppLabel(mContext,intent);
            if (!appName.equals("")) {
                new AlertDialog.Builder(mContext)
                        .setMessage("是否要打开"+appName)
                        .setPositiveButton("打开", new OpenAppClickListener(action,isMustOpenApp))
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                if (isMustOpenApp) {
                    Toast.makeText(mContext,"您尚未按照该应用",Toast.LENGTH_SHORT).show();
                }
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openAction 2没有安装=");
            }

        }

        /**
         * Keeps the action and flag until the user confirms. Launching can still fail at that
         * point and is then reported the same way as the not-installed case.
         */
        class OpenAppClickListener implements DialogInterface.OnClickListener {
            private String action;
            private boolean isMustOpenApp;

            public OpenAppClickListener(String action, boolean isMustOpenApp) {
                this.action = action;
                this.isMustOpenApp = isMustOpenApp;
            }

            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                    startActivity(intent);
                } catch (Exception e) {
                    if (isMustOpenApp) {
                        Toast.makeText(mContext,"您尚未按照该应用",Toast.LENGTH_SHORT).show();
                    }
                    e.printStackTrace();
                    SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openAction error=" + e.getMessage());
                }

            }
        }

        @Override
        @JavascriptInterface
        public void showAppDetial(String appId){
            try {
                // Same as showAppDetialOnly, but also sets isNeedDownLoad for the detail screen.
                Intent detailIntent = new Intent("android.intent.action.PackageDetailActivity");
                detailIntent.putExtra("detail_id", appId);
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detailIntent.putExtra("isNeedDownLoad",true);
                startActivity(detailIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void showAppDetialOnly(String appId){
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"showAppDetialOnly "+appId);
            try {
                Intent detailIntent = new Intent("android.intent.action.PackageDetailActivity");
                detailIntent.putExtra("detail_id", appId);
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(detailIntent);
            } catch (Exception e) {
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"showAppDetialOnly "+e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void showGameDetail(String gameId){
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"showGameDetail "+gameId);
            try {
                Intent gameDetailIntent = new Intent("optimal.action.game.detail");
                gameDetailIntent.putExtra("detail_id", gameId);
                gameDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(gameDetailIntent);
            } catch (Exception e) {
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"showGameDetail "+e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void openNew(String url) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openNew url="+url);
            try {
                // Launches this activity again with only a url extra, so the new page runs outside
                // game mode unless its url contains zqgame=1.
                Intent mainIntent = new Intent(mContext,WebViewController.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("url",url);
                startActivity(mainIntent);
            } catch (Exception e) {
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openNew error="+e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void openNewGame(String url, String game_id, String name, String description, String icon_url,String detail_url, String score) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openNewGame url="+url);
            try {
                // Carries the same extras onCreate reads in game mode; "name" becomes the game
                // name there.
                Intent mainIntent = new Intent(mContext,WebViewController.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("game",true);
                mainIntent.putExtra("url",url);
                mainIntent.putExtra("game_id",game_id);
                mainIntent.putExtra("name",name);
                mainIntent.putExtra("description",description);
                mainIntent.putExtra("icon_url",icon_url);
                mainIntent.putExtra("detail_url",detail_url);
                mainIntent.putExtra("score",score);
                startActivity(mainIntent);
            } catch (Exception e) {
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"openNewGame error="+e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public int checkAppInstalled(String category) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"checkAppInstalled="+category);
            // Reports 1 or 0 rather than a boolean, the int form the listener declares.
            if (AppUtils.isAppInstalled(mContext,category)) {
                return 1;
            }
            return 0;
        }

        @Override
        public void goSearch(){
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"goSearch ");
            try {
                Intent searchIntent = new Intent("optimal.action.search.activity");
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(searchIntent);
            } catch (Exception e) {
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"showAppDetialOnly "+e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void clearHistory(){
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"clearHistory");
            // Posted to the web view's thread like the other calls that touch the view.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.clearHistory();
                }
            });

        }

        @Override
        public String getUserId() {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"getUserId ");
            String userId = SdkManager.getInstance().userId;
            // Never returns null; a missing id becomes "".
            if (userId == null) userId = "";
            return userId;
        }

        @Override
        public void rewardVideo(String slotId, String userId, String extra, int orientation) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"=======RewardVideo=======platSlotId="+slotId+",userId="+userId+",extra="+extra+",orientation="+orientation);
            // The load is posted so that it runs on the web view's thread.
            mWebView.post(new LoadRewardVideoRunnable(slotId, userId, extra,orientation));
        }

    }

    /**
     * Captures the request arguments so the ad load can run later on the UI thread.
     */
    private class LoadRewardVideoRunnable implements Runnable {

        private String slotId;
        private String userId;
        private String extra;
        private int orientation;

        public LoadRewardVideoRunnable(String slotId, String userId, String extra, int orientation) {
            this.slotId = slotId;
            this.userId = userId;
            this.extra = extra;
            this.orientation = orientation;
        }

        @Override
        public void run() {
            // The holder is fetched once and then reused for later requests, until onDestroy
            // destroys it.
            if (rwardVideoHolder == null) {
                rwardVideoHolder = ZQNativeAdHelper.getRewardVideoHolder();
            }
            // The activity is passed as host. The last argument is null, so this class gets no
            // report of the load result.
            rwardVideoHolder.loadRewardVideoAd(slotId, WebViewController.this, userId, extra, orientation, null);
        }
    }

    private void changGoForwardButton(WebView view){
    }


    /**
     * Called by the bridge's goBack. It steps back in web history when it can and otherwise
     * finishes the activity.
     */
    public  void goBackView(){
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"goBackView,isX5="+isX5+",cangoback="+mWebView.canGoBack());
        if (mWebView.canGoBack()){
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"222goBackView");
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the chrome client, which holds the upload callbacks that onResume
        // also answers.
        WebChromeHandler clientHandler = this.mWebView.chromeClient;
        if (clientHandler != null) {
            clientHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies map entries into extras by runtime type; nulls and values of other types are skipped
     * without notice.
     */
    public void startService(String action, Map<String, Object> map) {
        Intent intent = new Intent(mContext, ZQFuseService.class);
        intent.setAction(action);
        if (map != null) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                if (value != null) {
                    if (value instanceof Long)
                        intent.putExtra(key, (Long) value);
                    else if (value instanceof Integer)
                        intent.putExtra(key, (Integer) value);
                    else if (value instanceof String)
                        intent.putExtra(key, (String) value);
                    else if (value instanceof Float)
                        intent.putExtra(key, (Float) value);
                    else if (value instanceof Double)
                        intent.putExtra(key, (Double) value);
                    else if (value instanceof Boolean)
                        intent.putExtra(key, (Boolean) value);
                }
            }
        }
        // From API 26 on the service is started with startForegroundService; earlier versions use
        // a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Depth-first walk that only logs each child's id and changes nothing.
     */
    public void recursionTravelView(View root) {
        if(root instanceof ViewGroup){
            ViewGroup Vroot = (ViewGroup) root;
            for(int i = 0; i<Vroot.getChildCount(); i++){
                View child = Vroot.getChildAt(i);
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG,"VIEW.name="+child.getId());
                recursionTravelView(child);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Retry shows the loading cover again and reloads. The reload's onPageFinished or
        // onPageError then decides what is shown next.
        if (view.getId() == R.id.resetBt) {
            errorLL.setVisibility(View.GONE);
            loadingOver.setVisibility(View.VISIBLE);
            mWebView.reload();
        }
    }

    private void startDownload(String appName,String pkgName,String url){
        DownBeanInfo downloadInfo = new DownBeanInfo();
        downloadInfo.app_name = appName;
        downloadInfo.pkgName = pkgName;
        downloadInfo.url = url;
        // advId is "sdk_" followed by the current time in milliseconds.
        downloadInfo.advId = "sdk_" + System.currentTimeMillis();
        DownloadManager2.getInstance().startDownload(mContext, downloadInfo, new DownloadStateLogger(new DownloadStateLogger.Callback() {
            @Override
            public void onFinish(String pkgName) {
            }

            @Override
            public void onInstallFinish(String pkgName) {
                // Only in game mode is an install reported: gameMap gains installed=true and is
                // sent with actionGameInstalled. onFinish does nothing.
                if (game) {
                    if (gameMap != null) {
                        gameMap.put("installed", true);
                        startService(ZQFuseService.actionGameInstalled, gameMap);
                    }
                }

            }
        }));
    }

    public void noShortcutHostPermission() {
        // The dialog is skipped while the activity is finishing. Both the positive and the neutral
        // buttons open the app's settings screen.
        if (!((Activity)mContext).isFinishing()) {
            //提示
            new AlertDialog.Builder(mContext)
                    .setMessage("主人，您已尝试吧我放到桌面，请查看桌面，若没找到我，请确认桌面快捷方式权限是否开启")
                    .setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ShortcutUtil.openAppDetailSettings(mContext);
                        }
                    })
                    .setNegativeButton("我知道了",  new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("开启指南", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ShortcutUtil.openAppDetailSettings(mContext);
                        }
                    })
                    .show();
        }
    }
}

/*
 * Hosts a web page inside the app and links it to native code. onCreate copies the URL, title,
 * display switches and share name from Intent extras. initViews then configures the WebView,
 * registers a WebJsInterface with this activity as its WebJsCallback, and loads the page. Page
 * script reaches native code through the callback methods, and native code calls back into the
 * page through evaluateJs. The lifecycle methods pause and resume the WebView and submit enter and
 * exit records, and onDestroy detaches and destroys it.
 */
package cn.telvebex.gamehall.ui.activity.web;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.widget.webview.BaseWebViewForX86orH5;

import common.app.core.ui.page.bridge.WebJsInterface;
import common.app.core.ui.page.web.BackClickListener;
import common.app.core.ui.page.web.CloseClickListener;
import common.app.core.ui.page.web.BrowserWebViewClient;
import common.app.core.ui.page.web.BrowserWebChromeClient;
import common.app.core.ui.page.web.EvaluateJsRunnable;
import lib.app.core.util.Logger;
import lib.app.core.util.NumberFormatter;
import lib.app.core.util.SpCache;
import lib.app.core.util.user.UserManager;
import lib.app.core.util.web.WebJsCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebBrowserAty extends BaseActivity implements WebJsCallback {

    public LinearLayout webBgLayout;
    public TextView titleView;
    public ImageView backView;
    public ImageView closeView;
    public BaseWebViewForX86orH5 webView;
    public ProgressBar progressBar;
    public String url;
    public String title;
    /**
     * Defaults to false when WEB_TITLE_SWITCH is absent, and initViews writes the title text only
     * while this is false.
     */
    public boolean showTitle;
    /**
     * Stays true unless WEB_BACKGROUND_SWITCH says otherwise, and false makes the web background
     * layout transparent.
     */
    public boolean backgroundSwitch = true;
    public View lineView;

    public String shareName;

    // 其他APP的URL scheme
    public final String[] urlSchemes = {"youplay://", "miguvideo://", "cmread://", "mgmusic://", "mgdm://", "alipays://", "weixin://"};
    /**
     * openExternalUrl starts an intent only while this is true and sets it back to true
     * afterwards, so setting it false suppresses exactly one download hand-off.
     */
    public boolean jumpEnabled = true;// 下载链接是否交给外部应用打开

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initBeforeLayout() {

    }

    @Override
    public void initViews() {
        bindViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        // url stays null when WEB_URL is absent, and the return stops the setup so that
        // loadPageUrl never calls contains on a missing URL.
        if (NumberFormatter.isEmpty(url)) {
            finish();
            return;
        }

        if (!showTitle) {
            titleView.setText(title);
        }

        if (!backgroundSwitch) {
            webBgLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        WebSettings webSettings = webView.getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 使用缓存则增加一行设置缓存
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //WebView 从 Lollipop(5.0) 开始，默认禁止了Https混合模式。需要开启对Http的支持
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);

        // Keeps the default user agent and adds a space-separated "examplegame" suffix.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " "+ "examplegame");

        // JavaScript and the bridge are set up before the first load because an interface added
        // with addJavascriptInterface becomes visible to a page only when that page loads.
        initJsBridge();
        loadPageUrl(url);
        webView.setWebViewClient(new BrowserWebViewClient(this));

        webView.setWebChromeClient(new BrowserWebChromeClient(this));

        // Every download request from the page goes to openExternalUrl instead of being handled
        // inside the WebView.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> openExternalUrl(url, userAgent, contentDisposition, mimetype, contentLength));
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    public void initData() {

    }

    /**
     * Exposes the interface to page script as window.JSInterface, and the callback routes page
     * requests back to onShare, onSyncUserIdToWeb and onLoginRequired.
     */
    public void initJsBridge() {
        webView.getSettings().setJavaScriptEnabled(true);
        WebJsInterface jsInterface = new WebJsInterface(this);
        webView.addJavascriptInterface(jsInterface, "JSInterface");
        jsInterface.setCallback(this);
    }

    public final void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        backView = (ImageView) findViewById(R.id.back);
        webView = (BaseWebViewForX86orH5) findViewById(R.id.webView);
        webBgLayout = (LinearLayout) findViewById(R.id.web_bg_layout);
        ImageView shareView = (ImageView) findViewById(R.id.iv_share);
        lineView = findViewById(R.id.view_line);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        closeView = (ImageView) findViewById(R.id.close_iv);

        backView.setOnClickListener(new BackClickListener(this));

        closeView.setOnClickListener(new CloseClickListener(this));

    }

    @Override
    public void onShare(String eventId) {
        Logger.debug("share", "需要拉起分享界面");
    }

    /**
     * 在UI线程中执行JS脚本
     */
    public void evaluateJs(String script) {
        // Bridge methods are called on a WebView background thread, but a WebView may only be
        // touched on the UI thread, so the script is posted there.
        runOnUiThread(new EvaluateJsRunnable(this, script));
    }

    /**
     * Three URL patterns, matched by substring, get extra parameters. The first two append
     * "&mobile=" plus the phone stored under "record_phone" when one exists, so a URL ending
     * "?id=5" becomes "?id=5&mobile=" followed by the number. That form assumes the URL already
     * has a query string. The third pattern appends "?isHide=1", and any other URL loads
     * unchanged.
     */
    public final void loadPageUrl(String url) {
        if (webView != null) {
            if (url.contains("http://cgbeta.games.example:10081/html5/soccer2_examplegame")) {
                String phone = SpCache.getString("record_phone");
                if (!TextUtils.isEmpty(phone)) {
                    webView.loadUrl(url + "&mobile=" + phone);
                } else {
                    webView.loadUrl(url);
                }
            } else if (url.contains("http://bath5.games.example/html5/football2_examplegame")) {
                String phone = SpCache.getString("record_phone");
                if (!TextUtils.isEmpty(phone)) {
                    webView.loadUrl(url + "&mobile=" + phone);
                } else {
                    webView.loadUrl(url);
                }
            } else if (url.contains("http://h5test.games.example:8008/examplegame/html/tyj/Yr")) {
                webView.loadUrl(url + "?isHide=1");
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra("WEB_URL")) {
            url = intent.getStringExtra("WEB_URL");
        }
        if (intent.hasExtra("WEB_TITLE")) {
            title = intent.getStringExtra("WEB_TITLE");
        }
        if (intent.hasExtra("WEB_TITLE_SWITCH")) {
            showTitle = intent.getBooleanExtra("WEB_TITLE_SWITCH", false);
        }
        if (intent.hasExtra("WEB_BACKGROUND_SWITCH")) {
            backgroundSwitch = intent.getBooleanExtra("WEB_BACKGROUND_SWITCH", true);
        }
        // shareName is set only when WEB_SHARE_ID is present; otherwise it stays null and the
        // enter and exit records carry a null topic.
        if (intent.hasExtra("WEB_SHARE_ID")) {
            String shareId = intent.getStringExtra("WEB_SHARE_ID");
            shareName = intent.getStringExtra("WEB_SHARE_NAME");
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy, because a WebView should be
        // detached before it is destroyed.
        super.onDestroy();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Runs on the main thread and closes the page whenever a FinishRecordTimeEvent is delivered to
     * this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRecordTimeEvent(lib.app.core.event.record.FinishRecordTimeEvent event) {
        finish();
    }

    @Override
    public void onSyncUserIdToWeb() {
        // When no user is logged in, the page's userIdFromNative function is called with two empty
        // strings.
        if (UserManager.getInstance().isLoggedIn()) {
            onLoginSucceeded();
        } else {
            evaluateJs("javascript:userIdFromNative('','')");
        }
    }

    /**
     * This method has no body, so the logged-in branches in onSyncUserIdToWeb, onLoginRequired and
     * onResume do nothing further.
     */
    public void onLoginSucceeded() {
    }

    @Override
    public void onLoginRequired() {
        if (UserManager.getInstance().isLoggedIn()) {
            onLoginSucceeded();
        } else {
            Logger.debug("requestNativeLogin", "登录");
            UserManager.getInstance().login(this, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView history and falls through to the
        // default handling only when there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, so it must
            // stay paired with resumeTimers in onResume.
            webView.pauseTimers();
        }
        // "" + url turns a null url into the text "null" in the record.
        new SimpleBIInfo.Creator("exit", "H5活动页面").rese8("退出 H5活动页面").topicName(shareName).rese3("" + url).submit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        new SimpleBIInfo.Creator("enter", "H5活动页面").rese8("进入 H5活动页面").topicName(shareName).rese3("" + url).submit();
        // The page is notified with an empty JSON object on every resume, including the first one.
        evaluateJs("javascript:webviewWillShow('" + "{}" + "')");
        if (UserManager.getInstance().isLoggedIn()) {
            onLoginSucceeded();
        }
    }

    private void openExternalUrl(String url, String userAgent, String contentDisposition, String mimetype,
                                 long contentLength) {
        // ACTION_VIEW with CATEGORY_BROWSABLE hands the download URL to a browser or another app
        // that accepts it.
        if (jumpEnabled) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            WebBrowserAty.this.startActivity(intent);
        }
        jumpEnabled = true;
    }
}

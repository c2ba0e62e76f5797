/*
 * Shows a title and a caller-supplied HTML string in a web view. onCreate copies the WEB_TITLE and
 * WEB_CONTENT extras into fields before calling super.onCreate, and initViews then binds the views
 * and renders the content as inline HTML on a transparent background, reusing the web browser
 * layout.
 */
package cn.telvebex.gamehall.ui.activity.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.widget.webview.BaseWebView;

public class LocalWebSiteActivity extends BaseActivity {

    public TextView titleView;
    public BaseWebView webView;
    public String title;
    public String content;

    @Override
    public void initBeforeLayout() {

    }

    @Override
    public void initViews() {
        bindViews();
        titleView.setText(title);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        // With a null base URL the string is rendered as standalone UTF-8 HTML; if WEB_CONTENT was
        // absent, content is still null when this runs.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    public void initData() {

    }

    public final void bindViews() {
        titleView = findViewById(R.id.title);
        ImageView backView = findViewById(R.id.back);
        webView = findViewById(R.id.webView);
        LinearLayout webBgLayout = findViewById(R.id.web_bg_layout);
        ImageView shareView = findViewById(R.id.iv_share);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are copied before super.onCreate because initViews reads title and content
        // and needs them set by the time it runs.
        Intent intent = getIntent();
        if (intent.hasExtra("WEB_TITLE")) {
            title = intent.getStringExtra("WEB_TITLE");
        }
        if (intent.hasExtra("WEB_CONTENT")) {
            content = intent.getStringExtra("WEB_CONTENT");
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
    }

}

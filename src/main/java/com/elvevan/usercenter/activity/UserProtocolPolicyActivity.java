/*
 * Shows the user agreement or the privacy policy in a WebView. The launching intent supplies the
 * URL and a position: position 0 picks the service-agreement title, and any other value, including
 * the -1 default, picks the privacy-policy title. configureWebView sets the page settings and
 * attaches the chrome and page clients, which receive the activity, before the first load.
 * Package-level static accessors expose the progress bar, the loading and result layouts, the
 * reconnect button, the web view and the loadFailed flag to code that holds only the activity.
 */
package com.elvevan.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elvevan.component.basecomponent.view.BaseActivity;
import com.elvevan.usercenter.R;

/**
 * 用户协议和隐私策略
 */
public class UserProtocolPolicyActivity extends BaseActivity {
    String url;
    ProgressBar progressBar;
    LinearLayout loadingLayout;
    /**
     * Cleared by each reload; read and set through the static accessors.
     */
    boolean loadFailed = false;
    LinearLayout resultLayout;
    Button reconnectButton;
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol_policy);
        initView();
        // Settings and clients are put in place before loadUrl, so the first load already reports
        // to the clients.
        configureWebView();
        webView.loadUrl(url);
    }

    private void initView() {
        setStatusBarBlack();
        setActionBarBlack();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        int position = intent.getIntExtra("position", -1);
        if (position == 0) {
            updateTitle(getString(R.string.user_service_protocol));
        } else {
            updateTitle(getString(R.string.uc_privacy_policy));
        }
        progressBar = findViewById(R.id.loading_progressBar);
        webView = findViewById(R.id.protocol_policy_wv);
        loadingLayout = findViewById(R.id.loading_layout);
        resultLayout = findViewById(R.id.loading_result_layout);
        reconnectButton = findViewById(R.id.loading_reconnect_refresh);
        reconnectButton.setOnClickListener(new ReloadClickListener());
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_DEFAULT uses cached data when it is valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode fits wide pages to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new ProtocolWebChromeClient(this));
        webView.setWebViewClient(new ProtocolWebViewClient(this));
    }

    private class ReloadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Reload shows the loading layout again, hides the result layout, reloads the same URL
            // and clears loadFailed for the new attempt.
            loadingLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
            loadFailed = false;
        }
    }

    static ProgressBar getProgressBar(UserProtocolPolicyActivity activity) {
        return activity.progressBar;
    }

    static LinearLayout getLoadingLayout(UserProtocolPolicyActivity activity) {
        return activity.loadingLayout;
    }

    static LinearLayout getResultLayout(UserProtocolPolicyActivity activity) {
        return activity.resultLayout;
    }

    static Button getReconnectButton(UserProtocolPolicyActivity activity) {
        return activity.reconnectButton;
    }

    static WebView getWebView(UserProtocolPolicyActivity activity) {
        return activity.webView;
    }

    static boolean isLoadFailed(UserProtocolPolicyActivity activity) {
        return activity.loadFailed;
    }

    static void setLoadFailed(UserProtocolPolicyActivity activity, boolean loadFailed) {
        activity.loadFailed = loadFailed;
    }
}

/*
 * Shows a web page whose address is fetched from a server. onActivityCreated binds the views,
 * configures the web view with the two client classes, and asks the presenter for the address. The
 * presenter calls back responseDataSuccess, which loads the URL, or responseDataError, which shows
 * the error layout. The loading layout, the error layout and the web view share visibility with
 * HallChromeClient and HallWebViewClient through public fields. The loadFailed flag tells the
 * page-finished handler whether it may show the web view.
 */
package com.elvevan.cmcchall.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvevan.cmcchall.R;
import com.elvevan.cmcchall.bean.HallUrlBean;
import com.elvevan.cmcchall.presenter.HallPresenter;
import com.elvevan.component.basecomponent.api.ResponseDataCallback;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.BasePresenterFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Acts as its own presenter's callback, so server results arrive on the fragment's methods rather
 * than on a separate listener.
 */
public class HallFragment extends BasePresenterFragment<HallPresenter> implements ResponseDataCallback<HallUrlBean> {

    /**
     * 网络加载的提示布局
     */
    public LinearLayout loadingLayout;
    /**
     * 加载结果提示布局
     */
    public LinearLayout loadingResultLayout;
    public Button reconnectButton;
    /**
     * 显示web页面
     */
    public WebView webView;
    /**
     * 加载失败
     */
    public boolean loadFailed = false;

    /**
     * Assigned in onCreateView. initViews looks up every child view through it, so initViews only
     * works after the view has been created.
     */
    public View mView;

    /**
     * 重新连接
     */
    private class ReconnectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingResultLayout.setVisibility(View.GONE);
            // Sends the same device parameters again; the error layout is hidden first so the
            // loading layout is what the user sees while waiting.
            requestHallData();
            // Cleared so that the next page to finish loading is allowed to make the web view
            // visible again.
            loadFailed = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because initWebSettings reads webView. The request comes last
        // so both clients are installed before any URL can be loaded.
        initViews();
        initWebSettings();
        requestHallData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载fragment布局
        mView = inflater.inflate(R.layout.fragment_hall, container, false);
        return mView;
    }

    /**
     * 是否可以返回上一个页面
     *
     * @return 是，否
     */
    public boolean canGoBackWeb() {
        // webView is null until initViews has run, so back handling before the view exists simply
        // reports false.
        return webView != null && webView.canGoBack();
    }

    /**
     * 回退到上一个网页
     */
    public void goBackWeb() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        webView = mView.findViewById(R.id.hall_webview);
        loadingLayout = mView.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingResultLayout = mView.findViewById(R.id.loading_result_layout);
        reconnectButton = mView.findViewById(R.id.loading_reconnect_refresh);
        reconnectButton.setOnClickListener(new ReconnectClickListener());
    }

    @Override
    public void responseDataError(String errorMessage) {
        // The error layout is shown for every error, while the log line is written only for a
        // non-empty message.
        showErrorState();
        if (!TextUtils.isEmpty(errorMessage)) {
            LogUtils.error("HallFragment", "responseDataError:" + errorMessage);
        }
    }

    @Override
    public void responseDataSuccess(ArrayList<HallUrlBean> data) {
        // A null or empty list returns without changing any view, so the loading layout stays up
        // with no error shown.
        if (data == null || data.size() == 0) {
            return;
        }
        // Only the first element is used; HallPresenter always builds a list with exactly one
        // entry.
        String url = data.get(0).getUrl();
        // clearCache(true) also drops cached files on disk, so every load fetches the page fresh.
        webView.clearCache(true);
        webView.loadUrl(url);
    }

    /**
     * 初始化webView设置
     */
    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM
        settings.setDomStorageEnabled(true);
        // 此方法用于解决 载入各个屏幕密度的图片
        settings.setUseWideViewPort(true);
        // 此方法用于解决 加载页面自适应
        settings.setLoadWithOverviewMode(true);
        // 网页放大缩小 设置为false不显示 默认为true 显示
        settings.setBuiltInZoomControls(false);
        // Network images stay blocked until HallWebViewClient.onPageFinished unblocks them,
        // letting text and layout appear first.
        settings.setBlockNetworkImage(true);//首先阻塞图片加载
        //设置滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Both clients keep a reference to this fragment and change its views directly. The web
        // view client also receives the same settings object so it can toggle image blocking.
        webView.setWebChromeClient(new HallChromeClient(this));
        webView.setWebViewClient(new HallWebViewClient(this, settings));
    }

    /**
     * 加载错误
     */
    public final void showErrorState() {
        // Besides switching the layouts, this sets loadFailed, which keeps a later onPageFinished
        // from showing the web view again.
        webView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingResultLayout.setVisibility(View.VISIBLE);
        reconnectButton.setVisibility(View.VISIBLE);
        loadFailed = true;
    }

    /**
     * 请求掌厅网页数据
     */
    public final void requestHallData() {
        JsonObject params = new JsonObject();
        params.addProperty("deviceid", SystemUtils.getDeviceId(getContext()));
        // Spaces are stripped from brand and model, so a model of "Pixel 4" is sent as "Pixel4".
        params.addProperty("brand", Build.BRAND.replace(" ", ""));
        params.addProperty("model", Build.MODEL.replace(" ", ""));
        // The number field is always sent as an empty string.
        params.addProperty("number", "");
        presenter.loadHallData(params);
    }

    @Override
    public HallPresenter createPresenter() {
        return new HallPresenter();
    }
}

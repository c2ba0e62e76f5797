/*
 * Handles page events for HallFragment's web view. When a page finishes, it hides the loading
 * layout and shows the web view unless the fragment marked the load as failed. It then re-enables
 * images that were blocked while loading. Main-frame errors switch the fragment to its error
 * layout. Links with the weixin or alipays scheme are handed to the matching installed app, or
 * trigger a toast when the app is missing. Every other link re-blocks images and loads inside the
 * web view.
 */
package com.elvevan.cmcchall.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elvevan.component.basecomponent.utils.DownloadUtil;
import com.elvevan.component.basecomponent.utils.LogUtils;

public class HallWebViewClient extends WebViewClient {

    public final HallFragment fragment;
    /**
     * The same WebSettings instance the fragment configured, so image blocking changed here
     * applies to that web view.
     */
    public final WebSettings settings;

    //在intent跳转时会用到
    public HallWebViewClient(HallFragment fragment, WebSettings settings) {
        super();
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.loadingLayout.getVisibility() == View.VISIBLE) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }
        // loadFailed guards this step: if an error was reported before the page finished, the web
        // view stays hidden behind the error layout.
        if (!fragment.loadFailed && fragment.webView.getVisibility() == View.GONE) {
            fragment.webView.setVisibility(View.VISIBLE);
        }

        //代码控制Web图片加载
        settings.setBlockNetworkImage(false);
        if (!settings.getLoadsImagesAutomatically()) {
            settings.setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors for sub-resources such as images or scripts are only logged; the error layout is
        // reserved for the main frame.
        LogUtils.error("HallFragment", "onReceivedError:" + error.getDescription());
        //判断是否为主页面报错
        if (request.isForMainFrame()) {
            fragment.showErrorState();
        }
    }

    //处理跳转微信
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        LogUtils.debug("HallFragment", "uri = " + uri);
        // Returning true for both app schemes stops the web view from trying to load them itself,
        // whether the app was launched or the toast was shown.
        if ("weixin".equals(uri.getScheme())) {
            boolean packageInstalled = DownloadUtil.isPackageInstalled(view.getContext(), "com.tencent.mm");
            if (!packageInstalled) {
                Toast.makeText(view.getContext(), "请检查微信是否安装", Toast.LENGTH_LONG).show();
            } else {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            return true;
        } else if ("alipays".equals(uri.getScheme())) {
            boolean packageInstalled = DownloadUtil.isPackageInstalled(view.getContext(), "com.eg.android.AlipayGphone");
            //支付宝客户端安装提示
            if (!packageInstalled) {
                Toast.makeText(view.getContext(), "请检查支付宝是否安装", Toast.LENGTH_LONG).show();
            } else {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            return true;
        } else {
            //代码控制Web先阻塞图片加载，页面加载完成后再放开
            settings.setBlockNetworkImage(true);
        }
        // For ordinary links the default implementation returns false, so the web view loads the
        // link itself.
        return super.shouldOverrideUrlLoading(view, request);
    }
}

/*
 * Hosts a WebView in a fragment and switches a NetworkDataStateView between loading, retry and
 * content states while a URL loads. Each loadUrl call attaches a page client, a download listener,
 * a chrome client, a long-press handler and a JavaScript bridge, starts the load, then logs one of
 * two analytics events chosen by URL prefix. A long press on an image downloads it in the
 * background and offers a dialog that saves it to external storage. The fragment also serves as
 * FullScreenHost for the chrome client, placing video in a container over the activity decor view
 * and forwarding upload results back to that client.
 */
package com.elvevan.component.basecomponent;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.basecomponent.web.FullScreenHost;
import com.elvevan.component.basecomponent.web.FullscreenHolder;
import com.elvevan.component.basecomponent.web.WebViewChromeClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("SpellCheckingInspection")
public class WebFragment extends BaseFragment implements FullScreenHost {

    /**
     * Hides the WebView with INVISIBLE and removes any retry action; onProgressChanged makes the
     * page visible again once loading reaches 20 percent.
     */
    private void showLoading() {
        dataStateView.updateState(true, false, false, true);
        dataStateView.setReconnectAction(false, null);
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only reached from a main-frame load error, and it attaches retryListener so a tap reloads.
     */
    private void showRetry() {
        dataStateView.updateState(false, true, false, false);
        dataStateView.setReconnectAction(true, retryListener);
    }

    /**
     * Clears the reconnect action so a tap on the state view does nothing once content is shown.
     */
    private void showContent() {
        dataStateView.updateState(false, true, true, true);
        dataStateView.setReconnectAction(false, null);
    }

    /**
     * Reloads currentUrl, the root URL, not the page that failed, so an error after in-page
     * navigation retries from the start. Nothing happens while currentUrl is empty.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(currentUrl)) {
                loadUrl(currentUrl);
            }
        }
    };

    /**
     * Root URL of this fragment, set by setUrlAndLoad or setCurrentUrl and restored in onCreate;
     * retry and canGoBackInWeb both compare against it.
     */
    protected String currentUrl;

    /**
     * Cached so onCreateView inflates and starts loading only once per fragment instance; later
     * calls return the same view.
     */
    private View rootView;

    private NetworkDataStateView dataStateView;
    private WebView webView;

    /**
     * Must run after inflation and before loadUrl, because loadUrl and the state helpers
     * dereference both views.
     */
    private void bindViews() {
        dataStateView = rootView.findViewById(R.id.web_data_state_view);
        webView = rootView.findViewById(R.id.web_view);
    }


    /**
     * Failures inside the event utility are caught and printed so analytics cannot interrupt page
     * loading.
     */
    private void reportOpenCount() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("click", "1");
            EventUtils.logEventWithParams("100015", "5G\u65b0\u7528\u6cd5\u8d44\u8baf\u6253\u5f00\u6b21\u6570", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as reportOpenCount, but with a different event id; loadUrl picks one of the
     * two.
     */
    private void reportH5Open() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("click", "1");
            EventUtils.logEventWithParams("100016", "H5\u4e13\u533a", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset by every loadUrl and set by a main-frame error; while true, onPageFinished and
     * onProgressChanged leave the retry state in place.
     */
    private boolean errorShown;

    /**
     * Null or empty URLs return at once, so a fragment created without a URL keeps its freshly
     * inflated views. Each call builds new clients and re-adds the bridge, replacing those set by
     * earlier calls.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showLoading();
        errorShown = false;
        SystemUtils.configureWebView(webView);

        WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL returns false and leaves the navigation to the WebView's default
                // handling.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // Non-empty links load in this same WebView and return true, so navigation stays
                // in the fragment and builds up the back history.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to retry; a failed image or script on an
                // otherwise working page is ignored.
                if (request.isForMainFrame()) {
                    errorShown = true;
                    showRetry();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load, so the flag stops it from
                // covering the retry view.
                if (!errorShown) {
                    showContent();
                }
            }
        };

        webView.setWebViewClient(mWebViewClient);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
                                        String mimeType, long contentLength) {
                // Every download is passed to openExternalLink, which opens it in another app only
                // if it matches the http/https pattern.
                openExternalLink(downloadUrl);
            }
        });

        // Stored in a field because onActivityResult forwards upload and file-chooser results to
        // this same client.
        chromeClient = new WebViewChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                LogUtils.debug("===>webview..........setOnLongClickListener");
                // Returning true consumes the long press only for image hits, so other long
                // presses keep the WebView's default behaviour.
                return handleHitTest();
            }
        });

        // 增加本地对象
        webView.addJavascriptInterface(new JsBridge(), "optimal");

        webView.loadUrl(url);
        webView.requestFocus();
        // The event is chosen after the load starts: URLs with the fixed H5 zone prefix log one
        // event, all other URLs log the open-count event.
        if (url != null && url.startsWith("http://h5zone.example:8099/")){
            reportH5Open();
        } else {
            reportOpenCount();
        }
    }

    /**
     * For image and image-anchor hits, getExtra holds the image URL; a non-empty one starts
     * downloadImage and returns true, and every other case returns false.
     */
    private boolean handleHitTest() {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            if (!TextUtils.isEmpty(result.getExtra())) {
                downloadImage(result.getExtra());
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the URL the new root, so canGoBackInWeb and retry use it, and loads it at once.
     */
    public void setUrlAndLoad(String url) {
        currentUrl = url;
        loadUrl(currentUrl);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "mWebLink" key that onSaveInstanceState writes, so a recreated fragment
        // reloads the same root URL in onCreateView.
        if (savedInstanceState != null) {
            currentUrl = savedInstanceState.getString("mWebLink");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_web_fragment, container, false);
            bindViews();
            loadUrl(currentUrl);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the WebView before destroying it, blanks its content, stops loading and clears
        // both clients so no later callback reaches this fragment. Setting the field to null makes
        // canGoBackInWeb and goBackInWeb skip it afterwards.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (null != parent) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        // Cancels a pending image download and closes the save dialog, so neither outlives the
        // fragment.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        if (saveDialog != null) {
            saveDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mWebLink", currentUrl);
    }

    private WebViewChromeClient chromeClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes come from WebViewChromeClient; any other code is ignored and not passed to
        // super.
        if (requestCode == WebViewChromeClient.UPLOAD_REQUEST_CODE) {
            chromeClient.onUploadResult(data, resultCode);
        } else if (requestCode == WebViewChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            chromeClient.onFileChooserResult(data, resultCode);
        }
    }

    public boolean canGoBackInWeb() {
        // True only when the WebView has history and is not on the root URL. Example: root A, user
        // opens B, so getUrl is B and it returns true; back on A, getUrl equals currentUrl and it
        // returns false even if history exists, leaving back handling to the host.
        return null != webView && !TextUtils.equals(currentUrl, webView.getUrl()) && webView.canGoBack();
    }

    public void goBackInWeb() {
        if (null != webView) {
            webView.goBack();
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        // Runs once per load: progress 10 does nothing, 25 reveals the page; after that the
        // VISIBLE check fails until showLoading hides the WebView again. A main-frame error keeps
        // the page hidden.
        if (!errorShown && webView.getVisibility() != View.VISIBLE && progress >= 20) {
            webView.setVisibility(View.VISIBLE);
            dataStateView.setVisibility(View.GONE);
            showContent();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Null means the chrome client gets no custom view to show while video loads.
        return null;
    }

    /**
     * Page titles are ignored.
     */
    @Override
    public void updateTitle(WebView view, String title) {

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Depends on the fragment being attached, because getActivity is dereferenced directly.
        getActivity().setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        // Lets the chrome client start a chooser through this fragment, so the result comes back
        // to onActivityResult.
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void fullViewAddView(View view) {
        // Wraps the video view in a new FullscreenHolder placed over the decor view; each call
        // replaces fullscreenContainer with a new holder.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getContext());
        fullscreenContainer.addView(view);
        decor.addView(fullscreenContainer);
    }

    /**
     * Null until fullViewAddView runs, so onVideoShown and onVideoHiding depend on that call
     * coming first.
     */
    private FrameLayout fullscreenContainer;

    @Override
    public FrameLayout getVideoContainer() {
        return fullscreenContainer;
    }

    @Override
    public void onVideoShown() {
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoShowing() {
        // The WebView stays hidden while video is fullscreen and is shown again in onVideoHidden.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onVideoHiding() {
        fullscreenContainer.setVisibility(View.GONE);
    }

    @Override
    public void onVideoHidden() {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still open.
     */
    private AlertDialog saveDialog;

    /**
     * Computed once when the class loads, from the external storage root.
     */
    static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/optimal/Download";

    private void showSaveImageDialog(final String identificationAddress, final Bitmap bitmapImage,
                                     final String imageUrl) {
        // Expects downloadTask to be set, which holds when this is reached from the task's own
        // onPostExecute.
        downloadTask.cancel(true);
        String[] picAddressList;
        // The second item, copying the identification address, appears only for a non-null
        // address; the caller in this class passes null, so only the save item is offered.
        if (identificationAddress != null) {
            picAddressList = new String[2];
            picAddressList[0] = getResources().getString(R.string.base_save_image_to_album);
            picAddressList[1] = getResources().getString(R.string.base_save_image_identification_code);
        } else {
            picAddressList = new String[1];
            picAddressList[0] = getResources().getString(R.string.base_save_image_to_album);
        }
        saveDialog = new AlertDialog.Builder(getContext())
                .setTitle("\u8bf7\u9009\u62e9")
                .setItems(picAddressList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into picAddressList, so 0 saves the image and 1
                        // copies the address.
                        switch (which) {
                            case 0:
                                if (writeImageFile(getContext(), bitmapImage, imageUrl)) {
                                    Toast.makeText(getContext(), "保存图片成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "保存图片失败", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                copyToClipboard(identificationAddress);
                                break;
                            default:
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Holds only the most recent download; each image long press starts a new task and overwrites
     * this reference.
     */
    private AsyncTask downloadTask;

    private void downloadImage(String url) {
        class DownloadImageTask extends AsyncTask<Void, Void, Bitmap> {
            private String imgUrl;

            DownloadImageTask(String url) {
                imgUrl = url;
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    URL picUrl = new URL(imgUrl);
                    // 获得连接
                    HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
                    // Waits up to 6 seconds to connect and 5 seconds per read; any status other
                    // than 200 returns null, so no dialog appears.
                    conn.setConnectTimeout(6000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);

                    conn.connect();

                    final int code = conn.getResponseCode();

                    if (code != 200) {
                        return null;
                    }

                    InputStream response = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, and that also leads to
                    // no dialog.
                    Bitmap bitmap = BitmapFactory.decodeStream(response);
                    response.close();
                    return bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread, so it can open the dialog directly.
                if (bitmap != null) {
                    showSaveImageDialog(null, bitmap, imgUrl);
                }
            }
        }
        downloadTask = new DownloadImageTask(url).execute(new Void[0]);
    }

    /**
     * Created once and reused, so repeated copies show the same Toast instance instead of new
     * ones.
     */
    private Toast toast;

    private void copyToClipboard(String content) {
        // Needs an attached fragment, since getContext is dereferenced for the clipboard service
        // and the Toast.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
        if (toast == null) {
            toast = Toast.makeText(getContext(), R.string.base_copy_success, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Every event carries the app name, the resource id and paramKey set to "1", so callers choose
     * which action the event records.
     */
    private void reportClickEvent(String eventId, String eventName, String paramKey, String appName, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("appname", appName);
        params.put("resourceId", id);
        params.put(paramKey, "1");
        EventUtils.logEventWithParams(eventId, eventName, params);
    }

    public void loadHtml(String html) {
        // Html.fromHtml followed by toString gives the markup's text with its tags removed, and
        // that text is what the WebView loads.
        webView.loadData(Html.fromHtml(html).toString(), "text/html", "UTF-8");
    }

    /**
     * Changes the root URL without loading, which affects retry and canGoBackInWeb.
     */
    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    private boolean activeFlag = true;

    //打开外部链接
    private void openExternalLink(String link) {
        String reg = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
        Pattern patt = Pattern.compile(reg.trim());
        Matcher matcher = patt.matcher(link.trim());
        if (matcher.matches()) {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Exposed to page scripts under the name "optimal". Each method catches its own exceptions, so
     * a missing target activity only prints a stack trace.
     */
    private class JsBridge{

        @JavascriptInterface
        public void playGame(String id, String name, String introduction,
                                     String score, String appStatus, String gameLink, String iconLink){
            try {
                // 记录云游戏游玩点击事件
                reportClickEvent("100009", "\u4e91\u6e38\u620f\u6e38\u73a9",
                        "play",name,id);

                Intent intent = new Intent("android.intent.action.play.game");
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("introduction", introduction);
                intent.putExtra("score", Float.valueOf(score));
                intent.putExtra("status", appStatus);
                intent.putExtra("gameLink", gameLink);
                intent.putExtra("iconLink", iconLink);
                intent.putExtra("type", "2");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LogUtils.debug("WebFragment......playGame()...appStatus:" + appStatus);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showGameDetail(String appId) {
            try {
                Intent intent = new Intent("optimal.action.game.detail");
                intent.putExtra("detail_id", appId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Differs from showAppDetialOnly only by the isNeedDownLoad extra set to true.
         */
        @JavascriptInterface
        public void showAppDetial(String appId) {
            try {
                Intent intent = new Intent("android.intent.action.PackageDetailActivity");
                intent.putExtra("detail_id", appId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isNeedDownLoad", true);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showAppDetialOnly(String appId) {
            try {
                Intent intent = new Intent("android.intent.action.PackageDetailActivity");
                intent.putExtra("detail_id", appId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void copyAndToast(String url) {
            try {
                copyToClipboard(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Finishes the whole host activity; it does not step back through web history.
         */
        @JavascriptInterface
        public void goBack() {
            try {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goSearch() {
            try {
                Intent intent = new Intent("optimal.action.search.activity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将Bitmap写入sd卡，并通知媒体库
     */
    private static boolean writeImageFile(
            Context context, Bitmap bitmap, String imageUrl) {
        // The file name is the last URL segment plus ".jpg": ".../img/cat.png" becomes
        // "cat.png.jpg". Trailing empty segments are dropped by split, so "a/b/" yields "b.jpg",
        // and an existing file with that name is overwritten.
        String[] picNameArray = imageUrl.split("/");
        String picName = picNameArray[picNameArray.length - 1] + ".jpg";

        boolean result;

        File dir = new File(DOWNLOAD_DIR);
        // The result of mkdirs is not checked; a directory that cannot be created surfaces as an
        // IOException when the stream opens, and the method returns false.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File picFile = new File(dir, picName);

        try {
            FileOutputStream outputStream = new FileOutputStream(picFile);
            // 写入该文件输出流
            result = bitmap.compress(
                    Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // 发送一条消息给媒体库
            Uri uri = Uri.fromFile(picFile);
            // Asks the media scanner to index the new file so it shows in gallery apps.
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            // 释放 bitmap
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return result;
    }
}

/*
 * Chrome callbacks for the H5 container's WebView. Page alerts and confirms become non-cancellable
 * native dialogs whose buttons complete the JsResult, and load progress goes to the optional
 * WebProgress bar. For an upload field, the callback the WebView supplies is stored, flag is set
 * to 1 and a sheet offers the camera or the album. The host activity must pass its results to
 * handleActivityResult, which answers the stored callback once, clears both callbacks and resets
 * flag to 0.
 */
package com.zalrovik.advsdk.fuse.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zalrovik.advsdk.fuse.listener.ZQWebViewListener;

/**
 * The chrome client of the H5 container: the page's alert and confirm dialogs, the load bar, and
 * the file chooser of an upload field, which offers the camera or the album.
 */
public class WebChromeHandler extends WebChromeClient {

    /**
     * Request codes that the host activity sees in onActivityResult; handleActivityResult ignores
     * every other code.
     */
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_ALBUM = 102;

    public final Activity activity;
    public ZQWebViewListener listener;
    public WebProgress progressBar;
    /** The upload field waiting for a file (one of the two, by the page's WebView version). */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /** 1 while the camera or album is open; WebViewController's onResume answers "no file" when 0. */
    public int flag = 0;
    /** Where the camera writes its picture. */
    public Uri cameraUri;

    public WebChromeHandler(Activity activity) {
        this.activity = activity;
    }

    public static Activity getActivity(WebChromeHandler handler) {
        return handler.activity;
    }

    public void setListener(ZQWebViewListener listener) {
        this.listener = listener;
    }

    public void setProgressBar(WebProgress progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is optional; without one, progress is simply not shown.
        super.onProgressChanged(view, newProgress);
        if (progressBar != null) {
            progressBar.setWebProgress(newProgress);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", new JsConfirmClickListener2(this, result))
                .setCancelable(false)
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", new JsConfirmClickListener(this, result))
                .setNegativeButton("取消", new JsCancelClickListener(this, result))
                .setCancelable(false)
                .show();
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        // Older WebViews call this one, with a callback for a single Uri.
        uploadMessage = callback;
        showChooser();
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Newer WebViews call this one; returning true promises to answer the callback later,
        // through handleActivityResult or the sheet's cancel.
        uploadMessageAboveL = callback;
        showChooser();
        return true;
    }

    public final void showChooser() {
        flag = 1;
        ActionSheetDialog sheet = new ActionSheetDialog(activity, uploadMessage, uploadMessageAboveL);
        // The camera row is added first, so it is position 0 and the album row is position 1.
        sheet.addItem("拍照", new CameraPickListener(this));
        sheet.addItem("相册", new AlbumPickListener(this));
        sheet.show();
    }

    /** Opens the camera; the picture comes back through handleActivityResult. */
    public static void triggerImageChooser(WebChromeHandler handler) {
        // ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT makes the camera write the full picture to the
        // given uri instead of returning it in the result intent, which is why
        // handleActivityResult uses cameraUri for REQUEST_CAMERA.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The current milliseconds in the name give each shot its own file in the external cache
        // dir.
        java.io.File file = new java.io.File(handler.activity.getExternalCacheDir(),
                "upload_" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            handler.cameraUri = FileProvider.getUriForFile(handler.activity,
                    handler.activity.getPackageName() + ".advsdk.FileProvider", file);
        } else {
            handler.cameraUri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, handler.cameraUri);
        handler.activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Hands the picked picture (or none, when cancelled) to the waiting upload field. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        Uri picked = null;
        // Any result other than RESULT_OK, such as backing out of the camera, leaves picked null,
        // and that null is still delivered so that the field is released.
        if (resultCode == Activity.RESULT_OK) {
            // The album returns its pick as the data uri of the result intent.
            picked = requestCode == REQUEST_CAMERA ? cameraUri : (data == null ? null : data.getData());
        }
        if (uploadMessageAboveL != null) {
            // The array form wraps the single uri; null means "no file".
            uploadMessageAboveL.onReceiveValue(picked == null ? null : new Uri[]{picked});
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(picked);
        }
        // Both callbacks are cleared, so a later result cannot answer a field a second time.
        uploadMessageAboveL = null;
        uploadMessage = null;
        flag = 0;
    }
}

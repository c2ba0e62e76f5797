/*
 * Shows an interstitial ad image in a dialog and reports its click, close, app-open and download
 * events to the SDK. showAd must run first: it assigns contentLayout and adData, loads the first
 * ad image with rounded corners through Glide, and wires the image and the surrounding layout to
 * separate click listeners. onTouch records press and release positions relative to contentLayout,
 * and clickReport and closeReport send them along with the timing. The static accessors let those
 * listener classes reach the reports, the data and the layout.
 */
package com.elvevan.component.advertising.views;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elvevan.component.advertising.R;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

public class InsertScreenAdDialog extends Dialog implements View.OnTouchListener {

    /**
     * Null until showAd runs; onTouch, dismissLater and both gesture reports dereference it.
     */
    public LinearLayout contentLayout;
    /**
     * Kept so that showAd can reach the application context for Glide.
     */
    public Context context;
    public AdBean.DataBean adData;
    public long downTime;
    public long upTime;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int downOffsetX;
    public int downOffsetY;
    public int upOffsetX;
    public int upOffsetY;

    /**
     * Applies the MyDialog style and sets the layout at once, so findViewById works in showAd.
     */
    public InsertScreenAdDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        setContentView(R.layout.dialog_insert_screen_ad);
    }

    // Accessors used by the listener and callback classes of this package.
    public static void scheduleDismiss(InsertScreenAdDialog dialog) {
        dialog.dismissLater();
    }

    public static AdBean.DataBean getAdData(InsertScreenAdDialog dialog) {
        return dialog.adData;
    }

    public static void reportClick(InsertScreenAdDialog dialog) {
        dialog.clickReport();
    }

    public static boolean reportOpenAppByPkgName(InsertScreenAdDialog dialog) {
        return dialog.openAppByPkgNameReport();
    }

    public static void reportStartDownload(InsertScreenAdDialog dialog) {
        dialog.startDownloadReport();
    }

    public static boolean reportOpenAppByDeepLink(InsertScreenAdDialog dialog) {
        return dialog.openAppByDeepLinkReport();
    }

    public static void reportClose(InsertScreenAdDialog dialog) {
        dialog.closeReport();
    }

    public static LinearLayout getContentLayout(InsertScreenAdDialog dialog) {
        return dialog.contentLayout;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same arithmetic as the feed view but measured against contentLayout. With the layout at
        // screen (0, 200) and a tap at (40, 60), downX/Y become 40/260. Returning false lets
        // clicks still reach the listeners.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                int[] location = new int[2];
                contentLayout.getLocationOnScreen(location);
                int startX = location[0];
                int startY = location[1];
                downOffsetX = (int) event.getX();
                downOffsetY = (int) event.getY();
                downX = (int) event.getX() + startX;
                downY = (int) event.getY() + startY;
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                int[] location1 = new int[2];
                contentLayout.getLocationOnScreen(location1);
                int startX1 = location1[0];
                int startY1 = location1[1];
                upOffsetX = (int) event.getX();
                upOffsetY = (int) event.getY();
                upX = (int) event.getX() + startX1;
                upY = (int) event.getY() + startY1;
                break;
        }
        return false;
    }

    public void showAd(AdBean.DataBean adData, final InsertScreenAdCallback callback) {
        contentLayout = findViewById(R.id.content_lin);
        ImageView imageView = findViewById(R.id.content_iv);
        this.adData = adData;
        // Loading through the application context ties the request to the application's lifecycle
        // instead of the dialog's. The ad image list must be non-empty.
        RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext()).load(this.adData.getAd_imgs().get(0));
        // RoundedCorners takes a radius in pixels, here 60.
        builder.apply(bitmapTransform(new RoundedCorners(60)));
        // ImageLoadListener receives the show callback and the image view to act on the load
        // result.
        builder.listener(new ImageLoadListener(this, callback, imageView));
        builder.into(imageView);
        // Taps on the image go to ActionClickListener, and taps on the layout around it go to
        // CloseClickListener.
        imageView.setOnClickListener(new ActionClickListener(this));
        contentLayout.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Builds the same gesture MacroInfo as clickReport, with a requested size of 780 by 1040 and
     * the content layout's current size, and sends it as a close event.
     */
    public final void closeReport() {
        Log.d("InsertScreenAdDialog", "closeReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        info.req_height = 1040;
        info.req_width = 780;
        info.adv_width = contentLayout.getWidth();
        info.adv_height = contentLayout.getHeight();
        info.down_x = downX;
        info.down_y = downY;
        info.up_x = upX;
        info.up_y = upY;
        info.down_offset_x = downOffsetX;
        info.down_offset_y = downOffsetY;
        info.up_offset_x = upOffsetX;
        info.up_offset_y = upOffsetY;
        info.click_duration = upTime - downTime;
        info.click_sec_duration = (upTime - downTime) / 1000;
        info.up_time = upTime;
        info.down_time = downTime;
        SdkManager.getInstance().close(getContext(), info, adData.getAd_id(), adData.getReport_id());
    }

    /**
     * Posts ExposureReportTask on contentLayout's queue, so it runs later on the UI thread.
     * Calling it before showAd throws NullPointerException.
     */
    public final void dismissLater() {
        contentLayout.post(new ExposureReportTask(this));
    }

    /**
     * Example: a press at 1000 ms and a release at 1800 ms give click_duration 800 and
     * click_sec_duration 0.
     */
    public final void clickReport() {
        Log.d("InsertScreenAdDialog", "clickReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        info.req_height = 1040;
        info.req_width = 780;
        info.adv_width = contentLayout.getWidth();
        info.adv_height = contentLayout.getHeight();
        info.down_x = downX;
        info.down_y = downY;
        info.up_x = upX;
        info.up_y = upY;
        info.down_offset_x = downOffsetX;
        info.down_offset_y = downOffsetY;
        info.up_offset_x = upOffsetX;
        info.up_offset_y = upOffsetY;
        info.click_duration = upTime - downTime;
        info.click_sec_duration = (upTime - downTime) / 1000;
        info.up_time = upTime;
        info.down_time = downTime;
        SdkManager.getInstance().click(getContext(), info, adData.getAd_id(), adData.getReport_id());
    }

    /**
     * Returns the SDK's result unchanged; the constant 2 is passed as given.
     */
    public final boolean openAppByDeepLinkReport() {
        Log.d("InsertScreenAdDialog", "openAppByDeepLinkReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        return SdkManager.getInstance().openAppByDeepLink(getContext(), info, adData.getAd_id(), adData.getReport_id(),
                adData.getDeep_link(), 2);
    }


    /**
     * Needs getApp to be non-null and returns the SDK's result unchanged.
     */
    public final boolean openAppByPkgNameReport() {
        Log.d("InsertScreenAdDialog", "openAppByPkgNameReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        return SdkManager.getInstance().openAppByPkgName(getContext(), info, adData.getAd_id(), adData.getReport_id(),
                adData.getApp().getApp_package(), 2);
    }


    /**
     * A DownloadToastCallback is attached, so a started download shows a toast in this dialog's
     * context.
     */
    public final void startDownloadReport() {
        Log.d("InsertScreenAdDialog", "startDownloadReport: ");
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();
        SdkManager.getInstance().startDownload(getContext(), info, adData.getAd_id(), adData.getReport_id(),
                adData.getApp().getApp_package(), 2, new DownloadToastCallback(this));
    }

    /**
     * Supplied to showAd; onAdShown receives this dialog.
     */
    public interface InsertScreenAdCallback {
        void onAdShown(InsertScreenAdDialog dialog);

        void onAdClick();
    }


}

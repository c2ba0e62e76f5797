/*
 * Loads the notification icons for one PushInfo on a background thread, then hands that PushInfo
 * to PushNotificationManager for posting. Each URL is fetched in turn through Glide, blocking on
 * submit().get(), and the bitmap is appended to the list that PushInfo later reads through
 * getBitmap. Any exception stops the loop, so bitmaps already added stay and later ones are
 * missing. The finally block posts the notification in every case, with however many icons were
 * loaded.
 */
package com.elvevan.component.push.notification;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class PushImageLoadTask implements Runnable {
    public final PushInfo pushInfo;
    public final List imageUrls;
    public final ArrayList bitmaps;
    public final Context context;
    public final PushInfo notifyInfo;

    public PushImageLoadTask(PushInfo pushInfo, List imageUrls, ArrayList bitmaps, Context context, PushInfo notifyInfo) {
        this.pushInfo = pushInfo;
        this.imageUrls = imageUrls;
        this.bitmaps = bitmaps;
        this.context = context;
        this.notifyInfo = notifyInfo;
    }

    @Override
    public void run() {
        try {
            RequestOptions useTime = new RequestOptions();
            // Built once and shared by every request in the loop: no animation, center crop, then
            // corners rounded with an 8 px radius.
            useTime.dontAnimate().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(8)});
            for (String url : (List<String>) this.imageUrls) {
                RequestBuilder builder = Glide.with(this.context).asBitmap();
                builder.apply(useTime);
                builder.load(url);
                // Each request is sized to a 36 dp square, and results are appended in URL order.
                this.bitmaps.add(builder.submit(SystemUtils.dpToPx(36), SystemUtils.dpToPx(36)).get());
            }
        } catch (Exception e) {
            LogUtils.error("PushInfo", "loadPushImgAndUpdateView Exception", e.fillInStackTrace());
        } finally {
            // Post the notification whether or not the icons could be loaded.
            List<PushInfo> list = new ArrayList<>();
            list.add(this.notifyInfo);
            PushNotificationManager.getInstance().asyncPostNotifications(list);
        }
    }
}

/*
 * IntentService that handles intents one at a time on its worker thread. The actionInitX5 intent
 * starts X5 environment setup and then a core preload through QbSdk. The actionCheckGame intent
 * reads the game details from the intent extras and hands them to NetApi.checkGame with a
 * FavoriteCallback. On Android O and later, onCreate puts the service in the foreground with a
 * low-importance notification.
 */
package com.zalrovik.advsdk.fuse.view;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.zalrovik.advsdk.R;
import com.zalrovik.advsdk.dm.net.NetApi;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.util.SdkLog;

public class ZQFuseService extends IntentService {
    public static String actionInitX5 = "init_x5";
    public static String actionCheckGame = "check_game";
    /** Sent when the game's APK was installed; the service has no work for it. */
    public static String actionGameInstalled = "game_installed";
    /**
     * onHandleIntent does not match this action or the delete action, so such an intent only
     * reaches the closing log line.
     */
    public static String actionAddHistory = "com.elvevan.optimal.addHistory";
    public static String actionDeleteHistory = "com.elvevan.optimal.deleteHistory";
    public Context context;
    public String tag = ZQFuseService.class.getSimpleName();

    public ZQFuseService() {
        super("ZQFuseService");
        // The callback is built once per service instance and is later handed to
        // QbSdk.initX5Environment.
        this.preInitCallback = new PreInitListener(this);
    }

    public QbSdk.PreInitCallback preInitCallback;


    /**
     * Skips the preload when QbSdk reports that the core is already initialised, so repeated init
     * intents do no further work; no callback is passed to preInit.
     */
    public final void preInitX5WebCore() {
        if (!QbSdk.isTbsCoreInited()) {
            Log.e(FuseConstants.TAG, "预加载中...preinitX5WebCore");
            QbSdk.preInit(getApplicationContext(), null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        // On Android O and later, a service started with startForegroundService must call
        // startForeground promptly. The channel must exist before a notification that names it is
        // built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "5G";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "5G助手", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this, channelId)
                    .setSmallIcon(R.drawable.zq_sdk_notification)
                    .setWhen(System.currentTimeMillis())
                    .setContentText("5G助手服务正在运行")
                    .build();
            // 88888 is the notification id; posting another notification with this id would
            // replace this one.
            startForeground(88888, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(this.tag, "onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onHandleIntent thread:" + Thread.currentThread());
        // Every intent must carry an action, because the action is used without a null check.
        String action = intent.getAction();
        if (action.equals(actionInitX5)) {
            initX5Environment();
            preInitX5WebCore();
        } else if (action.equals(actionCheckGame)) {


            // A missing extra comes through as null and is passed on unchanged.
            String url = intent.getStringExtra("url");
            String icon_url = intent.getStringExtra("icon_url");
            String game_id = intent.getStringExtra("game_id");
            String detail_url = intent.getStringExtra("detail_url");
            String name = intent.getStringExtra("name");
            String des = intent.getStringExtra("description");
            String score = intent.getStringExtra("score");


            //根据game_id查询游戏信息
            NetApi.checkGame(this, game_id, new FavoriteCallback(this, game_id, url, detail_url, icon_url, name, des, score));
        }
        Log.i(this.tag, "onHandleIntent end");


    }

    /**
     * Returns the context stored in onCreate, which is the service itself, or null if onCreate has
     * not run yet.
     */
    public static Context getServiceContext(ZQFuseService service) {
        return service.context;
    }

    /**
     * The super call is required, because IntentService's onStart is what queues the intent for
     * onHandleIntent.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onStartFunseService");
    }


    /**
     * x5内核初始化接口
     */
    public final void initX5Environment() {
        // Passes the PreInitListener built in the constructor, so QbSdk reports its init results
        // to this service.
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
        Log.e(FuseConstants.TAG, "预加载中222...");
    }

}

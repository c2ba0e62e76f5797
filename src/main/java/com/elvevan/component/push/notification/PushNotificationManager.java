/*
 * Builds, caches, updates and cancels Android notifications for push messages, and later turns
 * taps on them into app navigation. Each message is keyed by the string form of its notification
 * id in three maps: custom views, built Notification objects and the message itself. Showing,
 * reposting, cancelling and click handling all read and write that shared state. showNotification
 * clears old state, builds a Notification on the "5G_push" channel, fills an expanded RemoteViews
 * layout by push type, attaches PendingIntents aimed at PushNotifiClickActivity and posts it.
 * handleClick takes the id, action code and item index those intents carry, then launches, reports
 * and redraws.
 */
package com.elvevan.component.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.PushNotificationBean;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.push.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class PushNotificationManager {
    /**
     * Shared by every instance and single-threaded, so the batches queued by
     * asyncShowNotifications and asyncPostNotifications run one after another in submission order,
     * never in parallel with each other.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Offset added to the time-based request code in buildPendingIntent. getAndIncrement is
     * atomic, so two threads building intents at once still get different offsets. The int sum may
     * wrap to a negative value, which PendingIntent accepts as a request code.
     */
    private static final AtomicInteger requestCodeSeq = new AtomicInteger();

    /**
     * Holds the most recently constructed manager. It stays null until the constructor runs.
     * handleClick reposts through it rather than through this.
     */
    public static PushNotificationManager instance = null;
    public Context context;
    public NotificationManager notificationManager;
    /**
     * Maps keyed by String.valueOf(notificationId), so id 17 is stored under "17". An id with no
     * custom layout never gets an entry here, because getRemoteViews does not store null.
     */
    public HashMap<String, RemoteViews> remoteViewsMap;
    /**
     * Holds the built Notification for each id. Later contentIntent and bigContentView assignments
     * mutate this same object, and postNotification reposts it.
     */
    public HashMap<String, Notification> notificationMap;
    /**
     * Holds message data so handleClick can find a message from nothing but its id.
     * cancelNotification removes the entry; showNotification puts it back.
     */
    public HashMap<String, PushInfo> pushItemMap;

    /**
     * The static instance is published before initAll runs. The context must be non-null, because
     * initNotificationManager calls getSystemService on it.
     */
    public PushNotificationManager(Context context) {
        this.instance = this;
        this.context = context;
        initAll();
    }

    public Context getContext() {
        return context;
    }

    public static PushNotificationManager getInstance() {
        return instance;
    }

    /**
     * Each init step creates its object only when the field is still null. Repeated calls, as in
     * showNotificationsNow and cancelNotifications, therefore keep every cached entry.
     */
    public final void initAll() {
        initRemoteViewsMap();
        initNotificationMap();
        initPushItemMap();
        initNotificationManager();
    }

    public final void initRemoteViewsMap() {
        if (remoteViewsMap != null) {
            return;
        }
        remoteViewsMap = new HashMap<>();
    }

    public final void initNotificationMap() {
        if (notificationMap != null) {
            return;
        }
        notificationMap = new HashMap<>();
    }

    public final void initPushItemMap() {
        if (pushItemMap != null) {
            return;
        }
        pushItemMap = new HashMap<>();
    }

    public final void initNotificationManager() {
        if (notificationManager != null) {
            return;
        }
        // Fetched once and reused for channel creation, notify and cancel.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Queues a PushInstanceTask holding the whole list on the shared executor and returns at once,
     * without waiting for it to run.
     */
    public void asyncShowNotifications(List<PushInfo> pushInfos) {
        PushInstanceTask pushInstanceTask = new PushInstanceTask(this, pushInfos);
        executor.execute(pushInstanceTask);
    }

    /**
     * Like asyncShowNotifications, but queues a PushStaticTask instead.
     */
    public void asyncPostNotifications(List<PushInfo> pushInfos) {
        PushStaticTask pushStaticTask = new PushStaticTask(this, pushInfos);
        executor.execute(pushStaticTask);
    }

    /**
     * Runs on the caller's thread and shows messages in list order. A null list throws
     * NullPointerException from the for-each loop.
     */
    public final void showNotificationsNow(List<PushInfo> pushInfos) {
        initAll();
        for (PushInfo pushInfo : pushInfos) {
            showNotification(pushInfo);
        }
    }

    /**
     * Reposts without cancelling or refilling anything. getRemoteViews and buildNotification
     * return the cached objects when present, so edits already made to them stay visible, such as
     * a row hidden in handleClick. With nothing cached, the result is a fresh Notification, and
     * possibly a blank RemoteViews, with no filled text or click intents.
     */
    public final void postNotification(PushInfo pushInfo) {
        RemoteViews remoteViews = getRemoteViews(pushInfo);
        Notification notification = buildNotification(pushInfo);
        setBigContentView(notification, remoteViews);
        sendNotification(pushInfo, notification);

    }

    /**
     * The order matters. Cancelling first empties all three caches for this id, so the next two
     * calls create fresh objects instead of returning stale ones. setClickListeners later calls
     * buildNotification again and receives the instance cached at the buildNotification line
     * below. Its contentIntent therefore lands on the Notification that sendNotification posts.
     */
    public final void showNotification(PushInfo pushInfo) {

        cancelNotification(pushInfo);

        RemoteViews remoteViews = getRemoteViews(pushInfo);
        // Cached before the click intents are built, so any tap that arrives after posting can be
        // resolved by getPushItem.
        cachePushItem(pushInfo);

        Notification notification = buildNotification(pushInfo);

        fillContentViews(pushInfo, remoteViews);
        setTitleText(pushInfo, remoteViews);
        setTimeText(pushInfo, remoteViews);
        setContentText(pushInfo, remoteViews);
        setClickListeners(pushInfo, remoteViews);

        setBigContentView(notification, remoteViews);
        sendNotification(pushInfo, notification);
    }

    /**
     * Removes the posted notification and all cached entries for its id. Removing an absent key
     * does nothing. notificationManager is used without a null check, so it relies on the
     * constructor's initAll having run.
     */
    public final void cancelNotification(PushInfo pushInfo) {
        notificationManager.cancel(pushInfo.getNotificationId());
        String pushId = String.valueOf(pushInfo.getNotificationId());
        if (remoteViewsMap != null && remoteViewsMap.containsKey(pushId)) {
            remoteViewsMap.remove(pushId);
        }
        if (notificationMap != null && notificationMap.containsKey(pushId)) {
            notificationMap.remove(pushId);
        }
        if (pushItemMap != null && pushItemMap.containsKey(pushId)) {
            pushItemMap.remove(pushId);
        }
    }

    public void cancelNotifications(List<PushInfo> pushInfos) {
        initAll();
        for (PushInfo pushInfo : pushInfos) {
            cancelNotification(pushInfo);
        }
    }

    /**
     * Returns the cached view when one exists. A layoutId of 0 or less means no custom layout:
     * null is returned and nothing is cached, so each later call checks again. The fill and
     * listener methods treat null as "skip view work".
     */
    public final RemoteViews getRemoteViews(PushInfo pushInfo) {
        RemoteViews remoteViews = remoteViewsMap.get(String.valueOf(pushInfo.getNotificationId()));
        if (remoteViews != null) {
            return remoteViews;
        }

        int layoutId = pushInfo.getLayoutId();
        if (layoutId <= 0) {
            return null;
        }

        remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViewsMap.put(String.valueOf(pushInfo.getNotificationId()), remoteViews);
        return remoteViews;
    }

    /**
     * A cached Notification is returned unchanged, so title, text and icons reflect its first
     * build until cancelNotification drops the entry. DEFAULT_ALL and PRIORITY_MAX govern alerting
     * before Android O; from O on, the channel importance set below takes over.
     */
    public final Notification buildNotification(PushInfo pushInfo) {
        Notification notification = notificationMap.get(String.valueOf(pushInfo.getNotificationId()));
        if (notification != null) {
            return notification;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "5G_push");
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        builder.setContentTitle(pushInfo.getTitle());
        builder.setContentText(pushInfo.getContent());
        builder.setSmallIcon(R.drawable.push);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Full-screen messages get a BigTextStyle with no text of its own set here.
        if (pushInfo.isFullScreenType()) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            builder.setStyle(style);
        }
        // The presence check is on getPictureBitmap, but the icon used is getBitmap(0). With no
        // picture, the push drawable is decoded from resources instead.
        if (pushInfo.getPictureBitmap() != null) {
            builder.setLargeIcon(pushInfo.getBitmap(0));
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push));
        }

        // Channels exist only from API 26. Creating a channel whose id is already registered
        // leaves its importance as first created, so later changes to the arguments here do not
        // alter importance on devices that already have it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create a NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel("5G_push", context.getString(R.string.notification_push),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId("5G_push");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
        }
        notification = builder.build();
        notificationMap.put(String.valueOf(pushInfo.getNotificationId()), notification);
        return notification;
    }

    /**
     * The three text setters write title, time and content into fixed view ids of the custom
     * layout. Each does nothing when there is no custom layout.
     */
    public final void setTitleText(PushInfo pushInfo, RemoteViews remoteViews) {
        if (remoteViews == null) {
            return;
        }
        remoteViews.setTextViewText(R.id.noti_title, pushInfo.getTitle());
    }

    public final void setTimeText(PushInfo pushInfo, RemoteViews remoteViews) {
        if (remoteViews == null) {
            return;
        }
        remoteViews.setTextViewText(R.id.noti_time, pushInfo.getTime());
    }

    public final void setContentText(PushInfo pushInfo, RemoteViews remoteViews) {
        if (remoteViews == null) {
            return;
        }
        remoteViews.setTextViewText(R.id.noti_content, pushInfo.getContent());
    }

    /**
     * Body taps go through notification.contentIntent; buttons and rows get their own intents. For
     * type "2" the subtype picks the action; an unlisted subtype gets no intent at all. Type "4"
     * sets no body intent, only row and button intents. Types outside "1" to "4" get nothing. For
     * example, subtype "21" opens the game action with index 0, while "51" opens package detail
     * with index -1.
     */
    public final void setClickListeners(PushInfo pushInfo, RemoteViews remoteViews) {
        if ("2".equals(pushInfo.getPushType())) {
            if ("22".equals(pushInfo.getSubType()) ||
                    "21".equals(pushInfo.getSubType())) {
                // Index 0 tells handleClick to read the id of data item 0.
                setContentIntent(ACTION_TYPE_GAME, pushInfo, buildNotification(pushInfo), 0, true);
            } else if ("51".equals(pushInfo.getSubType())) {
                setContentIntent(ACTION_TYPE_PACKAGE_DETAIL, pushInfo, buildNotification(pushInfo), -1, true);
            } else if ("31".equals(pushInfo.getSubType())) {
                setContentIntent(ACTION_TYPE_5G_VIDEO, pushInfo, buildNotification(pushInfo), -1, true);
            } else if ("24".equals(pushInfo.getSubType())) {
                setContentIntent(ACTION_TYPE_COLLECTION, pushInfo, buildNotification(pushInfo), -1, true);
            } else if ("41".equals(pushInfo.getSubType()) ||
                    "61".equals(pushInfo.getSubType()) ||
                    "62".equals(pushInfo.getSubType()) ||
                    "23".equals(pushInfo.getSubType())) {
                setContentIntent(ACTION_TYPE_H5_GAME, pushInfo, buildNotification(pushInfo), -1, true);
            }
        } else if ("1".equals(pushInfo.getPushType())) {
            setContentIntent(ACTION_TYPE_UPGRADE, pushInfo, buildNotification(pushInfo), -1, true);
        } else if ("3".equals(pushInfo.getPushType())) {
            // The body tap carries no item index, so handleClick queues every item and opens the
            // download manager.
            setContentIntent(ACTION_TYPE_DOWNLOAD_MANAGER, pushInfo, buildNotification(pushInfo), -1, true);
            if (remoteViews != null) {
                // The three item buttons each open package detail for their own index 0 to 2 and
                // pass false for clear_notification. The update button sends
                // PUSH_UPDATE_NOTIFICATION instead.
                remoteViews.setOnClickPendingIntent(R.id.push_play1, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, false, ACTION_TYPE_PACKAGE_DETAIL, 0));
                remoteViews.setOnClickPendingIntent(R.id.push_play2, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, false, ACTION_TYPE_PACKAGE_DETAIL, 1));
                remoteViews.setOnClickPendingIntent(R.id.push_play3, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, false, ACTION_TYPE_PACKAGE_DETAIL, 2));
                remoteViews.setOnClickPendingIntent(R.id.update_button, buildPendingIntent(pushInfo, PUSH_UPDATE_NOTIFICATION, true, ACTION_TYPE_DOWNLOAD_MANAGER, -1));
            }
        } else if ("4".equals(pushInfo.getPushType())) {
            // Every play button gets an intent even when its item is absent. fillContentViews
            // hides the rows of missing items.
            if (remoteViews != null) {
                remoteViews.setOnClickPendingIntent(R.id.push_play1, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_SECOND_PLAY, 0));
                remoteViews.setOnClickPendingIntent(R.id.push_play2, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_SECOND_PLAY, 1));
                remoteViews.setOnClickPendingIntent(R.id.push_play3, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_SECOND_PLAY, 2));
                // Rows whose data source is "1" or "2" open the game detail action; any other
                // source, including null, opens the second-play action. Each row is checked on its
                // own.
                if (pushInfo.getDataItem(0) != null) {
                    String nativeDownload = pushInfo.getDataItem(0).getDataSource();
                    if ("1".equals(nativeDownload) ||
                            "2".equals(nativeDownload)) {
                        remoteViews.setOnClickPendingIntent(R.id.push_item_view1, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_GAME, 0));
                    } else {
                        remoteViews.setOnClickPendingIntent(R.id.push_item_view1, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_SECOND_PLAY, 0));
                    }
                }
                if (pushInfo.getDataItem(1) != null) {
                    String nativeDownload = pushInfo.getDataItem(1).getDataSource();
                    if ("1".equals(nativeDownload) ||
                            "2".equals(nativeDownload)) {
                        remoteViews.setOnClickPendingIntent(R.id.push_item_view2, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_GAME, 1));
                    } else {
                        remoteViews.setOnClickPendingIntent(R.id.push_item_view2, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_SECOND_PLAY, 1));
                    }
                }
                if (pushInfo.getDataItem(2) != null) {
                    String nativeDownload = pushInfo.getDataItem(2).getDataSource();
                    if ("1".equals(nativeDownload) ||
                            "2".equals(nativeDownload)) {
                        remoteViews.setOnClickPendingIntent(R.id.push_item_view3, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_GAME, 2));
                    } else {
                        remoteViews.setOnClickPendingIntent(R.id.push_item_view3, buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, true, ACTION_TYPE_SECOND_PLAY, 2));
                    }
                }
            }
        }
    }

    /**
     * These codes travel in the "start_type" extra and come back as handleClick's actionType.
     * Changing a value changes which branch handles intents that are already posted.
     */
    private static final int ACTION_TYPE_5G_VIDEO = 0;
    private static final int ACTION_TYPE_GAME = 1;
    private static final int ACTION_TYPE_PACKAGE_DETAIL = 2;
    private static final int ACTION_TYPE_UPGRADE = 3;
    private static final int ACTION_TYPE_ENTRANCE = 4;
    private static final int ACTION_TYPE_H5_GAME = 5;
    private static final int ACTION_TYPE_DOWNLOAD_MANAGER = 6;
    private static final int ACTION_TYPE_SECOND_PLAY = 7;
    private static final int ACTION_TYPE_COLLECTION = 8;

    // Values passed as "push_status"
    private static final int PUSH_NOTIFICATION_CLICK = 1;
    private static final int PUSH_UPDATE_NOTIFICATION = 4;


    /**
     * The first argument, named itemPosition, is the action code, forwarded as start_type. The
     * notification passed in must be the object that is later posted, otherwise the content intent
     * is lost. A null message leaves the notification untouched.
     */
    public final void setContentIntent(int itemPosition, PushInfo pushInfo, Notification notification, int indexId, boolean isLightClick) {
        if (pushInfo == null) {
            return;
        }
        PendingIntent pendingAction = buildPendingIntent(pushInfo, PUSH_NOTIFICATION_CLICK, isLightClick, itemPosition, indexId);
        if (pendingAction != null) {
            notification.contentIntent = pendingAction;
        }
    }

    /**
     * Builds an explicit intent to PushNotifiClickActivity carrying id, status, action code and
     * clear flag. A negative indexId leaves out push_index entirely, so the receiver sees whatever
     * default it reads for a missing extra.
     */
    public final PendingIntent buildPendingIntent(PushInfo pushInfo, int type, boolean isLightClick, int itemPosition, int indexId) {
        if (pushInfo == null) {
            return null;
        }
        Intent sightActivate = new Intent(context, PushNotifiClickActivity.class);
        sightActivate.putExtra("push_id", pushInfo.getNotificationId());
        sightActivate.putExtra("push_status", type);
        sightActivate.putExtra("start_type", itemPosition);
        sightActivate.putExtra("clear_notification", isLightClick);
        if(indexId >= 0) {
            sightActivate.putExtra("push_index", indexId);
        }

        // PendingIntents are matched by intent and request code, not by extras. The request code
        // is the current time truncated to int plus a running sequence, so intents built in the
        // same millisecond stay distinct, and FLAG_UPDATE_CURRENT only rewrites one whose intent
        // and code already match.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis() + requestCodeSeq.getAndIncrement(), sightActivate,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fills the custom layout according to push type. Type "1" sets only the update text. Type "2"
     * sets a game icon or update text, depending on subtype. Types "3" and "4" fill up to three
     * item rows. Any other type leaves the layout as inflated.
     */
    public final void fillContentViews(PushInfo pushInfo, RemoteViews remoteViews) {
        if (remoteViews == null) {
            return;
        }
        if ("1".equals(pushInfo.getPushType())) {//APK UPDATE
            remoteViews.setTextViewText(R.id.update_content, pushInfo.getContent());
        } else if ("2".equals(pushInfo.getPushType())) {
            if ("22".equals(pushInfo.getSubType()) ||
                    "21".equals(pushInfo.getSubType()) ||
                    "51".equals(pushInfo.getSubType()) ||
                    "23".equals(pushInfo.getSubType()) ||
                    "31".equals(pushInfo.getSubType()) ||
                    "24".equals(pushInfo.getSubType())) {
                // The icon is set only when bitmap 0 exists; otherwise the layout's own image
                // stays in place.
                if (pushInfo.getBitmap(0) != null) {
                    remoteViews.setImageViewBitmap(R.id.icon_game, pushInfo.getBitmap(0));
                }
            }
            if ("61".equals(pushInfo.getSubType()) ||
                    "62".equals(pushInfo.getSubType()) ||
                    "41".equals(pushInfo.getSubType())) {
                remoteViews.setTextViewText(R.id.update_content, pushInfo.getContent());
            }

        } else if ("3".equals(pushInfo.getPushType()) || "4".equals(pushInfo.getPushType())) {
            // Default row-button label: the download string for type "3", replaced by the
            // second-play string for type "4".
            String downLoad = context.getResources().getString(R.string.base_package_download);
            if ("4".equals(pushInfo.getPushType())) {
                downLoad = context.getResources().getString(R.string.notification_second_play);
            }

            // Set across all three rows for type "3" only, then read together at the end to label
            // the update button.
            boolean isNeedDownLoad = false;
            boolean isNeedUpdate = false;
            if (pushInfo.getDataItem(0) != null) {
                if (pushInfo.getBitmap(0) != null) {
                    remoteViews.setImageViewBitmap(R.id.vertical_icon1, pushInfo.getBitmap(0));
                } else {
                    remoteViews.setImageViewResource(R.id.vertical_icon1, R.drawable.push_default_image);
                }
                if ("3".equals(pushInfo.getPushType())) {
                    // A checkPackageStatus result of exactly 4 gives the update label and marks an
                    // update as needed. Every other result gives the download label and marks a
                    // download as needed. So each present type "3" item sets exactly one of the
                    // two flags.
                    int status = pushInfo.checkPackageStatus(0, pushInfo.getDataList());
                    if (status == 4) {
                        remoteViews.setTextViewText(R.id.push_play1, context.getResources().getString(R.string.base_package_update));
                        isNeedUpdate = true;
                    } else {
                        remoteViews.setTextViewText(R.id.push_play1, downLoad);
                        isNeedDownLoad = true;
                    }
                } else {
                    // For type "4", a data source of "3" or "4" gives the enter-into label. Any
                    // other source, null included, keeps the second-play label.
                    String nativeDownload = pushInfo.getDataItem(0).getDataSource();
                    if ("3".equals(nativeDownload) ||
                            "4".equals(nativeDownload)) {
                        remoteViews.setTextViewText(R.id.push_play1, context.getResources().getString(R.string.notification_enter_into));
                    } else {
                        remoteViews.setTextViewText(R.id.push_play1, downLoad);
                    }
                }
                remoteViews.setTextViewText(R.id.vertical_push_title1, pushInfo.getName(0));
                remoteViews.setTextViewText(R.id.vertical_push_description1, pushInfo.getRemark(0));

            } else {
                // A missing item hides only its own row. Rows are checked independently, so item 1
                // missing while item 2 exists hides just the second row.
                remoteViews.setViewVisibility(R.id.push_item_view1, View.GONE);
            }

            if (pushInfo.getDataItem(1) != null) {
                if (pushInfo.getBitmap(1) != null) {
                    remoteViews.setImageViewBitmap(R.id.vertical_icon2, pushInfo.getBitmap(1));
                } else {
                    remoteViews.setImageViewResource(R.id.vertical_icon2, R.drawable.push_default_image);
                }


                if ("3".equals(pushInfo.getPushType())) {
                    int status = pushInfo.checkPackageStatus(1, pushInfo.getDataList());
                    if (status == 4) {
                        remoteViews.setTextViewText(R.id.push_play2, context.getResources().getString(R.string.base_package_update));
                        isNeedUpdate = true;
                    } else {
                        remoteViews.setTextViewText(R.id.push_play2, downLoad);
                        isNeedDownLoad = true;
                    }
                } else {
                    String nativeDownload = pushInfo.getDataItem(1).getDataSource();
                    if ("3".equals(nativeDownload) ||
                            "4".equals(nativeDownload)) {
                        remoteViews.setTextViewText(R.id.push_play2, context.getResources().getString(R.string.notification_enter_into));
                    } else {
                        remoteViews.setTextViewText(R.id.push_play2, downLoad);
                    }
                }
                remoteViews.setTextViewText(R.id.vertical_push_title2, pushInfo.getName(1));
                remoteViews.setTextViewText(R.id.vertical_push_description2, pushInfo.getRemark(1));
            } else {
                remoteViews.setViewVisibility(R.id.push_item_view2, View.GONE);
            }

            if (pushInfo.getDataItem(2) != null) {
                if (pushInfo.getBitmap(2) != null) {
                    remoteViews.setImageViewBitmap(R.id.vertical_icon3, pushInfo.getBitmap(2));
                } else {
                    remoteViews.setImageViewResource(R.id.vertical_icon3, R.drawable.push_default_image);
                }


                if ("3".equals(pushInfo.getPushType())) {
                    int status = pushInfo.checkPackageStatus(2, pushInfo.getDataList());
                    if (status == 4) {
                        remoteViews.setTextViewText(R.id.push_play3, context.getResources().getString(R.string.base_package_update));
                        isNeedUpdate = true;
                    } else {
                        remoteViews.setTextViewText(R.id.push_play3, downLoad);
                        isNeedDownLoad = true;
                    }
                } else {
                    String nativeDownload = pushInfo.getDataItem(2).getDataSource();
                    if ("3".equals(nativeDownload) ||
                            "4".equals(nativeDownload)) {
                        remoteViews.setTextViewText(R.id.push_play3, context.getResources().getString(R.string.notification_enter_into));
                    } else {
                        remoteViews.setTextViewText(R.id.push_play3, downLoad);
                    }
                }
                remoteViews.setTextViewText(R.id.vertical_push_title3, pushInfo.getName(2));
                remoteViews.setTextViewText(R.id.vertical_push_description3, pushInfo.getRemark(2));
            } else {
                remoteViews.setViewVisibility(R.id.push_item_view3, View.GONE);
            }

            // The update button shows only when item 1 exists. Since that item set one of the
            // flags, one label always applies. Example: item 0 has status 4 and item 1 does not,
            // so both flags are true and the combined update-and-download label is used.
            if ("3".equals(pushInfo.getPushType())) {
                if (pushInfo.getDataItem(1) != null) {
                    remoteViews.setViewVisibility(R.id.update_button, View.VISIBLE);
                    if (isNeedUpdate && isNeedDownLoad) {
                        remoteViews.setTextViewText(R.id.update_button, context.getResources().getString(R.string.base_one_update_download));
                    } else if (isNeedUpdate) {
                        remoteViews.setTextViewText(R.id.update_button, context.getResources().getString(R.string.base_one_click_update));
                    } else if (isNeedDownLoad) {
                        remoteViews.setTextViewText(R.id.update_button, context.getResources().getString(R.string.base_one_download));
                    }
                } else {
                    remoteViews.setViewVisibility(R.id.update_button, View.GONE);
                }
            }

        }
    }

    /**
     * Only the expanded view is replaced; the collapsed view keeps the builder's title and text.
     * Null means no custom layout, and the notification keeps its standard expanded form.
     */
    public final void setBigContentView(Notification notification, RemoteViews remoteViews) {
        if (remoteViews == null) {
            return;
        }
        notification.bigContentView = remoteViews;

    }

    /**
     * Any exception from notify is discarded. The cached entries for this id remain either way.
     */
    public final void sendNotification(PushInfo pushInfo, Notification notification) {
        try {
            notificationManager.notify(pushInfo.getNotificationId(), notification);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the id was never shown through this instance or has since been cancelled.
     * handleClick then does nothing.
     */
    public PushInfo getPushItem(int pushId) {
        initNotificationMap();
        initPushItemMap();
        PushInfo pushInfo = pushItemMap.get(String.valueOf(pushId));
        if (pushInfo != null) {
            return pushInfo;
        }
        return null;
    }


    /**
     * Stores the message under its id string, replacing any earlier message for the same id. This
     * is the entry handleClick reads.
     */
    public void cachePushItem(PushInfo pushInfo) {
        initNotificationMap();
        String key = String.valueOf(pushInfo.getNotificationId());
        if (pushItemMap.get(key) != null) {
            pushItemMap.remove(key);
        }
        pushItemMap.put(key, pushInfo);
    }

    /**
     * Resolves the cached message, then builds an intent by action code. The video, game and
     * package-detail actions return silently when getDataId is null, with no report. Collection
     * opens through a service, without an intent. The download-manager action queues every item
     * before opening. The click is then reported and the intent launched. isCanUpDate finally
     * decides how the notification is refreshed.
     */
    public void handleClick(int pushId, int actionType, int pushIndex, boolean isCanUpDate) {
        PushInfo pushInfo = getPushItem(pushId);
        if (pushInfo == null) {
            return;
        }
        Intent intent = null;
        if (actionType == ACTION_TYPE_5G_VIDEO) {
            if (pushInfo.getDataId() == null) {
                return;
            }
            intent = new Intent("optimal.action.5gvideo.detail");
            intent.putExtra("detail_id", pushInfo.getDataId());
        } else if (actionType == ACTION_TYPE_GAME) {
            if (pushInfo.getDataId() == null) {
                return;
            }
            intent = new Intent("optimal.action.game.detail");
            if (pushInfo.getDataId() != null) {
                // The outer check is on the message's data id, but the extra sent is the id of the
                // item at pushIndex.
                intent.putExtra("detail_id", pushInfo.getDataItem(pushIndex).getId());
            }
        } else if (actionType == ACTION_TYPE_H5_GAME) {


            try {
                intent = new Intent("android.intent.action.WEB_SHOW");

                // The URL, name and remark come from item 0 whatever pushIndex is. If an exception
                // occurs after the Intent is created, that Intent is still launched below with
                // whatever extras were already set.
                intent.putExtra("web_url",
                        SystemUtils.appendUrlParam(pushInfo.getUrl(0), "openInLocalApp", "true"));
                intent.putExtra("web_name", pushInfo.getName(0));
                intent.putExtra("web_description", pushInfo.getRemark(0));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("PushNotificationUtils", "setShowH5GameListener()...has exception");
            }
        } else if (actionType == ACTION_TYPE_PACKAGE_DETAIL) {
            if (pushInfo.getDataId() == null) {
                return;
            }
            intent = new Intent("android.intent.action.PackageDetailActivity");
            // An item tap (index 0 or more) sends that item's id when present. A body tap (index
            // -1) sends the message's data id. Example: the second item button has index 1 and
            // sends getItemId(1).
            if (pushIndex >= 0) {
                if (pushInfo.getItemId(pushIndex) != null) {
                    intent.putExtra("detail_id", pushInfo.getItemId(pushIndex));
                }
            } else {
                if (pushInfo.getDataId() != null) {
                    intent.putExtra("detail_id", pushInfo.getDataId());
                }
            }
            intent.putExtra("isNeedDownLoad", true);
        } else if (actionType == ACTION_TYPE_UPGRADE) {
            intent = new Intent("optimal.action.goto.update.action");

            intent.putExtra("hasNewVersion", true);
            intent.putExtra("versionName", pushInfo.getUpgradeInfoVersion());
            intent.putExtra("versionBean", pushInfo.getUpgradeInfoJson());
        } else if (actionType == ACTION_TYPE_ENTRANCE) {
            intent = new Intent("android.intent.action.MainActivity");
        } else if (actionType == ACTION_TYPE_SECOND_PLAY) {
            // Null when there is no item at pushIndex. Then no activity starts, although the click
            // is still reported.
            intent = buildSecondPlayIntent(pushInfo.getDataItem(pushIndex));
        } else if (actionType == ACTION_TYPE_COLLECTION) {
            ComponentManager.getInstance().getCollectionService().openCollection(context);
        } else if (actionType == ACTION_TYPE_DOWNLOAD_MANAGER) {
            addDownloadTasks(pushInfo.getDataList());
            intent = new Intent("optimal.action.downloader.manager");

        }
        // Reported whenever the message was found and no branch returned early, even if no
        // activity is launched.
        reportClick(pushInfo, pushIndex);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", "from_push");
            context.startActivity(intent);
        }

        // Example with three items: tapping item 1 marks it clicked. Items 0 and 2 are still
        // unclicked, so the second row is hidden and the notification reposted. When the last
        // unclicked item is tapped, the whole notification is rebuilt asynchronously instead.
        if (isCanUpDate) {
            if (actionType == ACTION_TYPE_GAME || actionType == ACTION_TYPE_SECOND_PLAY) {
                pushInfo.getDataItem(pushIndex).setClick(true);
                if ((pushInfo.getDataItem(0) != null && !pushInfo.getDataItem(0).isClick()) ||
                        (pushInfo.getDataItem(1) != null && !pushInfo.getDataItem(1).isClick()) ||
                        (pushInfo.getDataItem(2) != null && !pushInfo.getDataItem(2).isClick())) {
                    // Hide only the clicked item while others remain unclicked
                    RemoteViews remoteViews = getRemoteViews(pushInfo);
                    if (remoteViews != null) {
                        switch (pushIndex) {
                            case 0:
                                remoteViews.setViewVisibility(R.id.push_item_view1, View.GONE);
                                break;
                            case 1:
                                remoteViews.setViewVisibility(R.id.push_item_view2, View.GONE);
                                break;
                            case 2:
                                remoteViews.setViewVisibility(R.id.push_item_view3, View.GONE);
                                break;
                        }
                    }
                    // Reuses the cached Notification and views, so the row just hidden stays
                    // hidden and every existing click intent is kept.
                    postNotification(pushInfo);
                } else {
                    List<PushInfo> pushInfoList = new ArrayList<PushInfo>();
                    pushInfoList.add(pushInfo);
                    // Goes through the static instance and the executor. showNotification then
                    // cancels and rebuilds from the layout, and fillContentViews does not read the
                    // clicked flags.
                    PushNotificationManager.getInstance().asyncShowNotifications(pushInfoList);
                }
            } else {
                List<PushInfo> pushInfoList = new ArrayList<PushInfo>();
                pushInfoList.add(pushInfo);
                PushNotificationManager.getInstance().asyncShowNotifications(pushInfoList);
            }
        }
    }

    /**
     * Builds analytics parameters for a click. The click code comes from push type and subtype,
     * and a type outside "1" to "4" gets no click key. resourceId is the item id when index is 0
     * or more, otherwise the data id, except that type "2" always uses the data id. Example: type
     * "3" with index 2 gives click "5" and the id of item 2.
     */
    public final void reportClick(PushInfo pushInfo, int index) {
        if (pushInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        if ("2".equals(pushInfo.getPushType())) {
            if ("22".equals(pushInfo.getSubType()) ||
                    "21".equals(pushInfo.getSubType()) ||
                    "23".equals(pushInfo.getSubType())) {
                params.put("click", "2");
            }else if ("41".equals(pushInfo.getSubType())||
                    "61".equals(pushInfo.getSubType())||
                    "62".equals(pushInfo.getSubType())){
                params.put("click", "4");
            }else {
                params.put("click", "2");
            }
            if (pushInfo.getDataId()!=null){
                params.put("resourceId", pushInfo.getDataId());
            }
        } else if ("1".equals(pushInfo.getPushType())) {//apk更新
            params.put("click", "6");
        }else if ("3".equals(pushInfo.getPushType())) {
            params.put("click", "5");
            String dataId = null;
            if (index >= 0) {
                dataId = pushInfo.getItemId(index);
            } else {
                dataId = pushInfo.getDataId();
            }
            if (dataId != null) {
                params.put("resourceId", dataId);
            }
        }else if ("4".equals(pushInfo.getPushType())){
            params.put("click", "3");
            String dataId = null;
            if (index >= 0) {
                dataId = pushInfo.getItemId(index);
            } else {
                dataId = pushInfo.getDataId();
            }
            if (dataId != null) {
                params.put("resourceId", dataId);
            }
        }

        if (pushInfo.getPushId() != null) {
            params.put("pushId", pushInfo.getPushId());
        }
        params.put("appname", pushInfo.getTitle());
        EventUtils.logEventWithParams("100019","个推",params);


    }

    /**
     * Hands each item to the download service with its URL, icon, name, package, size and id. A
     * null or empty list does nothing. A null versionCode is sent as 0, while a non-numeric one
     * makes Integer.valueOf throw NumberFormatException.
     */
    public final void addDownloadTasks(List<PushNotificationBean.DataBean> dataBeans) {
        if (dataBeans != null && dataBeans.size() > 0) {

            for (int i = 0; i < dataBeans.size(); i++) {
                ComponentManager.getInstance().getDownloadService().reportPlayProgress(dataBeans.get(i).getUrl(), dataBeans.get(i).getIconUrl(),
                        dataBeans.get(i).getName(), dataBeans.get(i).getPackageName(),
                        dataBeans.get(i).getAppInstallPackageSize(),
                        dataBeans.get(i).getVersionCode() != null ? Integer.valueOf(dataBeans.get(i).getVersionCode()) : 0, null, "",
                        dataBeans.get(i).getId());
            }
        }
    }


    /**
     * Chooses launch extras by the item's data source. Source "2" adds the game link. Source "1"
     * adds the package and, when non-empty, the third-party id. Source "3" returns a web intent
     * early, with its own flag and "from" extra, and skips the common extras below. Any other
     * source gets only the common extras. A null item returns null.
     */
    public Intent buildSecondPlayIntent(PushNotificationBean.DataBean dataBean) {
        if (dataBean == null) {
            return null;
        }

        Intent intent = new Intent("android.intent.action.play.game");
        String type = dataBean.getDataSource();

        intent.putExtra("type", dataBean.getDataSource());
        Log.d("PushNotificationUtils", "getSecondPlayIntent " + type + "dataBean.getUrl() " + dataBean.getUrl() +
                "dataBean.getId()" + dataBean.getId() + "dataBean.getPackageName()  " + dataBean.getPackageName());
        if ("2".equals(type)) {
            intent.putExtra("gameLink", dataBean.getUrl());
        } else if ("1".equals(type)) {
            if (!TextUtils.isEmpty(dataBean.getThirdPartyAppId())) {
                intent.putExtra("cloudGameId", dataBean.getThirdPartyAppId());
            }
            intent.putExtra("cloudGamePkg", dataBean.getPackageName());

        } else if ("3".equals(type)) {
            try {
                intent = new Intent("android.intent.action.WEB_SHOW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String url = dataBean.getUrl();
                intent.putExtra("web_url", SystemUtils.appendUrlParam(url, "openInLocalApp", "true"));
                intent.putExtra("web_name", dataBean.getName());
                intent.putExtra("web_description", dataBean.getRemark());
                intent.putExtra("from", "from_push");
                return intent;
            } catch (Exception e) {
                return null;
            }
        }
        intent.putExtra("id", dataBean.getId());
        intent.putExtra("name", dataBean.getName());
        intent.putExtra("iconLink", dataBean.getIconUrl());
        intent.putExtra("introduction", dataBean.getRemark());
        intent.putExtra("from", "from_push");
        // Any average score other than 9.0f is sent as its string form, so 8.5f becomes "8.5"; a
        // score of exactly 9.0f is left out.
        if (dataBean.getAvgScore() != 9.0f) {
            try {
                intent.putExtra("score", String.valueOf(dataBean.getAvgScore()));
            } catch (Exception ignored) {
            }
        }
        // The status extra is added only when the item has one, so the receiver sees its default
        // otherwise.
        if (dataBean.getAppStatus() != null) {
            intent.putExtra("status", dataBean.getAppStatus());
        }
        return intent;
    }

}

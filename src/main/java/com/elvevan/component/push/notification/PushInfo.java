/*
 * Turns a PushNotificationBean into the view data for one notification and starts loading its
 * icons. The constructor filters or takes the data items, derives subType, dataId, content, count
 * and time from them, then collects icon URLs and submits a PushImageLoadTask. That task fills the
 * shared bitmaps list and finally posts this object through PushNotificationManager. Index
 * accessors return null past the end of the list. isFullScreenType, getPictureBitmap, getLayoutId
 * and resolveContent choose behaviour from pushType and subType.
 */
package com.elvevan.component.push.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.PushNotificationBean;
import com.elvevan.component.basecomponent.presenter.TaskExecutor;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.push.R;
import com.elvevan.upgrade.bean.VersionInfo;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PushInfo {
    /**
     * The four ids are offsets 1 to 4 from the app_name string resource id, so they differ from
     * each other; toNotificationType gives -1 for any other push type.
     */
    public final static int TYPE_1 = R.string.app_name + 1;
    public final static int TYPE_2 = R.string.app_name + 2;
    public final static int TYPE_3 = R.string.app_name + 3;
    public final static int TYPE_4 = R.string.app_name + 4;

    public String pushId;

    public String dataId = "";

    public String pushType;

    public String content = "";
    public String title = "";
    public int notificationId = -1;
    public String time = "";
    public String subType;

    public List<PushNotificationBean.DataBean> dataList;

    public int dataCount;

    public ArrayList<Bitmap> bitmaps;

    public VersionInfo upgradeInfo;

    public PushInfo(PushNotificationBean bean) {
        pushType = bean.getPushType();
        this.title = bean.getTitle();
        this.notificationId = toNotificationType(pushType);
        this.pushId = bean.getPushId();
        // For type "3" only items whose package status is 0, 2 or 4 are kept. With none left, the
        // constructor returns here, leaving content and time empty, bitmaps null and no load task
        // submitted.
        if ("3".equals(pushType)) {
            if (bean.getData() != null) {
                dataList = new ArrayList<>();
                for (int i = 0; i < bean.getData().size(); i++) {
                    int status = checkPackageStatus(i, bean.getData());
                    if (status == 0 || status == 4 || status == 2) {
                        dataList.add(bean.getData().get(i));
                    }
                }
                if (dataList.size() <= 0) {
                    return;
                }
            }
        } else {
            // Other types take the bean's list as returned, which may be null.
            this.dataList = bean.getData();
        }

        if ("2".equals(pushType)) {
            // Type "2" takes subType and dataId from the first item only; with no data item both
            // are empty.
            subType = dataList != null && !dataList.isEmpty() ? dataList.get(0).getDataType() : "";
            dataId = dataList != null && !dataList.isEmpty() ? dataList.get(0).getId() : "";
        }
        // resolveContent reads subType, so it must run after subType is set above.
        this.content = resolveContent(bean);
        this.dataCount = dataList != null ? dataList.size() : 0;
        this.bitmaps = new ArrayList<>(this.dataCount);
        this.time = buildTimeString();

        List<String> imageUrl = new ArrayList<>();

        // Items without an icon URL are skipped, so bitmap i matches data item i only when every
        // earlier item had a URL. For example, if item 0 lacks one, getBitmap(0) holds item 1's
        // icon.
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getIconUrl() != null) {
                    imageUrl.add(dataList.get(i).getIconUrl());
                }
            }
        }

        LogUtils.debug("PushInfo", "PushInfo  " + notificationId + "mTitle  " + this.title + "type = " + pushType);
        loadImages(PushNotificationManager.getInstance().getContext(), imageUrl, bitmaps, this);

    }

    public String getContent() {
        return content;
    }

    /**
     * Like the other index accessors, returns null when dataList is null or i is at or past its
     * size.
     */
    public String getRemark(int i) {
        if (dataList == null || dataList.size() <= i) {
            return null;
        }
        return dataList.get(i).getRemark();
    }

    public String getDataId() {
        return dataId;
    }

    public String getUrl(int i) {
        if (dataList == null || dataList.size() <= i) {
            return null;
        }
        return dataList.get(i).getUrl();
    }

    public String getName(int i) {
        if (dataList == null || dataList.size() <= i) {
            return null;
        }
        return dataList.get(i).getName();
    }


    public int getNotificationId() {
        return notificationId;
    }


    public String getPushId() {
        return pushId;
    }

    public String getSubType() {
        return this.subType;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getPushType() {
        return pushType;
    }

    /**
     * A new Gson instance serializes upgradeInfo on each call; returns null when none was set.
     */
    public String getUpgradeInfoJson() {
        if (upgradeInfo != null) {
            return new Gson().toJson(upgradeInfo);
        }
        return null;
    }

    public String getUpgradeInfoVersion() {
        if (upgradeInfo != null) {
            return upgradeInfo.getVersionName();
        }
        return null;
    }



    public List<PushNotificationBean.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Type "1" is always full screen, type "2" only for subtypes 61, 62 and 41, and every other
     * type never.
     */
    public boolean isFullScreenType() {
        if (pushType.equals("2")) {
            if (subType.equals("61") || subType.equals("62") || "41".equals(subType)) {
                return true;
            }
        } else if (pushType.equals("1")) {
            return true;
        } else {
            return false;
        }

        return false;
    }

    @Override
    public String toString() {
        return "PushInfo" + " " + "[mPushId=" + notificationId + ", mTitle=" + title + ", mContent = " + content + "]";
    }

    /**
     * Returns null until the load task has appended the bitmap at i, or when loading stopped
     * before reaching it.
     */
    public Bitmap getBitmap(int i) {
        if (bitmaps == null || bitmaps.size() <= i) {
            return null;
        }
        return bitmaps.get(i);
    }

    public String getItemId(int i) {
        if (dataList == null || dataList.size() <= i) {
            return null;
        }
        return dataList.get(i).getId();
    }

    public PushNotificationBean.DataBean getDataItem(int i) {
        if (dataList == null || dataList.size() <= i) {
            return null;
        }
        return dataList.get(i);
    }

    public final String buildTimeString() {
        // The pattern gives the AM/PM marker followed by 24-hour time. At 14:05 this is the
        // afternoon marker then "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("a HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date());
    }

    public Bitmap getPictureBitmap() {
        // Picture subtypes of type "2" show the first loaded icon; every other combination returns
        // null.
        if ((pushType.equals("2")) && (subType.equals("21") || subType.equals("22") || subType.equals("23") || ("51").equals(subType) || ("31").equals(subType) || ("24").equals(subType))) {
            return getBitmap(0);
        } else {
            return null;
        }
    }

    /**
     * Only types "4" and "3" get a layout resource; types "1", "2" and any other return 0.
     */
    public int getLayoutId() {


        int layoutId = 0;
        Log.d("PushInfo", "getLayoutID" + " " + "layoutId" + " " + pushType + "mSubType" + " " + subType);
        if (pushType.equals("2")) {
            if (subType.equals("21") || subType.equals("22") || subType.equals("23") || ("51").equals(subType) || ("31").equals(subType) || ("24").equals(subType)) {
            } else if (subType.equals("61") || subType.equals("62") || "41".equals(subType)) {
            }
        } else if (pushType.equals("4")) {
            layoutId = R.layout.custom_notification_type_second_play;
        } else if (pushType.equals("3")) {
            layoutId = R.layout.custom_notification_type_download;
        } else if (pushType.equals("1")) {
        }

        return layoutId;
    }

    public String resolveContent(PushNotificationBean bean) {
        if (pushType.equals("2")) {
            // For the full-screen subtypes, the first item's remark replaces the bean text when
            // present. dataList is non-empty here because subType came from its first item.
            if (subType.equals("61") || subType.equals("62") || ("41").equals(subType)) {
                return (getDataList().get(0).getRemark() != null) ? getDataList().get(0).getRemark() : bean.getText();
            }
        }
        return bean.getText();
    }

    public void setUpgradeInfo(VersionInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    /**
     * Asks the package status provider about the item's package name and version. A missing
     * version code counts as 0; a non-numeric one makes Integer.valueOf throw
     * NumberFormatException out of the constructor.
     */
    public int checkPackageStatus(int i, List<PushNotificationBean.DataBean> data) {
        if (data != null && data.size() < i) {
            return -1;
        }
        int packageVersion;
        if (data.get(i).getVersionCode() != null) {
            packageVersion = Integer.valueOf(data.get(i).getVersionCode());
        } else {
            packageVersion = 0;
        }

        return ComponentManager.getInstance().getPackageStatusProvider().getIntSetting(data.get(i).getPackageName(), packageVersion);
    }


    public int toNotificationType(String type) {
        if (type.equals("2")) {
            return TYPE_2;
        } else if (type.equals("1")) {
            return TYPE_1;
        } else if (type.equals("3")) {
            return TYPE_3;
        } else if (type.equals("4")) {
            return TYPE_4;
        }
        return -1;
    }

    /**
     * Runs the blocking Glide calls on TaskExecutor instead of the caller's thread; notifyInfo is
     * the object posted once loading ends.
     */
    public void loadImages(Context context, List<String> imageUrls, ArrayList<Bitmap> bitmaps, PushInfo notifyInfo) {
        TaskExecutor.getInstance().execute(new PushImageLoadTask(this, imageUrls, bitmaps, context, notifyInfo));
    }

}

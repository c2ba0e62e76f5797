/*
 * Parcelable game record used by lists, detail pages and launching, so a game can travel between
 * screens inside an intent. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order with matching read and write types. Android rebuilds instances through
 * CREATOR. A new field therefore has to be added at the same position in both methods. Several
 * fields are status codes kept as strings or ints, as the field notes say.
 */
package cn.telvebex.gamehall.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.gamedetailbean.GameTypeInfo;

import java.util.ArrayList;

/**
 * 游戏信息（列表、详情、云游戏启动共用）
 */
public class GameDetail implements Parcelable {

    public String gameId;
    public String gameName;
    public String englishName;
    public String gameIcon;
    public String packageName;
    /**
     * "1" 竖屏，"0" 横屏
     */
    public String portrait;
    /**
     * 1 SaaS 云游戏，2 H5 云游戏
     */
    public int cloudGameType;
    public String shortGameDesc;
    public String sectionGameDesc;
    public String tags;
    public String gameTypes;
    public ArrayList<GameTypeInfo> gameTypeList;
    public String recommendPic;
    public String launchPic;
    public String honor;
    public String videoUrl;
    public int videoPortrait;
    public String developerName;
    public String developerPic;
    /**
     * 1 免费
     */
    public int freeSign;
    /**
     * 0 普通游戏，其他为会员等级
     */
    public int memberGameLevel;
    public String price;
    public String unit;
    public String source;
    /**
     * "0" 下架
     */
    public String putawayStatus;
    public String putawayTime;
    public String status;
    public String isCollect;
    public String isSubscribe;
    /**
     * 游戏中设置面板是否显示提示（非 0 显示）
     */
    public int tipType;
    /**
     * 距上架的毫秒数
     */
    public long countDown;
    public String archivePath;
    public String outerAndroid;
    public String outerIconAndroid;

    /**
     * Leaves every field at its default: null strings and list, and zero for the numbers,
     * including countDown.
     */
    public GameDetail() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public GameDetail(Parcel in) {
        gameId = in.readString();
        gameName = in.readString();
        englishName = in.readString();
        gameIcon = in.readString();
        packageName = in.readString();
        portrait = in.readString();
        // Strings and ints are interleaved, so each read must use the same type as the write at
        // that position. A mismatch shifts every later value.
        cloudGameType = in.readInt();
        shortGameDesc = in.readString();
        sectionGameDesc = in.readString();
        tags = in.readString();
        gameTypes = in.readString();
        // Uses GameTypeInfo.CREATOR to rebuild each entry, and a list written as null comes back
        // as null.
        gameTypeList = in.createTypedArrayList(GameTypeInfo.CREATOR);
        recommendPic = in.readString();
        launchPic = in.readString();
        honor = in.readString();
        videoUrl = in.readString();
        videoPortrait = in.readInt();
        developerName = in.readString();
        developerPic = in.readString();
        freeSign = in.readInt();
        memberGameLevel = in.readInt();
        price = in.readString();
        unit = in.readString();
        source = in.readString();
        putawayStatus = in.readString();
        putawayTime = in.readString();
        status = in.readString();
        isCollect = in.readString();
        isSubscribe = in.readString();
        // countDown is a long, so readLong here must pair with writeLong at the same place in
        // writeToParcel.
        countDown = in.readLong();
        archivePath = in.readString();
        outerAndroid = in.readString();
        outerIconAndroid = in.readString();
        // tipType is declared above countDown but comes last in both parcel methods. The order in
        // these two methods, not the declaration order, is what must agree.
        tipType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeString(gameName);
        dest.writeString(englishName);
        dest.writeString(gameIcon);
        dest.writeString(packageName);
        dest.writeString(portrait);
        dest.writeInt(cloudGameType);
        dest.writeString(shortGameDesc);
        dest.writeString(sectionGameDesc);
        dest.writeString(tags);
        dest.writeString(gameTypes);
        dest.writeTypedList(gameTypeList);
        dest.writeString(recommendPic);
        dest.writeString(launchPic);
        dest.writeString(honor);
        dest.writeString(videoUrl);
        dest.writeInt(videoPortrait);
        dest.writeString(developerName);
        dest.writeString(developerPic);
        dest.writeInt(freeSign);
        dest.writeInt(memberGameLevel);
        dest.writeString(price);
        dest.writeString(unit);
        dest.writeString(source);
        dest.writeString(putawayStatus);
        dest.writeString(putawayTime);
        dest.writeString(status);
        dest.writeString(isCollect);
        dest.writeString(isSubscribe);
        dest.writeLong(countDown);
        dest.writeString(archivePath);
        dest.writeString(outerAndroid);
        dest.writeString(outerIconAndroid);
        dest.writeInt(tipType);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<GameDetail> CREATOR = new Creator<GameDetail>() {
        @Override
        public GameDetail createFromParcel(Parcel in) {
            return new GameDetail(in);
        }

        @Override
        public GameDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new GameDetail[size];
        }
    };

    /**
     * Returns the field as is, which may be null.
     */
    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }
}

/*
 * Plain holder for one app's details as filled by AppInfoApi.parseGameInfo, with public fields,
 * setters and a few getters. Time is kept as a total and a used amount, and the remaining time is
 * derived from the two. toString prints the fields for logging.
 */
package elvetia.gamebox;

import java.util.List;

/**
 * 游戏信息
 *
 */
public class GameInfo2 {
    public int gameId;
    public String packageName;     //包名
    public String name;      //app的名称
    public int size;      //大小
    public String iconUrl;    //logo
    public String bannerUrl;  //banner
    public String description;   //介绍
    public String downloadUrl;  //下载链接
    /**
     * Null when the source had no carousel entries, never an empty list.
     */
    public List<String> snapshotUrls;  //屏幕截图链接
    /**
     * playCount, totalTime and usedTime are read from launchCount, totalTime and usedTime in the
     * app JSON; a missing key leaves 0.
     */
    public int playCount;//玩的次数
    public int totalTime;//总时间
    public int usedTime;//已用时间
    public String logoUrl;

    public GameInfo2() {
    }

    /**
     * 获取剩余时间
     */
    public int getRemainingTime() {
        // No clamping is done, so the result goes negative if usedTime exceeds totalTime. For
        // example, a total of 3600 and a used amount of 1200 give 2400.
        return totalTime - usedTime;
    }

    public int getGameId() {
        return gameId;
    }

    public String getPackageName() {
        return packageName;
    }


    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String toString() {
        // Labels differ from the field names (gid, pkgName, desc), and logoUrl is not printed.
        return "GameInfo{" +
                "gid='" + gameId + '\'' +
                ", pkgName='" + packageName + '\'' +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", iconUrl='" + iconUrl + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", desc='" + description + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", snapshotUrl=" + snapshotUrls +
                ", playCount=" + playCount +
                ", totalTime=" + totalTime +
                ", usedTime=" + usedTime +
                '}';
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setSnapshotUrls(List<String> snapshotUrls) {
        this.snapshotUrls = snapshotUrls;
    }
}

/*
 * Plain data holder for one app or game of a list page. Its string and number fields are filled
 * from the keys noted beside them; each has a setter and some have a getter. There is no logic,
 * checking or conversion.
 */
package com.elvevan.optimal.component.gamecategory.net.beans;

/**
 * One app or game of the app/game list and of its search (api/appInfo/getAppOrGameInfoList,
 * .../getAppOrGameInfoListSearch), with the paging of its page. Each field names the JSON key it holds.
 */
public class GameItemBean {
    /**
     * Strings stay null and numbers stay 0 until set; setters store their argument as given, null
     * included.
     */
    public String gameId; // addType
    public String iconUrl; // appCode
    public String appId; // appIconId
    public String versionName; // appIconUrl
    /**
     * A String, so versions compare as text unless parsed first: "10" sorts before "9".
     */
    public String versionCode; // appLink
    public String developer; // appName
    /**
     * size and packageSize are Strings too, so any arithmetic on them needs parsing first.
     */
    public String size; // appStatus
    public String md5; // appVersion
    /**
     * score is an int and ratio a float, so only ratio keeps a fraction such as 4.5.
     */
    public int score; // appVersionCode
    public float ratio; // avgScore
    public String imageUrl; // briefIntroduction
    public String tag; // coverFileId
    public String coverUrl; // coverFileUrl
    public String channel; // dataSource
    public String updateTime; // findDataType
    public String author; // id
    public String language; // packageId
    public String releaseDate; // packageName
    public String packageSize; // packageSize
    public String content; // packageUrl
    /**
     * level, sort and type are int and have setters only, so they are read through the public
     * fields.
     */
    public int level; // page
    public String platform; // propagandaFileId
    public String brief; // propagandaFileUrl
    public int sort; // rows
    public String category; // seqNo
    public int type; // start
    public String gameName; // status
    public String gameIcon; // thirdPartyAppId
    public String gameDesc; // totalDeviceCount
    public String packageName; // usableDeviceCount
    public String downloadUrl; // usedDeviceCount
    /**
     * categoryName has a setter only; categoryId's getter returns the coverVideoFileUrl value.
     */
    public String categoryName; // coverVideoFileId
    public String categoryId; // coverVideoFileUrl
    /**
     * These five carry the page's paging numbers, not data about the item itself.
     */
    public int pageSize; // size: items in this page
    public int pageIndex; // pageSize: items asked for
    public int totalCount; // total
    /**
     * getRank returns the pages count and getStatus the pageNum value.
     */
    public int rank; // pages
    public int status; // pageNum

    /**
     * Getter-less fields such as gameId, appId, md5, tag, language, gameName, gameDesc,
     * packageName and downloadUrl can only be read through the public fields.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Returns the stored string unchanged, null if it was never set.
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * pageSize and pageIndex hold the size and pageSize keys respectively.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

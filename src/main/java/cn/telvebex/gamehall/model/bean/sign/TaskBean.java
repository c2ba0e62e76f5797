/*
 * Holds one task record: its identity, name, description, type and sub-type, status, counts, play
 * time, points, a date range, links and icons, and the game it refers to. Every field is a public
 * String with a plain getter and setter. Numeric-looking values such as count, performCount,
 * playTime and points must therefore be parsed by callers, and any of them may be null.
 */
package cn.telvebex.gamehall.model.bean.sign;

public final class TaskBean {
    /**
     * count and performCount are both strings, so comparing them as text puts "10" before "9"
     * unless they are parsed first.
     */
    public String count;
    /**
     * endDate and startDate are raw strings with no format fixed here, so any date comparison
     * depends on how the caller parses them.
     */
    public String endDate;
    /**
     * The game fields gameIcon, gameId, gameName and gameType sit beside the task's own icon and
     * id, and nothing here links the two sets.
     */
    public String gameIcon;
    public String gameId;
    public String gameName;
    public String gameType;
    public String icon;
    public String id;
    public String performCount;
    public String playTime;
    /**
     * points is text as well; a value like "20" needs Integer.parseInt or similar, which throws on
     * null or non-numeric content.
     */
    public String points;
    public String shareId;
    public String startDate;
    public String status;
    public String subType;
    public String taskDesc;
    public String taskName;
    public String taskType;
    /**
     * url holds a link string with no validation here, so an empty or null value reaches the
     * caller unchanged.
     */
    public String url;

    public final String getCount() {
        return this.count;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getGameIcon() {
        return this.gameIcon;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getGameName() {
        return this.gameName;
    }

    public final String getGameType() {
        return this.gameType;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPerformCount() {
        return this.performCount;
    }

    public final String getPlayTime() {
        return this.playTime;
    }

    public final String getPoints() {
        return this.points;
    }

    public final String getShareId() {
        return this.shareId;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSubType() {
        return this.subType;
    }

    public final String getTaskDesc() {
        return this.taskDesc;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    public final String getTaskType() {
        return this.taskType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public final void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public final void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPerformCount(String performCount) {
        this.performCount = performCount;
    }

    public final void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public final void setPoints(String points) {
        this.points = points;
    }

    public final void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setSubType(String subType) {
        this.subType = subType;
    }

    public final void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public final void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public final void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}

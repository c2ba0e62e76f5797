/*
 * Holds the basic fields of one game as plain public fields with matching getters and setters;
 * TopicDetailArticleBean carries a list of these in its gameList field.
 */
package cn.telvebex.gamehall.model.bean.topic;

public final class GameBaseBean {
    public String gameId;
    public String copyrightSign;
    public String gameName;
    public String gameTypes;
    /**
     * Boxed Integer, so it stays null when no value was set; callers that unbox it must check for
     * null first.
     */
    public Integer status;

    public final String getCopyrightSign() {
        return this.copyrightSign;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getGameName() {
        return this.gameName;
    }

    public final String getGameTypes() {
        return this.gameTypes;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setCopyrightSign(String copyrightSign) {
        this.copyrightSign = copyrightSign;
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public final void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public final void setGameTypes(String gameTypes) {
        this.gameTypes = gameTypes;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

}

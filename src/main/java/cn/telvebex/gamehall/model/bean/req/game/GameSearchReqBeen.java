/*
 * Search filter with a source value, label ids and a game name; the m-prefixed accessors map onto
 * fields with other names, e.g. setmGameType writes ddvalue.
 */
package cn.telvebex.gamehall.model.bean.req.game;

public class GameSearchReqBeen {
    /**
     * ddvalue 游戏搜索游戏来源
     */
    public String ddvalue;
    /**
     * labelIds 游戏标签
     */
    public String labelIds;
    /**
     * gameName 游戏名称
     */
    public String gameName;

    public GameSearchReqBeen(String ddvalue, String labelIds, String gameName) {
        this.ddvalue = ddvalue;
        this.labelIds = labelIds;
        this.gameName = gameName;
    }

    /**
     * 游戏类型
     * @param mGameType
     */
    public void setmGameType(String mGameType) {
        // The game type is stored in ddvalue, the same field the constructor's first argument
        // fills, and getmGameType reads it back from there.
        this.ddvalue = mGameType;
    }

    /**
     * 游戏标签ID
     * @param mLabelId
     */
    public void setmLabelId(String mLabelId) {
        // The single id given is stored as the whole labelIds value, replacing any previous value.
        this.labelIds = mLabelId;
    }

    /**
     * 游戏名称
     * @param mGameName
     */
    public void setmGameName(String mGameName) {
        this.gameName = mGameName;
    }

    public String getmGameType() {
        return ddvalue;
    }

    public String getmLabelId() {
        return labelIds;
    }

    public String getmGameName() {
        return gameName;
    }
}

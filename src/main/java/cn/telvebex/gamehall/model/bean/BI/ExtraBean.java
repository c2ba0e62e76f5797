/*
 * Plain holder for the optional extension fields of a tracking record. Every field is a String
 * that stays null until a caller fills it.
 */
package cn.telvebex.gamehall.model.bean.BI;

/**
 * 打点记录的扩展字段
 */
public class ExtraBean {
    public String page;
    public String pageName;
    public String index;
    public String gameId;
    public String reason;
    public String definition;
    public String network;
    public String topicIndex;
    public String topicName;
    public String labelName;
    public String keyword;
    public String rese1;
    public String rese2;
    public String rese3;
    public String rese4;
    public String rese5;
    public String rese6;
    public String rese7;
    public String rese8;
    public String rese9;
    public String rese10;

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order inside braces, and unset fields
        // print as null, giving {page=null, pageName=null, ...} for a fresh object.
        return "{page=" + page + ", pageName=" + pageName + ", index=" + index + ", gameId=" + gameId
                + ", reason=" + reason + ", definition=" + definition + ", network=" + network
                + ", topicIndex=" + topicIndex + ", topicName=" + topicName + ", labelName=" + labelName
                + ", keyword=" + keyword + ", rese1=" + rese1 + ", rese2=" + rese2 + ", rese3=" + rese3
                + ", rese4=" + rese4 + ", rese5=" + rese5 + ", rese6=" + rese6 + ", rese7=" + rese7
                + ", rese8=" + rese8 + ", rese9=" + rese9 + ", rese10=" + rese10 + "}";
    }
}

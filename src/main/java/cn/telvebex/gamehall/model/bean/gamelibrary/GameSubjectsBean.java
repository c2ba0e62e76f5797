package cn.telvebex.gamehall.model.bean.gamelibrary;

/**
 * 推荐里的专题信息
 */
public class GameSubjectsBean {
    public int id;
    public String title;
    public String advertisePic;
    public String tone;
    public String description;
}

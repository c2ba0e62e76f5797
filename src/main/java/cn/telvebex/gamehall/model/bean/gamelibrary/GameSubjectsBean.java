package cn.telvebex.gamehall.model.bean.gamelibrary;

/**
 * 推荐里的专题信息
 */
public class GameSubjectsBean {
}

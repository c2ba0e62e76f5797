/*
 * Single-field data holder, used as the result data of DoudizhiResponse.
 */
package cn.telvebex.gamehall.model.bean;

/**
 * H5 云游戏的游戏地址
 */
public class DoudizhuBean {
    public String url;
}

/*
 * Request body with both values as strings, so type is sent as text rather than as a number.
 */
package cn.telvebex.gamehall.model.bean.req.game;

/**
 * 预约/取消预约游戏：type "1" 预约，"0" 取消
 */
public class GameSubscribeReqBean {
    public String gameId;
    public String type;
}

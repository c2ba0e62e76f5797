/*
 * Mutable event; success and timeOver start false until set.
 */
package lib.app.core.event.vip;

/**
 * EventBus：从兑换页离开游戏时的兑换结果，及玩游戏时长是否已用完
 */
public class VipStateEvent {

    public boolean success;
    public boolean timeOver;
}

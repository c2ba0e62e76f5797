package cn.telvebex.gamehall.model.bean.rsp.game;

import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;

/**
 * 按热度排序的轻玩游戏，与分类游戏同一结构
 */
public class HostClassifyBeen extends ClassifyBeen {
}

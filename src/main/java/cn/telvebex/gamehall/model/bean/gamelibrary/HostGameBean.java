/*
 * Wraps one GameDetail with a layout template number for a multi-type list adapter; getItemType
 * returns mouldType, which stays 0 until setMouldType changes it.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import cn.telvebex.gamehall.model.bean.GameDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** 类说明：游戏详情页展示view的数据
 *  @ClassName HostGameBean
 */
public class HostGameBean implements MultiItemEntity {
    /**
     * 游戏详情
     */
    public GameDetail gameDetail;
    /**
     * 模板类型
     */
    public int mouldType = 0;

    public GameDetail getGameDetail() {
        return gameDetail;
    }

    public void setGameDetail(GameDetail gameDetail) {
        this.gameDetail = gameDetail;
    }

    @Override
    public int getItemType() {
        return mouldType;
    }

    public void setMouldType(int type) {
        mouldType = type;
    }
}

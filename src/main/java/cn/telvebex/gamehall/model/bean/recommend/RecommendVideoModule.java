/*
 * List entry holding one game with the fixed item code 16715809 reported to the adapter; a null
 * game leaves gameInfo null but keeps that code.
 */
package cn.telvebex.gamehall.model.bean.recommend;

import cn.telvebex.gamehall.model.bean.GameDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendVideoModule implements MultiItemEntity {
    public GameDetail gameInfo;
    public int type = 16715809;

    public RecommendVideoModule(GameDetail gameInfo){
        if(gameInfo == null){
            return;
        }
        this.gameInfo = gameInfo;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

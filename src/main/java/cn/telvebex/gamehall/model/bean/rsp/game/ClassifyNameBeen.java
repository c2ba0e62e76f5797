/*
 * Response whose resultData is a list of Data entries, one per classify. The lightPlayGame flag
 * marks the entry that CheckAllLightPlayClickListener opens.
 */
package cn.telvebex.gamehall.model.bean.rsp.game;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

/**
 * 分类名称列表
 */
public class ClassifyNameBeen extends BaseRspBean<List<ClassifyNameBeen.Data>> {

    public static class Data {
        public String classifyId;
        public String classifyName;
        /**
         * 轻玩分类的游戏按热度单独查询
         */
        public boolean lightPlayGame;
    }
}

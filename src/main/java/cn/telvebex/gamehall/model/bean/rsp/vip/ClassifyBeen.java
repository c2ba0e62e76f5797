/*
 * Response envelope for one classify's games. ClassifyGamesCallback stores it only when
 * resultData, its classifyId and a non-empty gameList are all present.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

/**
 * 一个分类下的一页游戏
 */
public class ClassifyBeen extends BaseRspBean<ClassifyBeen.ResultDataBean> {

    public static class ResultDataBean {
        public String classifyId;
        public List<GameDetail> gameList;
        /**
         * 下一页请求带回的查询时间
         */
        public String queryTime;
    }
}

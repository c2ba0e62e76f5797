/*
 * Response whose resultData is a list of entries, each pairing a GameDetail with its videos and a
 * list of JudgeList scores.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.MediaInfo;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

/**
 * 会员专享（精选）游戏
 */
public class VipChooseGameBeen extends BaseRspBean<ArrayList<VipChooseGameBeen.ResultDataBean>> {

    public static class ResultDataBean {
        public GameDetail gameInfoResp;
        public ArrayList<MediaInfo> videoList;
        public ArrayList<JudgeList> judgeList;
    }

    /**
     * 媒体评分
     */
    public static class JudgeList {
        public String source;
        /**
         * Kept as the received string, so a numeric comparison needs a parse by the caller.
         */
        public String score;
    }
}

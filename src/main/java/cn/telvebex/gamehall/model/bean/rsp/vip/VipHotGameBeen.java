/*
 * Response whose resultData is a list of entries, each pairing a GameDetail with its media list.
 * It has the same shape as VipChooseGameBeen but without the scores.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.MediaInfo;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

/**
 * 热门力作
 */
public class VipHotGameBeen extends BaseRspBean<ArrayList<VipHotGameBeen.ResultDataBean>> {

    public static class ResultDataBean {
        public GameDetail gameInfoResp;
        public ArrayList<MediaInfo> mediaList;
    }
}

/*
 * Response whose resultData is a list of wrappers, each holding one GameDetail under gameInfoResp
 * rather than the game directly.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

/**
 * 即将上架
 */
public class CommingGamesBean extends BaseRspBean<ArrayList<CommingGamesBean.ResultDataBean>> {

    public static class ResultDataBean {
        public GameDetail gameInfoResp;
    }
}

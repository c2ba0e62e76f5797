/*
 * Response type parameterised on ResultDataBean, which holds a page of GameDetail entries plus
 * query time, total and total page count, all kept as strings.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

/**
 * @Package cn.telvebex.gamehall.model.bean.gamelibrary
 * @Description: 游戏库至臻好游游戏专区推荐线头
 */
public class FloorsBean extends BaseRspBean<FloorsBean.ResultDataBean> {

    public static class ResultDataBean {
        public List<GameDetail> list;
        public String queryTime;
        public String total;
        public String totalPage;
    }
}

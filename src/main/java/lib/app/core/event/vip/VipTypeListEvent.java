/*
 * Carries the member package list as the same reference it was built with; no copy is made.
 */
package lib.app.core.event.vip;

import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;

import java.util.List;

/**
 * EventBus：订购页的会员套餐列表
 */
public class VipTypeListEvent {

    public final List<QueryUerVipTypeListBeen.ResultDataBean> types;

    public VipTypeListEvent(List<QueryUerVipTypeListBeen.ResultDataBean> types) {
        this.types = types;
    }
}

/*
 * Carries the package list as passed, without a copy, so changes made to it after posting reach
 * subscribers.
 */
package lib.app.core.event.vip;

import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;

import java.util.List;

/**
 * EventBus：订购页的时长包套餐列表
 */
public class VipPackageListEvent {

    public final List<QueryUerVipTypeListBeen.ResultDataBean> types;

    public VipPackageListEvent(List<QueryUerVipTypeListBeen.ResultDataBean> types) {
        this.types = types;
    }
}

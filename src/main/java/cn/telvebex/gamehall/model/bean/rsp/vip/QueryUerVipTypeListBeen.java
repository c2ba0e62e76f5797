/*
 * Describes the response to a VIP package list query: the base response carries a list of
 * ResultDataBean, each one a package with its pricing, duration, ordering and third-party fields.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public class QueryUerVipTypeListBeen extends BaseRspBean<List<QueryUerVipTypeListBeen.ResultDataBean>> {

    /**
     * One package entry whose fields are public and read directly; price is a double while
     * discountPrice and duration stay strings.
     */
    public static class ResultDataBean {

        public String businessCode;
        public long createTime;
        public String createUser;
        public String description;
        public String discountDescription;
        public String discountPrice;
        public String duration;
        public String giveTime;
        public int id;
        public String isYearCard;
        public String monthlyContinuous;
        public String name;
        public boolean orderAllowable;
        public int orderFlag;
        public String packageType;
        public double price;
        public String productId;
        public int recommend;
        public int rightsTime;
        public boolean showDiscountPrice;
        public int status;
        public String thirdBusinessCode;
        public String thirdDescription;
        public String thirdDuration;
        public long updateTime;
        public String updateUser;
        public int payType;

        /**
         * Starts false on every new entry, and nothing here changes it, so it stays false unless a
         * caller sets it.
         */
        public boolean mIsFromDefaultSelect = false; // 是否来自默认选择按钮

    }
}

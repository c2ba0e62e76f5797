/*
 * Plain holder for one open-type entry. All four fields are strings, null until filled.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

/**
 * 开通方式（兑换码、积分兑换、网页开通……）
 */
public class MemberOpenTypeListBean {
    public String id;
    public String name;
    public String icon;
    public String appUrl;
}

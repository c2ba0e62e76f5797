/*
 * Plain holder filled by VipStatusHelper.parse; when there are no member rights at all, parse
 * returns null instead.
 */
package lib.app.core.util.vip;

/**
 * 会员状态：是否会员，vipType 1 为固定有效期、2 为连续包月，expireDate 为到期日
 */
public class VipStatus {
    public boolean isVip;
    public int vipType;
    public String expireDate;
}

/*
 * Reads the member rights out of a member-info response into a VipStatus.
 */
package lib.app.core.util.vip;

import android.text.TextUtils;

import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

/**
 * 从会员信息得出会员状态
 */
public class VipStatusHelper {

    /**
     * Null without member rights. A monthly-continuous member has vipType 2, any other member 1.
     */
    public static VipStatus parse(UserVipInfoBeen info) {
        if (info == null || info.resultData == null || info.resultData.memberRights == null) {
            return null;
        }
        UserVipInfoBeen.ResultDataBean.MemberRightsBean rights = info.resultData.memberRights;
        VipStatus status = new VipStatus();
        status.isVip = rights.vipFlag;
        // Only the exact string "true" counts as monthly-continuous; null, "TRUE" or anything else
        // gives 1.
        status.vipType = "true".equals(rights.isMonthlyContinuous) ? 2 : 1;
        // Prefers vipExpireTime and falls back to expireTime when it is null or empty; the
        // fallback may itself be null.
        status.expireDate = TextUtils.isEmpty(rights.vipExpireTime) ? rights.expireTime : rights.vipExpireTime;
        return status;
    }
}

/*
 * Holds one VIP activity picture entry as a banner item, with public fields for picture, link,
 * display and access settings.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class JQueryVipActivitysyPicMode extends SimpleBannerInfo {

    public int id;//主键ID
    public String name;//活动图片名称
    public String platform;//平台标识
    public String activityPic;//图片地址
    public String activityUrl;//活动链接
    public int displayRule;//展示规则
    public int displayUserGroup;//展示用户分群
    public int accessRule;//机型接入规则
    public int shareId;//分享ID
    public int orderFlag;
    public int ssoType;//用户鉴权方式

    @Override
    public Object getXBannerUrl() {
        return null;
    }
}

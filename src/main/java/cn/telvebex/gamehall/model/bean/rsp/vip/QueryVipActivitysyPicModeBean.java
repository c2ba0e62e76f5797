/*
 * Adapts one ActivityForVipFrgMode to the banner library's SimpleBannerInfo so that its picture
 * can be shown in a banner.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class QueryVipActivitysyPicModeBean extends SimpleBannerInfo {
 public QueryVipActivitysyPicMode.ActivityForVipFrgMode modes;

    public QueryVipActivitysyPicMode.ActivityForVipFrgMode getModes() {
        return modes;
    }

    public void setModes(QueryVipActivitysyPicMode.ActivityForVipFrgMode modes) {
        this.modes = modes;
    }

    @Override
    public Object getXBannerUrl()
    {
        // Yields the picture address only when modes is set and activityPic is non-null and
        // non-empty; an empty activityPic or an unset modes gives null.
        if(modes != null && modes.activityPic != null && !modes.activityPic.isEmpty()){
            return modes.activityPic;
        }
        return null;
    }
}

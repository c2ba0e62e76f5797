/*
 * Wraps one entry of a multi-type recommendation list, and getItemType hands the chosen code to
 * the adapter. Each constructor fills only one payload, a game, a theme or an activity, and picks
 * the view code from it. A null argument returns early, leaving the default code 16715810 and no
 * payload.
 */
package cn.telvebex.gamehall.model.bean.recommend;

import android.text.TextUtils;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.gamelibrary.GameSubjectsBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryVipActivitysyPicMode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// type holds the list item view type of this entry
public class RecommendGameModule implements MultiItemEntity {
    public GameDetail gameInfo;
    public GameSubjectsBean themeInfo;
    public QueryVipActivitysyPicMode.ActivityForVipFrgMode activityInfo;
    public int type = 16715810;

    public RecommendGameModule(boolean hasNetwork){
        // Only the type code is set here; every payload field stays null.
        this.type = hasNetwork ? 16715811 : 16715810;
    }

    public RecommendGameModule(GameDetail gameInfo){
        // Returning early keeps type at 16715810 and gameInfo null, so a null game still yields an
        // item.
        if(gameInfo == null){
            return;
        }
        this.gameInfo = gameInfo;
        // No video URL gives 16715800; with a URL, videoPortrait 0 gives 16715808 and any other
        // value gives 16715809.
        this.type = TextUtils.isEmpty(gameInfo.videoUrl)? 16715800
                :gameInfo.videoPortrait==0? 16715808: 16715809;
    }

    public RecommendGameModule(GameSubjectsBean themeInfo) {
        if(themeInfo == null){
            return;
        }
        this.type = 16715801;
        this.themeInfo = themeInfo;
    }

    public RecommendGameModule(QueryVipActivitysyPicMode.ActivityForVipFrgMode activityInfo) {
        if(activityInfo == null){
            return;
        }
        this.type = 16715812;
        this.activityInfo = activityInfo;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

/*
 * Plain holder of the detail screen's data. The GameDetail inside is the same Parcelable model
 * used by lists, and the three lists are null until set.
 */
package cn.telvebex.gamehall.model.bean.rsp.gamedetail;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.StoreInfo;
import cn.telvebex.gamehall.model.bean.media.MediaBaseBean;

import java.util.ArrayList;

/**
 * 游戏详情页数据：游戏信息、图集视频、荣誉、商店评分
 */
public class GameBaseInfo {
    public GameDetail gameInfoResp;
    public ArrayList<MediaBaseBean> mediaList;
    public ArrayList<String> honorList;
    public ArrayList<StoreInfo> evaluateList;
}

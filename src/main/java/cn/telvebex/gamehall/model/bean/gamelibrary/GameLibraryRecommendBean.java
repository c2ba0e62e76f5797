/*
 * Groups three GameDetailBean lists (new games, girls' favourites and boys' favourites) and
 * parcels them as three typed lists, one after another.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.gamedetailbean.GameDetailBean;

import java.util.ArrayList;

/**
 * 游戏库编辑推荐
 */

public class GameLibraryRecommendBean implements Parcelable {
    public ArrayList<GameDetailBean> newGames;//新游上架
    public ArrayList<GameDetailBean> girlGames;//女生最爱
    public ArrayList<GameDetailBean> boyGames;//男生最爱

    public GameLibraryRecommendBean(Parcel in) {
        // The lists must be read in the order they are written: new, then girl, then boy. Each
        // typed list begins with only a count and carries no name, so swapping two lines here
        // would put games in the wrong group.
        newGames = in.createTypedArrayList(GameDetailBean.CREATOR);
        girlGames = in.createTypedArrayList(GameDetailBean.CREATOR);
        boyGames = in.createTypedArrayList(GameDetailBean.CREATOR);
    }


    public static final Creator<GameLibraryRecommendBean> CREATOR = new Creator<GameLibraryRecommendBean>() {
        @Override
        public GameLibraryRecommendBean createFromParcel(Parcel in) {
            return new GameLibraryRecommendBean(in);
        }

        @Override
        public GameLibraryRecommendBean[] newArray(int size) {
            return new GameLibraryRecommendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(newGames);
        dest.writeTypedList(girlGames);
        dest.writeTypedList(boyGames);
    }

}

/*
 * Carries two ints for a finished-game detail screen: a tip type that selects which start,
 * download and favourite controls apply, and an int background value. The string constants are
 * keys kept beside it and take no part in parceling.
 */
package cn.telvebex.gamehall.model.bean.gamedetailbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏完成 游戏详情的实体GameDetailCompleteFragment
 */

public class GameFinishEnty implements Parcelable {

    public static final String GAME_DETAIL = "gameDetail";

    public static final String GAME_IS_TRY = "gameTry";//是否可以试用
    public static final String GAME_ENTY = "gameEnty";//正常登录跳转登录实体

    public static final String MEMBER_RIGHT_BEEN = "memberrights";//整个详情实体

    //1-无开始游戏接口，下载游戏接口，右上方收藏
    //8-正常流程
    //9-有开始游戏接口，无下载游戏接口，右上方收藏
    //11-别的应用直达（以前的旧的），无开始游戏接口，有下载游戏接口，右上方收藏
    public int tipType = -1;
    public int bgUrl;


    public GameFinishEnty(){

    }

    public GameFinishEnty(Parcel in) {
        // Reads tipType then bgUrl, the order writeToParcel writes them; a tipType never set
        // round-trips as -1, which matches none of the GAME_FINISH_ENTY_ codes.
        tipType = in.readInt();
        bgUrl = in.readInt();
    }

    public static final Creator<GameFinishEnty> CREATOR = new Creator<GameFinishEnty>() {
        @Override
        public GameFinishEnty createFromParcel(Parcel in) {
            return new GameFinishEnty(in);
        }

        @Override
        public GameFinishEnty[] newArray(int size) {
            return new GameFinishEnty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(tipType);
        parcel.writeInt(bgUrl);
    }

    public static final int GAME_FINISH_ENTY_1 = 1;//无开始游戏接口，下载游戏接口，右上方收藏
    public static final int GAME_FINISH_ENTY_11 = 11;//别的应用直达（以前的旧的），无开始游戏接口，有下载游戏接口，右上方收藏
    public static final int GAME_FINISH_ENTY_8 = 8;//正常流程
    public static final int GAME_FINISH_ENTY_9 = 9;//有开始游戏接口，无下载游戏接口，右上方收藏

}

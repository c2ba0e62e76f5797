/*
 * Wraps one row of the game library list for a multi-type adapter: an item type, an optional Floor
 * and a list of games. getItemType hands itemType to the adapter, which picks the row layout from
 * it. Parceling carries only itemType and gameList, so an instance rebuilt through CREATOR has a
 * null floor.
 */
package cn.telvebex.gamehall.model.bean.gametab;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.GameDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GameModule implements MultiItemEntity, Parcelable {// 游戏库列表

    public int itemType;
    public Floor floor;
    public List<GameDetail> gameList;

    public GameModule(int itemType, Floor floor, ArrayList<GameDetail> gameList) {
        this.itemType = itemType;
        this.floor = floor;
        this.gameList = gameList;
    }

    public GameModule(int itemType, List<GameDetail> gameList) {
        this.itemType = itemType;
        // floor stays null on this path, the same state a parceled copy ends up in.
        this.gameList = gameList;
    }

    public GameModule(Parcel in) {
        itemType = in.readInt();
        gameList = in.createTypedArrayList(GameDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads exactly these two values in this order, so adding a field
        // means adding it at the same position in both places.
        dest.writeInt(itemType);
        dest.writeTypedList(gameList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameModule> CREATOR = new Creator<GameModule>() {
        @Override
        public GameModule createFromParcel(Parcel in) {
            return new GameModule(in);
        }

        @Override
        public GameModule[] newArray(int size) {
            return new GameModule[size];
        }
    };

    /**
     * Rows that share an itemType share a layout, since this value is what the adapter uses as the
     * view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}

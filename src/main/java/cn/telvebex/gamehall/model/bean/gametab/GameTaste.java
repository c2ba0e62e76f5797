/*
 * Holds one row of the recommended game list, tagged by itemType for a multi-type adapter.
 * Depending on the constructor, a row carries a floor with its games, plain games, a list of
 * chosen subjects or a list of chosen floors, and the lists it does not use stay null. The whole
 * object, including a floor that may be absent, passes through a Parcel. writeToParcel and the
 * Parcel constructor must stay in the same order for this to work.
 */
package cn.telvebex.gamehall.model.bean.gametab;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.gamelibrary.SelectSubjectsBean;
import cn.telvebex.gamehall.model.bean.gamelibrary.TasteFloorBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GameTaste implements MultiItemEntity, Parcelable {// 为你推荐游戏库列表

    public int itemType;
    public Floor floor;
    public List<GameDetail> gameList;
    public List<SelectSubjectsBean> gameSubjectsList;
    public List<TasteFloorBean.ListBean> gameFloorsList;


    public GameTaste(int itemType, Floor floor, List<GameDetail> gameList) {
        this.itemType = itemType;
        this.floor = floor;
        this.gameList = gameList;
    }

    public GameTaste(int itemType, List<GameDetail> gameList) {
        this.itemType = itemType;
        this.gameList = gameList;
    }
    //自选专题
    public GameTaste(int itemType, List<SelectSubjectsBean> gameSubjectsList,int info){
        // The int parameter only separates this overload from GameTaste(int, List); both list
        // types erase to the same List, so without it the two signatures would clash.
        this.itemType = itemType;
        this.gameSubjectsList=gameSubjectsList;
    }
    //自选楼层
    public GameTaste(int itemType, List<TasteFloorBean.ListBean> gameFloorsList, int info, int info2){
        // info and info2 give this overload a signature distinct from the other List-taking
        // constructors after erasure.
        this.itemType = itemType;
        this.gameFloorsList = gameFloorsList;
    }
    /**
     * The floor and the three lists are read in the order writeToParcel writes them. Each of the
     * last three constructors sets only one list, so the other lists are written as null and come
     * back null; a missing floor comes back null too.
     */
    public GameTaste(Parcel in) {
        itemType = in.readInt();
        // Java evaluates the arguments left to right, so the two strings and the int are consumed
        // in the order writeToParcel wrote them. A presence byte of 0 skips all three reads.
        floor = in.readByte() == 0 ? null : new Floor(in.readString(), in.readString(), in.readInt());
        gameList = in.createTypedArrayList(GameDetail.CREATOR);
        gameSubjectsList=in.createTypedArrayList(SelectSubjectsBean.CREATOR);
        gameFloorsList = in.createTypedArrayList(TasteFloorBean.ListBean.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        // The presence byte tells the reader whether the three floor values follow. Without it, a
        // null floor could not be told apart from the start of the first list.
        dest.writeByte((byte) (floor == null ? 0 : 1));
        if (floor != null) {
            dest.writeString(floor.floorId);
            dest.writeString(floor.floorName);
            dest.writeInt(floor.floorType);
        }
        // Each typed list writes its length, or -1 for null, before its items. Swapping these
        // three lines would hand one list's items to another list's CREATOR on reading.
        dest.writeTypedList(gameList);
        dest.writeTypedList(gameSubjectsList);
        dest.writeTypedList(gameFloorsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameTaste> CREATOR = new Creator<GameTaste>() {
        @Override
        public GameTaste createFromParcel(Parcel in) {
            return new GameTaste(in);
        }

        @Override
        public GameTaste[] newArray(int size) {
            return new GameTaste[size];
        }
    };

    @Override
    public int getItemType() {
        return itemType;
    }
}

/*
 * Response type for a page of floors. ResultDataBean holds the ListBean floors with query time,
 * total and total page count as strings, and each ListBean groups GameDetail entries under a floor
 * id and name. Only ListBean is Parcelable, so a single floor can be parceled but ResultDataBean
 * cannot.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public class TasteFloorBean extends BaseRspBean<TasteFloorBean.ResultDataBean> {

    public static class ResultDataBean {
        public List<ListBean> list;
        public String queryTime;
        public String total;
        public String totalPage;

    }

    public static class ListBean implements Parcelable{

        public int floorId;//线头id
        public String floorName;//线头名
        public String floorGameMore;//点击更多
        public List<GameDetail> appFloorRelGameRespList;


        public ListBean(Parcel in) {
            floorId = in.readInt();
            floorName = in.readString();
            floorGameMore = in.readString();
            // The game list is the ArrayList that createTypedArrayList builds through
            // GameDetail.CREATOR, or null when a null list was written.
            appFloorRelGameRespList = in.createTypedArrayList(GameDetail.CREATOR);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(floorId);
            parcel.writeString(floorName);
            parcel.writeString(floorGameMore);
            parcel.writeTypedList(appFloorRelGameRespList);
        }
    }
}

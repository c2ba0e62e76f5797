/*
 * Describes the response to a search label query: the base response carries a list of
 * ResultDataBean, each a label id, a name and a selection flag. The entries are Parcelable and
 * write and read the three fields in the same order. A label list can therefore pass between
 * Android components with its selection state kept.
 */
package cn.telvebex.gamehall.model.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public class SearchGameLabellBeen extends BaseRspBean<List<SearchGameLabellBeen.ResultDataBean>> {

    public static class ResultDataBean implements Parcelable {

        public int labelId;
        public String labelName;
        public boolean isSelect;

        /**
         * Lets an entry be created empty and then filled through its setters or public fields.
         */
        public ResultDataBean() {
        }

        public ResultDataBean(Parcel in) {
            labelId = in.readInt();
            labelName = in.readString();
            // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            isSelect = in.readByte() != 0;
        }

        public static final Creator<ResultDataBean> CREATOR = new Creator<ResultDataBean>() {
            @Override
            public ResultDataBean createFromParcel(Parcel in) {
                return new ResultDataBean(in);
            }

            @Override
            public ResultDataBean[] newArray(int size) {
                return new ResultDataBean[size];
            }
        };

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(labelId);
            dest.writeString(labelName);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }
    }
}

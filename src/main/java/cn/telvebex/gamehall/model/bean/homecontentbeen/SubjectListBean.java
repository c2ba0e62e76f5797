/*
 * Describes one subject entry in the home content: its name, id, picture and link URL lists,
 * ddvalue, games, subtitle, videos and text backgrounds. mouldType doubles as the item type a
 * multi-type adapter reads, so each subject's mould picks its row layout. All eleven fields travel
 * through a Parcel, and the Parcel constructor reads them in exactly the order writeToParcel
 * writes them.
 */
package cn.telvebex.gamehall.model.bean.homecontentbeen;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.gamedetailbean.GameDetailBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class SubjectListBean implements MultiItemEntity, Parcelable {

    public int getMouldType() {
        return mouldType;
    }

    public void setMouldType(int mouldType) {
        this.mouldType = mouldType;
    }

    /**
     * Returning mouldType here means that calling setMouldType also changes the view type the
     * adapter will use for this entry.
     */
    @Override
    public int getItemType() {
        return mouldType;
    }

    /**
     * subjectName : 测试专题名称
     * id : 8
     * subjectPicUrls : ["url1","url2"]
     * ddvalue : 专题需要传入的参数，点击链接后用的
     * subjectLinkUrls : ["url1","url2"]
     */

    public String subjectName;
    public int id;
    public ArrayList<String> subjectPicUrls;
    public String ddvalue;
    public ArrayList<String> subjectLinkUrls;
    /**
     * subjectShareIds and the fields after gameList have no accessors and are reached only as
     * public fields.
     */
    public ArrayList<String> subjectShareIds;
    //商品列表数据
    public ArrayList<GameDetailBean> gameList;
    public int mouldType;
    public String subTitle;
    public ArrayList<VideoItem> subjectVideoList;
    public ArrayList<String> textBackgroundList;

    public SubjectListBean() {
    }

    /**
     * Reading starts with id, not subjectName, because writeToParcel writes id first. The parcel
     * order, not the field declaration order, is what both sides have to share.
     */
    public SubjectListBean(Parcel in) {
        id = in.readInt();
        subjectName = in.readString();
        mouldType = in.readInt();
        gameList = in.createTypedArrayList(GameDetailBean.CREATOR);
        // createStringArrayList returns null when the writer stored a null list, so every URL list
        // may come back null.
        subjectPicUrls = in.createStringArrayList();
        ddvalue = in.readString();
        subjectLinkUrls = in.createStringArrayList();
        subjectShareIds = in.createStringArrayList();
        subTitle = in.readString();
        // The typed lists rely on GameDetailBean.CREATOR and VideoItem.CREATOR to rebuild each
        // element, and each element reads its own fields in the middle of this sequence.
        subjectVideoList = in.createTypedArrayList(VideoItem.CREATOR);
        textBackgroundList = in.createStringArrayList();

    }

    public static final Creator<SubjectListBean> CREATOR = new Creator<SubjectListBean>() {
        @Override
        public SubjectListBean createFromParcel(Parcel in) {
            return new SubjectListBean(in);
        }

        @Override
        public SubjectListBean[] newArray(int size) {
            return new SubjectListBean[size];
        }
    };

    public ArrayList<GameDetailBean> getGameList() {
        return gameList;
    }

    public void setGameList(ArrayList<GameDetailBean> gameList) {
        this.gameList = gameList;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getSubjectPicUrls() {
        return subjectPicUrls;
    }

    public void setSubjectPicUrls(ArrayList<String> subjectPicUrls) {
        this.subjectPicUrls = subjectPicUrls;
    }

    public String getDdvalue() {
        return ddvalue;
    }

    public void setDdvalue(String ddvalue) {
        this.ddvalue = ddvalue;
    }

    public ArrayList<String> getSubjectLinkUrls() {
        return subjectLinkUrls;
    }

    public void setSubjectLinkUrls(ArrayList<String> subjectLinkUrls) {
        this.subjectLinkUrls = subjectLinkUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the single contract with the Parcel constructor. For example, writing subTitle
     * before subjectShareIds here alone would make the reader take the subtitle as the list's
     * length.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(subjectName);
        parcel.writeInt(mouldType);
        parcel.writeTypedList(gameList);
        parcel.writeStringList(subjectPicUrls);
        parcel.writeString(ddvalue);
        parcel.writeStringList(subjectLinkUrls);
        parcel.writeStringList(subjectShareIds);
        parcel.writeString(subTitle);
        parcel.writeTypedList(subjectVideoList);
        parcel.writeStringList(textBackgroundList);
    }
}

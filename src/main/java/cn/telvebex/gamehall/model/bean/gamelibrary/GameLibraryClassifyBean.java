/*
 * Describes one game library category with an id, a name, a backUrl string and its games as
 * GameDetailBean entries, and parcels them so the game list travels with the category.
 */
package cn.telvebex.gamehall.model.bean.gamelibrary;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvebex.gamehall.model.bean.gamedetailbean.GameDetailBean;

import java.util.ArrayList;

/**
 * 游戏库分类
 */

public class GameLibraryClassifyBean implements Parcelable {
	public long id;
	public String classifyName;
	public String backUrl;
	public ArrayList<GameDetailBean> gameList;

	public GameLibraryClassifyBean(Parcel in) {
		id = in.readLong();
		classifyName = in.readString();
		backUrl = in.readString();
		// Each game is rebuilt through GameDetailBean.CREATOR, so GameDetailBean's own field order
		// governs this stretch of the parcel; a null list reads back as null.
		gameList = in.createTypedArrayList(GameDetailBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(classifyName);
		dest.writeString(backUrl);
		dest.writeTypedList(gameList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<GameLibraryClassifyBean> CREATOR = new Creator<GameLibraryClassifyBean>() {
		@Override
		public GameLibraryClassifyBean createFromParcel(Parcel in) {
			return new GameLibraryClassifyBean(in);
		}

		@Override
		public GameLibraryClassifyBean[] newArray(int size) {
			return new GameLibraryClassifyBean[size];
		}
	};

	public GameLibraryClassifyBean() {

	}
}

/*
 * Turns a list of module beans into one item view per module, choosing the view class from each
 * module's numeric type. Binding hands the module to any view that implements ModularDataReceiver
 * and wires the shared video-change listener into video items. The margin-top listener is read
 * only when a type-20 view is created, so it must be set before the adapter is attached; the video
 * listener is read on every bind. Types with no matching case get an invisible zero-height view.
 */
package com.elvevan.component.fastGame.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.fastGame.item_view.BigPictureView;
import com.elvevan.component.fastGame.item_view.BlurBannerView;
import com.elvevan.component.fastGame.item_view.ChoiceBannerView;
import com.elvevan.component.fastGame.item_view.ClassBannerView;
import com.elvevan.component.fastGame.item_view.HorizontalView;
import com.elvevan.component.fastGame.item_view.ModularDataReceiver;
import com.elvevan.component.fastGame.item_view.MsgView;
import com.elvevan.component.fastGame.item_view.RankView;
import com.elvevan.component.fastGame.item_view.VerticalView;
import com.elvevan.component.fastGame.item_view.VideoView;
import com.elvevan.component.fastGame.net.bean.GameModularBean;

import java.util.List;

public class FastGameChildAdapter extends RecyclerView.Adapter<FastGameChildAdapter.MyViewHolder> {

	private Context context;
	/**
	 * The list is kept by reference, and counts and positions are read straight from it, so
	 * changes made to it only show after a notify call.
	 */
	private List<GameModularBean.DataBean.ModularListBean> modularList;
	private BlurBannerView.MeasureMarginTopListener measureMarginTopListener;
	private VideoView.OnPlayVideoItemChangeListener playVideoListener;

	public FastGameChildAdapter(Context context, List<GameModularBean.DataBean.ModularListBean> modularList) {
		this.context = context;
		this.modularList = modularList;
	}

	public void setMeasureMarginTopListener(BlurBannerView.MeasureMarginTopListener listener) {
		measureMarginTopListener = listener;
	}

	@Override
	public int getItemCount() {
		// The list must be non-null; both fragments create the adapter only once they hold a list.
		return this.modularList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The module's type number is used as the view type, so onCreateViewHolder receives it
		// directly, and modules with equal types share recycled holders.
		return modularList.get(position).getType();
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		// Placeholder views for unknown types are plain Views, so this check skips them without
		// error.
		if (holder.itemView instanceof ModularDataReceiver){
			((ModularDataReceiver) holder.itemView).setData(modularList.get(position));
		}
		// This is set on every bind because a recycled VideoView would otherwise keep its old
		// listener; null is passed through when no listener was set.
		if (holder.itemView instanceof VideoView) {
			((VideoView) holder.itemView).setOnPlayVideoItemChangeListener(playVideoListener);
		}
	}

	public void setOnPlayVideoItemChangeListener(VideoView.OnPlayVideoItemChangeListener listener) {
		playVideoListener = listener;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rvChildView = null;
		// 按模块类型创建对应的条目视图
		switch (viewType) {
			// Only type 20 receives the margin-top listener, and only if it was set before this
			// holder was created.
			case 20:
				rvChildView = new BlurBannerView(context);
				if (measureMarginTopListener != null) {
					((BlurBannerView) rvChildView).setMeasureMarginTopLister(measureMarginTopListener);
				}
				break;
			case 27:
				rvChildView = new HorizontalView(context);
				break;
			case 19:
				rvChildView = new MsgView(context);
				break;
			//大图
			case 32:
				rvChildView = new BigPictureView(context);
				break;
			//视频
			case 30:
				rvChildView = new VideoView(context);
				break;
			case 37:
				rvChildView = new VerticalView(context);
				break;
			case 26:
				rvChildView = new RankView(context);
				break;
			//精选头图
			case 21:
				rvChildView = new ChoiceBannerView(context);
				break;
			//分类头图
			case 22:
				rvChildView = new ClassBannerView(context);
				break;
			// Any type without a case, for example 99, yields a full-width View of height 0, so
			// unknown modules take up no space instead of failing.
			default:
				View view = new View(context);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
				rvChildView = view;
				break;
		}
		return new MyViewHolder(rvChildView);

	}

	/**
	 * The holder stores nothing extra; all per-module state lives in the item view itself.
	 */
	public static class MyViewHolder extends RecyclerView.ViewHolder {

		public MyViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}

/*
 * Backs a RecyclerView of game category rows, where each GameGroup in groups becomes one row whose
 * integer type picks the view built in createItemView. onBindViewHolder feeds each row view its
 * group's items and skips a reset when the same list object is already bound. Game and video-ad
 * rows also record their first item in items and call scheduleRefresh. setGroups swaps the list
 * and either notifies a range or clears items and redraws everything. release should run when the
 * screen goes away so the carousel and history listener stop.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.optimal.component.gamecategory.model.GameGroup;
import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.model.RefreshItem;
import com.elvevan.optimal.component.gamecategory.views.FooterLoadingView;
import com.elvevan.optimal.component.gamecategory.views.HistoryGroupView;
import com.elvevan.optimal.component.gamecategory.views.HorizontalGroupView;
import com.elvevan.optimal.component.gamecategory.views.ImageLoopView;
import com.elvevan.optimal.component.gamecategory.views.MiGuGameView;
import com.elvevan.optimal.component.gamecategory.views.SingleLineView;
import com.elvevan.optimal.component.gamecategory.views.VerticalGroupView;

import java.util.ArrayList;

/**
 * Positions map one-to-one onto groups, so getItemCount, getItemViewType and onBindViewHolder all
 * index groups directly.
 */
public class GameContentAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<GameGroup> groups;
    /**
     * Holds only the most recently bound carousel whose data changed, so release stops that one
     * view's auto play.
     */
    public ImageLoopView imageLoopView;
    /**
     * Set when a history row binds; release uses it to unregister that view's listener.
     */
    public HistoryGroupView historyGroupView;
    /**
     * Items seen on game and video-ad rows, created lazily by addItem, kept free of duplicates,
     * and cleared when setGroups does a full refresh.
     */
    public ArrayList<GameItem> items;
    public LoadMoreListener loadMoreListener;

    /**
     * scheduleRefresh debounces through this handler, which is built with a reference to this
     * adapter.
     */
    public Handler handler = new GameContentAdapterHandler(this);

    public Jzvd.CallBack videoPlayCallback = new VideoPlayCallback(this);

    public Context context;

    public GameContentAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Static accessor that hands another class the adapter's listener, given the adapter.
     */
    public static LoadMoreListener getLoadMoreListener(GameContentAdapter adapter) {
        return adapter.loadMoreListener;
    }

    public static ArrayList getItems(GameContentAdapter adapter) {
        return adapter.items;
    }

    /**
     * Safe to call when no carousel or history row was ever bound, because both references are
     * null-checked.
     */
    public void release() {
        if (imageLoopView != null) {
            imageLoopView.stopAutoPlay();
        }
        if (null != historyGroupView)
            historyGroupView.unregisterListener();
        loadMoreListener = null;
    }

    /**
     * 内容组总数
     */
    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Positions past the end of groups, or any position when groups is null, fall back to the
     * default view type.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (groups != null && position < groups.size()) {
            type = groups.get(position).getType();
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    /**
     * Each branch binds by the concrete class of the row view, so the view type chosen in
     * createItemView decides which branch runs.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContentViewHolder) {
            View view = ((ContentViewHolder) viewHolder).getView();

            if (view instanceof ImageLoopView) {
                Object tag = view.getTag();
                // The check compares references, not contents, so a rebind with the same list
                // object skips setDatas, while an equal but new list still resets the view.
                if (tag == null || tag != groups.get(position).getItems()) {
                    ImageLoopView loopView = (ImageLoopView) view;
                    loopView.setDatas(groups.get(position).getItems());
                    imageLoopView = loopView;
                }
                view.setTag(groups.get(position).getItems());
            } else if (view instanceof VerticalGroupView) {
                Object tag = view.getTag();
                if (tag == null || tag != groups.get(position).getItems()) {
                    ((VerticalGroupView) view).setDatas(groups.get(position).getItems());
                }
                view.setTag(groups.get(position).getItems());
            } else if (view instanceof HorizontalGroupView) {
                Object tag = view.getTag();
                if (tag == null || tag != groups.get(position).getItems()) {
                    ((HorizontalGroupView) view).setDatas(groups.get(position).getItems());
                }
                view.setTag(groups.get(position).getItems());
            } else if (view instanceof SingleLineView) {
                // For single game rows the tag is the first item's name, not the list, so a game
                // is re-identified by name across rebinds.
                String tag = (String) view.getTag();
                if (groups.get(position).getItems() != null && groups.get(position).getItems().size() > 0 ) {

                    // When the name matches, the row keeps its data and only redraws download
                    // progress; otherwise the full list is set.
                    if (!TextUtils.isEmpty(tag) && tag.equals(groups.get(position).getItems().get(0).getName())) {
                        addItem(groups.get(position).getItems().get(0));
                        ((SingleLineView) view).refreshDownloadProgress();
                    } else {
                        // 标识游戏条目
                        addItem(groups.get(position).getItems().get(0));
                        ((SingleLineView) view).setDatas(groups.get(position).getItems());

                    }
                    view.setTag(groups.get(position).getItems().get(0).getName());
                }

                // Runs even when the group has no items, so every bind of this row type restarts
                // the 150 ms delay.
                scheduleRefresh();
            } else if (view instanceof FooterLoadingView) {
                // Only RefreshItem groups carry footer state; other groups bound to a footer view
                // leave it as it was.
                if (groups.get(position) instanceof RefreshItem) {
                    ((FooterLoadingView) view).setData((RefreshItem) groups.get(position));

                }
            } else if (view instanceof MiGuGameView) {
                ((MiGuGameView) view).setData(groups.get(position).getItems());
            } else if (view instanceof HistoryGroupView) {
                // The adapter only remembers this view so that release can unregister its
                // listener.
                historyGroupView = (HistoryGroupView) view;
            } else if (view instanceof AdModuleService.VideoPlayerView) {
                // 标识视频广告条目
                addItem(groups.get(position).getItems().get(0));
                ((AdModuleService.VideoPlayerView) view).setData(groups.get(position).getItems().get(0).getAdBean());
                scheduleRefresh();
            } else if (view instanceof AdModuleService.RankView2) {
                ((AdModuleService.RankView2) view).setData(groups.get(position).getItems().get(0).getRankBean());
            } else if (view instanceof AdModuleService.ModularView) {
                ((AdModuleService.ModularView) view).setData(groups.get(position).getItems().get(0).getModularInfo());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewType);
    }

    /**
     * 设置数据，刷新列表
     */
    public void setGroups(ArrayList<GameGroup> list) {
        // Counts the old rows minus one, so the last old row is redrawn with the new rows.
        int start = 0;

        int preDataCount = 0;

        if (groups != null) {
            preDataCount = groups.size();
            if (groups.size() > 0) {
                preDataCount = preDataCount - 1;
            }
        }
        if (list != null) {
            // Example: 5 old groups give preDataCount 4; a new list of 9 gives start 5, so
            // positions 4 to 8 are notified.
            start = list.size() - preDataCount;
        }

        this.groups = list;
        // If the new list is not longer than preDataCount, or is null, start is 0 or below and the
        // whole list is redrawn instead.
        if (start > 0) {
            notifyItemRangeChanged(preDataCount, start);
        } else {
            if (items != null) {
                items.clear();
            }
            notifyDataSetChanged();
        }


    }

    public ArrayList<GameGroup> getGroups() {

        // Creates and stores an empty list, so callers can add to the returned list without a null
        // check.
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public final ContentViewHolder createViewHolder(int type) {
        return new ContentViewHolder(createItemView(type));
    }

    /**
     * Types 1 to 10 match the values returned by GameGroup.getType; types 8 to 10 come from the ad
     * module service registered in ComponentManager.
     */
    public final View createItemView(int type) {
        View view = null;
        switch (type) {
            case 1:
                view = new ImageLoopView(context);
                break;
            case 2:
                view = new MiGuGameView(context);
                break;
            case 3:
                view = new HorizontalGroupView(context);
                break;
            case 4:
                view = new VerticalGroupView(context);
                break;
            case 5:
                // Single game rows and video-ad rows share videoPlayCallback, so their playback
                // events go to one handler.
                view = new SingleLineView(context);
                ((SingleLineView) view).setVideoViewCallBack(videoPlayCallback);
                break;
            case 6:
                view = new FooterLoadingView(context);
                break;
            case 7:
                view = new HistoryGroupView(context);
                break;
            case 8:
                view = (View) ComponentManager.getInstance().getAdModuleService().createVideoPlayerView(context);
                ((AdModuleService.VideoPlayerView) view).setVideoViewCallBack(videoPlayCallback);
                break;
            case 9:
                view = (View) ComponentManager.getInstance().getAdModuleService().createRankView(context);
                break;
            case 10:
                view = (View) ComponentManager.getInstance().getAdModuleService().createModularView(context);
                break;
            default:

        }
        return view;
    }

    /**
     * Wraps a row view and exposes it through getView, which onBindViewHolder checks by class.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return this.view;
        }

    }


    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Stored by setLoadMoreListener and read through getLoadMoreListener; release sets it to null.
     */
    public interface LoadMoreListener {
        void loadMore();
    }

    public final void scheduleRefresh() {
        // Removing all pending messages first means a burst of binds yields one message 0, sent
        // 150 ms after the last call.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 150);
    }

    /**
     * Skips null and any item already present by equals, so rebinding the same rows does not grow
     * the list.
     */
    public final void addItem(GameItem item) {

        if (items == null) {
            items = new ArrayList<>();
        }
        if (item != null && !items.contains (item)){
            items.add(item);
        }
    }
}

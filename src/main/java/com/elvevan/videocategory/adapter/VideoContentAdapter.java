/*
 * A RecyclerView adapter for a video content page that lays out an optional banner at position 0,
 * one row per PageListHolder, and an optional loading footer at the end. The banner row exists
 * only while AppConfigs.getShowTheNewViewCarousel() is true, and the footer only while footerData
 * is non-null; both offsets go into the count, the view types and the index math for items. Each
 * row's page number is its view type and picks a view built in code, and binding dispatches on the
 * view's class. updateBanner, updateList and setFooterData change the state and notify the list.
 * Bound single-video and ad rows record their first bean in loadedBeans, which getLoadedBeans
 * exposes and a full list replacement clears.
 */
package com.elvevan.videocategory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.videocategory.PageListHolder;
import com.elvevan.videocategory.net.tvbean.PageBannerBean;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.widget.RefreshSettings;
import com.elvevan.videocategory.widget.SingleVideoView;
import com.elvevan.videocategory.widget.VideoHorizontalGroupView;
import com.elvevan.videocategory.widget.VideoLoadingView;
import com.elvevan.videocategory.widget.VideoLoopImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 视频内容页面的适配器 -> 视频内容的dispatch分发类
 */
public class VideoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 条目类型
    private static final int PAGE_INDEX_INVALID = 0;
    /**
     * Row view types; content rows use their holder's getPageNo() value as the type, so the page
     * numbers must be among these codes.
     */
    private static final int PAGE_INDEX_BANNER = 1;
    private static final int VIDEO_MODULE_SCROLL = 2;
    private static final int VIDEO_MODULE_SINGLE = 3;
    private static final int PAGE_INDEX_REFRESH = 4;
    private static final int VIDEO_ADVERTISE = 5;

    private Context context;
    private Object bannerData; //图片初始化数据源
    private VideoLoopImage loopImage;
    private List<PageListHolder> items;
    private RefreshSettings footerData;
    /**
     * One callback shared by every single-video and ad view this adapter creates.
     */
    private Jzvd.CallBack videoCallback = new VideoPlayerCallback(this);
    /**
     * Created on the first recordBean call and holds each distinct recorded bean once.
     */
    private ArrayList<PageListBean.DataBean.ListBean> loadedBeans;

    public VideoContentAdapter(Context context) {
        this.context = context;
    }

    private ContentViewHolder createContentViewHolder(int viewType) {
        return new ContentViewHolder(createContentView(viewType));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // Example: 10 rows with the carousel on and a footer set give 12 positions.
        int size = 0;
        if (AppConfigs.getShowTheNewViewCarousel()) {
            size++;
        }
        if (footerData != null) {
            size++;
        }
        return items.size() + size;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with the carousel on, 10 rows and a footer: 0 is the banner, 11 is the footer,
        // and 5 maps to items[4].
        int basePosition = 0;
        if (AppConfigs.getShowTheNewViewCarousel()) {
            basePosition++;
            if (position == 0) {
                return PAGE_INDEX_BANNER;
            }
        }
        // The footer is checked before the rows, so the last position is always the footer while
        // footerData is set.
        if (footerData != null && position == getItemCount() - 1) {
            return PAGE_INDEX_REFRESH;
        }
        if (items != null && position < items.size() + basePosition) {
            return items.get(position - basePosition).getPageNo();
        }
        // The default type from RecyclerView.Adapter is 0, the same as PAGE_INDEX_INVALID.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            View itemView = ((ContentViewHolder) holder).getView();
            // The same banner offset as getItemViewType, so position minus basePosition indexes
            // items.
            int basePosition = 0;
            if (AppConfigs.getShowTheNewViewCarousel()) {
                basePosition++;
            }
            if (itemView instanceof VideoLoopImage) {
                // The last bound banner is kept so releaseLoop can stop it.
                loopImage = ((VideoLoopImage) itemView);
                loopImage.setData(bannerData);
            } else if (itemView instanceof SingleVideoView) {
                // The row's first element is taken as a ListBean and recorded before the view gets
                // the row's list.
                recordBean((PageListBean.DataBean.ListBean) items.get(position - basePosition).getItems().get(0));
                ((SingleVideoView) itemView).updateData(items.get(position - basePosition).getItems());
            } else if (itemView instanceof VideoHorizontalGroupView) {
                ((VideoHorizontalGroupView) itemView).updateData(items.get(position - basePosition).getItems());
            } else if (itemView instanceof VideoLoadingView) {
                // The footer view is updated only while footerData is set.
                if (footerData != null) {
                    ((VideoLoadingView) itemView).setData(footerData);
                }
            } else if (itemView instanceof AdModuleService.VideoAdView) {
                // An ad row also uses its first element, and that bean's info-stream ad is the ad
                // view's data.
                recordBean((PageListBean.DataBean.ListBean) items.get(position - basePosition).getItems().get(0));
                ((AdModuleService.VideoAdView) itemView).setData(((PageListBean.DataBean.ListBean) items.get(position - basePosition).getItems().get(0)).getInfoStreamAd());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createContentViewHolder(viewType);
    }

    private View createContentView(int viewType) {
        View contentView = null;
        switch (viewType) {
            default:
            case PAGE_INDEX_INVALID:
                break;
            case PAGE_INDEX_BANNER:
                contentView = new VideoLoopImage(context);
                break;
            case VIDEO_MODULE_SCROLL:
                contentView = new VideoHorizontalGroupView(context, 2);
                break;
            case VIDEO_MODULE_SINGLE:
                contentView = new SingleVideoView(context);
                ((SingleVideoView) contentView).setVideoViewCallBack(videoCallback);
                break;
            case PAGE_INDEX_REFRESH:
                contentView = new VideoLoadingView(context);
                break;
            case VIDEO_ADVERTISE:
                // The ad view comes from the ad module service reached through ComponentManager
                // and is used as a View.
                contentView = (View) ComponentManager.getInstance().getAdModuleService().createVideoAdView(context);
                ((AdModuleService.VideoAdView) contentView).setVideoViewCallBack(videoCallback);
                break;
        }
        return contentView;
    }

    /**
     * Does nothing until a banner has been bound.
     */
    public void releaseLoop() {
        if (loopImage != null) {
            loopImage.stopAutoScroll();
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private View view;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
        }
        public View getView() {
            return view;
        }
    }

    /**
     * Only a PageBannerBean is stored, and position 0 is then notified.
     */
    public void updateBanner(Context context, Object object) {
        if (null == object) {
            return;
        }
        if (object instanceof PageBannerBean) {
            bannerData = object;
            LogUtils.info("VideoContentAdapter", "updateData RecommendAdapter PageBannerBean refresh ");
            // banner 刷新
            notifyItemRangeChanged(0, 1, null);
        }
    }

    public void updateList(Context context, Object object, List<PageListHolder> results, boolean addResults) {
        if (null == object) {
            return;
        }
        if (object instanceof PageListBean) {
            LogUtils.info("VideoContentAdapter", "updateData RecommendAdapter PageListBean addMore " + addResults);
            // item refresh
            if (!addResults) {
                // -1 stands for no earlier list and never equals a real size, so the first load
                // always does a full refresh.
                int oldSize = this.items == null ? -1 : this.items.size();
                this.items = results;
                if(loadedBeans != null) {
                    loadedBeans.clear();
                }
                // With the banner and as many rows as before, rows are refreshed from position 1
                // so the banner is not rebound; otherwise, everything is refreshed.
                if (AppConfigs.getShowTheNewViewCarousel() && oldSize == this.items.size()) {
                    notifyItemRangeChanged(1, this.items.size(), null);
                } else {
                    notifyDataSetChanged();
                }
            } else {
                // Appending needs an earlier replacing call so that items is non-null. It adds
                // into that same list object, and the new rows are inserted after the banner row
                // when it is shown.
                int start = this.items.size();
                // Each result is appended to the current list, in order.
                for (int pos = 0; pos < results.size(); pos++) {
                    this.items.add(results.get(pos));
                }
                // Example with the carousel on: 10 rows plus 5 new ones are inserted starting at
                // position 11, with a count of 5.
                notifyItemRangeInserted(start + (AppConfigs.getShowTheNewViewCarousel() ? 1 : 0), results.size());
            }
        }
    }

    /**
     * With now false the settings are only stored and are shown the next time the last row is
     * bound.
     */
    public void setFooterData(RefreshSettings settings, boolean now) {
        this.footerData = settings;
        if (now) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public RefreshSettings getFooterData() {
        return footerData;
    }

    /**
     * The list is created even for a null bean; null beans are not added, and a bean already
     * present by equals is skipped.
     */
    private void recordBean(PageListBean.DataBean.ListBean bean) {
        if (loadedBeans == null) {
            loadedBeans = new ArrayList<>();
        }
        if (bean == null) {
            return;
        }
        if (!loadedBeans.contains(bean)) {
            loadedBeans.add(bean);
        }
    }

    /**
     * Returns the adapter's own list, which is null until a single-video or ad row has been bound.
     */
    public static ArrayList<PageListBean.DataBean.ListBean> getLoadedBeans(VideoContentAdapter adapter) {
        return adapter.loadedBeans;
    }
}

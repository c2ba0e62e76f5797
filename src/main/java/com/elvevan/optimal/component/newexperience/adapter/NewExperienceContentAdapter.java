/*
 * Feeds a RecyclerView from a list of item groups, choosing each row's view from the group's index
 * and binding the group's items into it. onCreateViewHolder builds the view for the type, and
 * onBindViewHolder fills it, skipping a full reset when the view already shows the same first
 * item. Video rows also register their first item in packageItems and, through scheduleRefresh,
 * post a delayed message to the content refresh handler. Video views receive videoCallback when
 * they are created.
 */
package com.elvevan.optimal.component.newexperience.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService.VideoPlayerView;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;
import com.elvevan.optimal.component.newexperience.model.ItemGroup;
import com.elvevan.optimal.component.newexperience.views.HorizontalGroupView;
import com.elvevan.optimal.component.newexperience.views.LargerImageView;
import com.elvevan.optimal.component.newexperience.views.SingleLineView;
import com.elvevan.optimal.component.newexperience.views.VerticalGroupView;

import java.util.ArrayList;

/**
 * @Description 新体验页Adapter
 */
public class NewExperienceContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 上下文
     */
    public Context context;
    /**
     * 组件集合
     */
    public ArrayList<ItemGroup> items;

    /**
     * 视频播放队列
     * 只保存视频类型的资源
     */
    public ArrayList<ExperienceItem> packageItems;

    /**
     * 报告刷新的回调
     */
    public ContentCallback callback;

    /**
     * 刷新具体的视频信息读取的时间
     */
    public Handler handler = new ContentRefreshHandler(this);


    public NewExperienceContentAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row's view type is its group's index. When there is no list or the position is out of
        // range, the base type 0 is returned, and createView does not handle that type.
        if(items != null && position < items.size()){
            return items.get(position).getIndex();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The video branch reads the first item without checking that the group is non-empty, so
        // video groups must hold at least one item.
        if(holder instanceof ContentViewHolder){
            View view = ((ContentViewHolder) holder).getView();
            if(view instanceof SingleLineView){
                // 单一类型
                String name = (String) view.getTag();
                // The tag holds the user name of the first item last bound, so rebinding the same
                // group skips setDatas, while an empty tag or a different name rebinds. Groups
                // with no items leave both the view and its tag untouched.
                if(items.get(position).getItems() != null && items.get(position).getItems().size() > 0){
                    if(TextUtils.isEmpty(name)
                            || !name.equals(items.get(position).getItems().get(0).getUserName())){
                        ((SingleLineView) view).setDatas(items.get(position).getItems());
                    }
                    view.setTag(items.get(position).getItems().get(0).getUserName());
                }
            } else if(view instanceof HorizontalGroupView){
                // 组合
            ((HorizontalGroupView) view).setDatas(items.get(position).getItems());
            } else if(view instanceof VerticalGroupView){
                // 组合
                ((VerticalGroupView) view).setDatas(items.get(position).getItems());
            } else if(view instanceof LargerImageView){
                String name = (String)view.getTag();
                if(items.get(position).getItems() != null && items.get(position).getItems().size() > 0){
                    // Works like the single line view, except that a matching tag refreshes the
                    // progress instead of doing nothing.
                    if(!TextUtils.isEmpty(name)
                            && name.equals(items.get(position).getItems().get(0).getUserName())){
                        // 重复绘制不重新赋值
                        ((LargerImageView) view).refreshProgress();
                    } else {
                        ((LargerImageView) view).setData(items.get(position).getItems());
                    }
                    view.setTag(items.get(position).getItems().get(0).getUserName());
                }
            } else if(view instanceof VideoPlayerView){
                // 视频UI
                addPackageItem(items.get(position).getItems().get(0));
                ((VideoPlayerView) view).setData(items.get(position).getItems().get(0).getAdData());
                // 刷新播放视频的每个进度
                scheduleRefresh();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return createViewHolder(viewType);
    }

    /**
     * update content items
     * @param items
     */
    public void setItems(ArrayList<ItemGroup> items) {
        // The adapter keeps the caller's list itself rather than a copy, so later changes to it
        // appear only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * get item groups
     * @return
     */

    public ArrayList<ItemGroup> getItems() {
        // Replaces a null list with an empty one so callers can add to it, but no change is
        // notified.
        if(items == null){
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * create real item view by different type
     * @param viewType
     * @return
     */
    public final View createView(int viewType){
        // Types 1 to 5 map to the single line, horizontal group, vertical group, large image and
        // video player views. Any other type returns null, which the RecyclerView.ViewHolder
        // constructor rejects with an exception.
        View view = null;
        switch (viewType){
            case 1:
                view = new SingleLineView(context);
                break;
            case 2:
                view = new HorizontalGroupView(context);
                break;
            case 3:
                view = new VerticalGroupView(context);
                break;
            case 4:
                view = new LargerImageView(context);
                break;
            case 5:
                // The video view comes from the ad module service and is given videoCallback,
                // which refers back to this adapter.
                view = (View) ComponentManager.getInstance().getAdModuleService().createVideoPlayerView(context);
                ((VideoPlayerView)view).setVideoViewCallBack(videoCallback);
                break;
        }
        return view;
    }

    /**
     * create custom view holder by different type
     * @param viewType
     * @return
     */
    public final ContentViewHolder createViewHolder(int viewType){
        return new ContentViewHolder(createView(viewType));
    }



    public void setCallback(ContentCallback callback) {
        this.callback = callback;
    }

    /**
     * 更新进度详情
     */

    public final void scheduleRefresh() {
        // Pending messages are dropped first, so binds within 150 ms of each other collapse into
        // one message with what 0, sent 150 ms after the last bind.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 150);
    }

    /**
     * add a new video item for refresh playing status info
     * @param videoItem
     */
    public final void addPackageItem(ExperienceItem videoItem){
        // The list is created on first use. Null items are ignored, and duplicates by equals are
        // added only once, so rebinding a video row does not grow the list.
        if(packageItems == null){
            packageItems = new ArrayList<>();
        }
        if(videoItem != null) {
            if(!packageItems.contains(videoItem)){
                packageItems.add(videoItem);
            }
        }
    }

    public Jzvd.CallBack videoCallback = new VideoProgressCallback(this);

    /**
     * Callers register an implementation through setCallback, and a later call replaces the
     * earlier one.
     */
    public interface ContentCallback{
        void onContentRefresh();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder{

        public View view;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return this.view;
        }
    }


}

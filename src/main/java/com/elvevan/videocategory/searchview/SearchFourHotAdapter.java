/*
 * Shows hot recommended entries as rows with a rounded icon and a name, and opens a detail screen
 * when an icon is tapped. updateHotList supplies the data, either replacing the list or appending
 * a further page to it, and the adapter reads that list for counting and binding. When the limited
 * flag is set, the row count is capped at maxItemCount. Each bind attaches a click listener that
 * logs an event for the entry and starts an implicit intent carrying the entry id.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFourHotAdapter extends RecyclerView.Adapter<SearchFourHotAdapter.HotViewHolder> {

    /**
     * Stays null until the first non-load-more update, and getItemCount reports 0 while it is
     * null. After a replace this is the bean's own list object, and load-more pages are added into
     * that same list.
     */
    public List<VideoSearchHotRecommendBean.DataBean.HotListBean> hotList;
    public LayoutInflater inflater;
    /**
     * Cap used only while limited is true. For example, 10 entries show as 6 rows, and 4 entries
     * show as 4.
     */
    public final int maxItemCount = 6;
    public boolean limited;

    public Context context;

    public SearchFourHotAdapter(Context parent) {
        inflater = LayoutInflater.from(parent);
        this.context = parent;
    }

    @Override
    public int getItemCount() {
        if (hotList != null) {
            return limited ? Math.min(maxItemCount, hotList.size()) : hotList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, final int position) {
        // The same default drawable stands in while loading, on error and for a null URL. The disk
        // cache stores the transformed resource, so the rounded-corner result is cached rather
        // than the source image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCornersTransformation());

        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        builder.load(hotList.get(position).getIconUrl());
        builder.apply(options);
        builder.into(holder.imageView);

        // A new listener is made on every bind and holds the bean at this position, so a recycled
        // holder opens the entry it currently shows.
        holder.imageView.setOnClickListener(new HotClickListener(hotList.get(position)));
        holder.titleView.setText(hotList.get(position).getAppName());
    }

    @Override
    public SearchFourHotAdapter.HotViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.search_four_recycler_item, viewGroup, false);
        return new HotViewHolder(view);
    }

    class HotViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView imageView;
        public HotViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.video_four_title);
            imageView = (ImageView) v.findViewById(R.id.video_four_image);
        }
    }

    /**
     * A null bean is ignored. With isLoadMore false the list is replaced and every row is
     * refreshed. With isLoadMore true each new entry is appended and reported as a single
     * insertion.
     */
    public void updateHotList(Context context, VideoSearchHotRecommendBean searchHotRecommendBean, boolean isLoadMore) {
        if (searchHotRecommendBean == null) {
            return;
        }

        if (!isLoadMore) {
            hotList = searchHotRecommendBean.getData().getHotList();
            notifyDataSetChanged();
        } else {
            List<VideoSearchHotRecommendBean.DataBean.HotListBean> beanList = searchHotRecommendBean.getData().getHotList();
            for (int i = 0; i < beanList.size(); i++) {
                // The size is read before the add, so it is the index the new entry lands at. For
                // example, with 3 entries the new one is reported at position 3.
                int position = hotList.size();
                hotList.add(beanList.get(i));
                notifyItemInserted(position);
            }
        }
    }

    private class HotClickListener implements View.OnClickListener{

        public VideoSearchHotRecommendBean.DataBean.HotListBean hotContent;
        public HotClickListener(VideoSearchHotRecommendBean.DataBean.HotListBean content){
            hotContent=content;
        }

        @Override
        public void onClick(View v) {
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("resourceId", hotContent.getId());
            eventMap.put("appname", hotContent.getAppName());
            String type=hotContent.getAppType();

            // Only app types "4" and "5" add a hotpackage key, set to the same value. Any other
            // type logs only the id and the name.
            if("4".equals(type)){
                eventMap.put("hotpackage", "4");
            }else if("5".equals(type)){
                eventMap.put("hotpackage", "5");
            }
            EventUtils.logEventWithParams("100017","搜索页",eventMap);

            Intent intent=new Intent("android.intent.action.PackageDetailActivity");
            intent.putExtra("detail_id",hotContent.getId());
            context.startActivity(intent);
        }
    }

    /**
     * Changing the flag changes getItemCount, so the whole list is rebound rather than individual
     * rows.
     */
    public void setLimited(boolean isLimited) {
        this.limited = isLimited;
        notifyDataSetChanged();
    }
    public boolean isLimited() {
        return this.limited;
    }
}

/*
 * Shows a ranked list of hot games and hot recommendations. bindGameData and bindRecommendData
 * each map their own response type into the shared items list of VideoBaseItemBean. Each mapped
 * item is tagged with the source it came from. A row shows an image when the item has an app URL
 * and the name as text otherwise, next to a 1-based rank. When limited is set, the row count is
 * capped at maxItemCount. A tap builds an intent chosen by app type, logs an event keyed by the
 * item's source, and starts the activity.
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
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.VideoBaseItemBean;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotGameBean;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHotGameAdapter extends RecyclerView.Adapter<SearchHotGameAdapter.GameViewHolder> {

    /**
     * Raw lists kept from the last non-load-more bind of each kind. Binding and counting read only
     * items.
     */
    public List<VideoSearchHotGameBean.DataBean.ListBean> listItems = null;
    public List<VideoSearchHotRecommendBean.DataBean.RecommendGameAppListBean> recommendItems = null;
    /**
     * Holds entries from both sources in the order they were bound; each entry is rendered from
     * here.
     */
    public ArrayList<VideoBaseItemBean> items = new ArrayList<>();

    public LayoutInflater inflater;
    /**
     * Cap applied while limited is true. For example, 15 items show as 10 rows.
     */
    public final int maxItemCount = 10;
    public boolean limited;

    public Context context;

    public SearchHotGameAdapter(Context parent) {
        inflater = LayoutInflater.from(parent);
        this.context = parent;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return limited ? Math.min(maxItemCount, items.size()) : items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(SearchHotGameAdapter.GameViewHolder holder, final int position) {
        // The app URL is copied from the source's imageUrl. A non-null value shows the image and
        // hides the text. The click listener goes on whichever view is visible.
        if (items.get(position).getAppUrl() != null) { // 显示图片
            holder.titleView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.app_default_content_image)
                    .error(R.drawable.app_default_content_image)
                    .fallback(R.drawable.app_default_content_image)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
            builder.load(items.get(position).getAppUrl());
            builder.apply(options);
            builder.into(holder.imageView);
            holder.imageView.setOnClickListener(new GameClickListener(items.get(position)));
        } else { // 显示文字
            holder.titleView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.titleView.setText(items.get(position).getAppName());
            holder.titleView.setOnClickListener(new GameClickListener(items.get(position)));
        }

        // The rank is position + 1, so the first row shows "1".
        holder.countView.setText(Integer.toString(position + 1));

    }

    @Override
    public SearchHotGameAdapter.GameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.search_hot_recycler_item, viewGroup, false);
        return new GameViewHolder(view);
    }

    class GameViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, countView;
        public ImageView imageView;
        public GameViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.search_hot_item);
            imageView = (ImageView) v.findViewById(R.id.hot_img);
            countView = (TextView) v.findViewById(R.id.hot_count);
        }
    }

    /**
     * A null bean is ignored. With isLoadMore false the list is stored and its entries are
     * appended to items, which is not cleared first, so entries from earlier binds stay ahead of
     * them. Then every row is refreshed. With isLoadMore true each entry is appended and reported
     * as a single insertion.
     */
    public void bindGameData(Context context, VideoSearchHotGameBean hotGameBean, boolean isLoadMore) {
        if (hotGameBean == null) {
            return;
        }

        if (!isLoadMore) {
            listItems = hotGameBean.getData().getList();

            // 对返回字段名称做统一批量处理
            for (int i = 0; i < listItems.size(); i++) {
                VideoBaseItemBean bean = new VideoBaseItemBean();
                bean.setId(listItems.get(i).getId());
                bean.setAppName(listItems.get(i).getAppName());
                bean.setLogoIdUrl(listItems.get(i).getIconUrl());
                bean.setAppUrl(listItems.get(i).getImageUrl());
                bean.setAppType(listItems.get(i).getAppType());
                bean.setCoverFileUrl(listItems.get(i).getCoverFileUrl());
                bean.setLink(listItems.get(i).getLink());
                bean.setCoverFileUrl(listItems.get(i).getCoverFileUrl());
                // This source tag later picks the key under which the app type is logged on click.
                bean.setResourceFrom("hotgame"); // 用以埋点
                items.add(bean);
            }

            notifyDataSetChanged();
        } else {
            List<VideoSearchHotGameBean.DataBean.ListBean> beanList = hotGameBean.getData().getList();
            for (int i = 0; i < beanList.size(); i++) {
                // The size is read before the add, so it is the index of the new item. For
                // example, with 7 items the new one is reported at 7.
                int position = items.size();
                VideoBaseItemBean bean = new VideoBaseItemBean();
                bean.setId(beanList.get(i).getId());
                bean.setAppName(beanList.get(i).getAppName());
                bean.setLogoIdUrl(beanList.get(i).getIconUrl());
                bean.setAppUrl(beanList.get(i).getImageUrl());
                bean.setAppType(beanList.get(i).getAppType());
                bean.setLink(beanList.get(i).getLink());
                bean.setCoverFileUrl(beanList.get(i).getCoverFileUrl());
                bean.setResourceFrom("hotgame"); // 用以埋点
                items.add(bean);
                notifyItemInserted(position);
            }

        }
    }

    /**
     * Same mapping and the same append behaviour as bindGameData, but for the recommendation list,
     * tagging each item as hotrecommend.
     */
    public void bindRecommendData(Context context, VideoSearchHotRecommendBean searchHotRecommendBean, boolean isLoadMore) {
        if (searchHotRecommendBean == null) {
            return;
        }

        if (!isLoadMore) {
            recommendItems = searchHotRecommendBean.getData().getRecommendGameAppList();

            // 对返回字段名称做统一批量处理
            for (int i = 0; i < searchHotRecommendBean.getData().getRecommendGameAppList().size(); i++) {
                VideoBaseItemBean bean = new VideoBaseItemBean();
                bean.setId(recommendItems.get(i).getId());
                bean.setAppName(recommendItems.get(i).getAppName());
                bean.setLogoIdUrl(recommendItems.get(i).getIconUrl());
                bean.setAppUrl(recommendItems.get(i).getImageUrl());
                bean.setAppType(recommendItems.get(i).getAppType());
                bean.setLink(recommendItems.get(i).getLink());
                bean.setCoverFileUrl(recommendItems.get(i).getCoverFileUrl());
                bean.setResourceFrom("hotrecommend"); // 用以埋点
                items.add(bean);
            }

            notifyDataSetChanged();
        } else {
            List<VideoSearchHotRecommendBean.DataBean.RecommendGameAppListBean> beanList = searchHotRecommendBean.getData().getRecommendGameAppList();
            for (int i = 0; i < beanList.size(); i++) {
                int position = items.size();
                VideoBaseItemBean bean = new VideoBaseItemBean();
                bean.setId(beanList.get(i).getId());
                bean.setAppName(beanList.get(i).getAppName());
                bean.setLogoIdUrl(beanList.get(i).getIconUrl());
                bean.setAppUrl(beanList.get(i).getImageUrl());
                bean.setAppType(beanList.get(i).getAppType());
                bean.setLink(beanList.get(i).getLink());
                bean.setCoverFileUrl(beanList.get(i).getCoverFileUrl());
                bean.setResourceFrom("hotrecommend"); // 用以埋点
                items.add(bean);
                notifyItemInserted(position);
            }

        }
    }

    private class GameClickListener implements View.OnClickListener{

        public VideoBaseItemBean item;
        public GameClickListener(VideoBaseItemBean content){
            item=content;
        }

        @Override
        public void onClick(View v) {
            // Types "1" and "2" open the game detail action with a new-task flag. Type "3" opens a
            // web view with the link, the cover and the name, which also serves as the
            // description. Types "4" and "5" open the package detail action without the new-task
            // flag.
            String type=item.getAppType();

            Intent curIntent = null;
            if ("1".equals(type)) {
                curIntent=new Intent("optimal.action.game.detail");
                curIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                curIntent.putExtra("detail_id",item.getId());
            } else if ("2".equals(type)) {
                curIntent = new Intent("optimal.action.game.detail");
                curIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                curIntent.putExtra("detail_id", item.getId());

            } else if ("3".equals(type)) {
                try {
                    curIntent = new Intent("android.intent.action.WEB_SHOW");
                    curIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    curIntent.putExtra("web_url", item.getLink());
                    curIntent.putExtra("web_name", item.getAppName());
                    curIntent.putExtra("web_cover_url", item.getCoverFileUrl());
                    curIntent.putExtra("web_description", item.getAppName());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("GameUtils", "setShowH5GameListener()...has exception");
                }
            } else if ("4".equals(type)||"5".equals(type)) {
                curIntent = new Intent("android.intent.action.PackageDetailActivity");
                curIntent.putExtra("detail_id", item.getId());
            }
            // Any other type returns here, so nothing is logged or launched.
            if (curIntent == null) {
                return;
            }
            // Every intent that is launched carries the from_search marker.
            curIntent.putExtra("from", "from_search");
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("resourceId", item.getId());

            // The logged key is the item's source tag and the value is its app type. For example,
            // a hotgame item of type "2" logs hotgame=2. Both bind methods always set one of these
            // two tags.
            if(item.getResourceFrom().equals("hotrecommend")){
                eventMap.put("hotrecommend", type);
            }else if(item.getResourceFrom().equals("hotgame")){
                eventMap.put("hotgame", type);
            }
            eventMap.put("appname", item.getAppName());
            EventUtils.logEventWithParams("100017","搜索页",eventMap);
            context.startActivity(curIntent);
        }
    }

    /**
     * Changing the flag changes getItemCount, so the whole list is rebound.
     */
    public void setLimited(boolean isLimited) {
        this.limited = isLimited;
        notifyDataSetChanged();
    }
    public boolean isLimited() {
        return this.limited;
    }
}

/*
 * Binds page-list search results to a RecyclerView and highlights the current keyword in each
 * name. A search starts with setKeyword, which empties the list, and results then arrive through
 * updateItems, which either replaces the list or appends a further page. Each row is laid out as
 * vertical or horizontal from the item's image scale and its vertical video file, and its cover is
 * loaded with Glide. A tap on the screen text plays the item, through CategoryUtils.playH5Video or
 * an external app found by package name, while a tap on the rest of the row opens
 * PageDetailActivity and logs an analytics event.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.utils.DownloadUtil;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.VideoLayout;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.ui.PageDetailActivity;
import com.elvevan.videocategory.widget.CategoryUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemViewHolder> {

    public Context context;
    public String keyword;
    /**
     * Resolved once in the constructor; getColor with a theme argument needs API 23.
     */
    public final int highlightColor;
    public LayoutInflater inflater;
    /**
     * Null until the first updateItems reply; the counts treat null as an empty list.
     */
    public List<PageListBean.DataBean.ListBean> items;

    public SearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        highlightColor = this.context.getResources().getColor(R.color.base_tabselect_color, null);
    }

    /**
     * The old results are dropped at once, so rows from the previous search never show under the
     * new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.items = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return this.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position falls back to the default type 0, which is also the ordinal of
        // ITEM_V.
        if (items == null || position >= items.size())
            return super.getItemViewType(position);

        // Only a non-vertical scale with no vertical video file gives ITEM_H. A missing scale or a
        // vertical scale gives ITEM_V, and so does a non-vertical item that has a V file.
        if (items.get(position).getImageScale() == null) {
            return SHOW_TYPE.ITEM_V.ordinal();
        } else if (!VideoLayout.isVerticalScale(items.get(position).getImageScale())) {
            PageListBean.DataBean.ListBean.VideoInfoFilelistBean filelistBean = VideoLayout.findVideoInfo(items.get(position), "V");
            if (filelistBean == null) {
                return SHOW_TYPE.ITEM_H.ordinal();
            } else {
                return SHOW_TYPE.ITEM_V.ordinal();
            }
        } else {
            return SHOW_TYPE.ITEM_V.ordinal();
        }
    }

    /**
     * The view type is the ordinal, so reordering these constants swaps the two layouts.
     */
    private enum SHOW_TYPE {ITEM_V, ITEM_H}

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types share one layout; ItemViewHolder applies the horizontal changes.
        View view = inflater.inflate(R.layout.search_item, parent, false);
        return new ItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (items != null) {
            PageListBean.DataBean.ListBean item = items.get(position);
            SpannableString nameText = SystemUtils.highlightKeyword(highlightColor, item.getName(), keyword);
            holder.nameText.setText(nameText);
            String typeText = context.getString(R.string.movie_type)+item.getCodeName();
            holder.typeText.setText(typeText);
            String timeText ;
            String year = items.get(position).getReleaseYear();
            // A missing release year shows the no-time label instead of a label with "null"
            // appended.
            if (year != null) {
                timeText = context.getString(R.string.movie_time)+item.getReleaseYear();
            } else {
                timeText = context.getString(R.string.movie_notime);
            }
            holder.timeText.setText(timeText);
            // The placeholder is set first, so a recycled row does not show the previous item's
            // cover while the new one loads.
            holder.filmImage.setImageResource(R.drawable.app_default_content_image);
            RequestOptions options = new RequestOptions();
            // For a non-vertical item, imgPath is replaced by the vertical file's path when that
            // file's scale contains V. This changes the item itself, so the new path stays for
            // later binds and clicks.
            if (item.getImageScale() != null) {
                if (!VideoLayout.isVerticalScale(item.getImageScale())) {
                    PageListBean.DataBean.ListBean.VideoInfoFilelistBean filelistBean = VideoLayout.findVideoInfo(item, "V");
                    if (filelistBean != null && filelistBean.getImageScale() != null && filelistBean.getImageScale().contains("V")) {
                        item.setImgPath(filelistBean.getDpFileDetail());
                    }
                }
            }
            // RESOURCE stores the decoded, center-cropped image on disk rather than the source
            // bytes.
            options.centerCrop().placeholder(R.drawable.app_default_content_image).error(R.drawable.app_default_content_image)
                    .fallback(R.drawable.app_default_content_image).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            String coverUrl;
            // Items whose data source tests true use imgPath, possibly replaced above; the rest
            // use coverFileUrl.
            if (CategoryUtils.toBoolean(item.getDataSource()) ) {
                coverUrl=item.getImgPath();
            } else {
                coverUrl= item.getCoverFileUrl();
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable();
            requestBuilder.load(coverUrl);
            requestBuilder.apply(options);
            requestBuilder.into(holder.filmImage);
            // Both views get the same listener type; it tells them apart by whether the clicked
            // view is a TextView.
            holder.screenText.setOnClickListener(new ItemClickListener(item));
            holder.itemView.setOnClickListener(new ItemClickListener(item));
        }
    }

    /**
     * Ignores null and non-PageListBean data. With flag false the list is replaced; with flag true
     * the new page is appended, which needs items already set by an earlier replace. Example: 20
     * rows shown plus a 20-row page gives an insert notice at position 20 for 20 rows.
     */
    public void updateItems(Context context, Object data, boolean flag) {
        if (data == null) {
            return;
        }
        if (data instanceof PageListBean) {
            List<PageListBean.DataBean.ListBean> datas = ((PageListBean) data).getData().getList();
            if (keyword == null) {
                // Falls back to the activity's keyword, so this cast needs the adapter's context
                // to be a SearchActivity.
                keyword = ((SearchActivity) this.context).keyword;
            }
            if (flag == false) {
                // The reply's own list object is kept, and later appends add to it.
                items = datas;
                notifyDataSetChanged();
            } else {
                int headChanged = items.size();
                for (int i = 0; i < datas.size(); i++) {
                    items.add(datas.get(i));
                }
                notifyItemRangeInserted(headChanged, datas.size());
            }
        }
    }

    /**
     * Gives the same count as getItemCount.
     */
    public int getItemSize() {
        if (null == items) {
            return 0;
        }
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView screenText;
        public TextView nameText;
        public ImageView filmImage;
        public TextView timeText;
        public int viewType;

        public ItemViewHolder(View itemView, int viewType) {
            super(itemView);
            this.typeText = itemView.findViewById(R.id.type_text);
            this.screenText = itemView.findViewById(R.id.screen_text);
            this.nameText = itemView.findViewById(R.id.name_text);
            this.filmImage = itemView.findViewById(R.id.film_image);
            this.timeText = itemView.findViewById(R.id.time_text);
            // Horizontal rows get a 77 dp high image and hide the type and time lines.
            if (SHOW_TYPE.ITEM_H.ordinal() == viewType) {
                ViewGroup.LayoutParams layoutParams = filmImage.getLayoutParams();
                layoutParams.height = SystemUtils.dpToPx(77);
                filmImage.setLayoutParams(layoutParams);
                typeText.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
            }
            this.viewType = viewType;
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        PageListBean.DataBean.ListBean item = null;
        boolean bDowload = false;

        ItemClickListener(PageListBean.DataBean.ListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // A tap on the screen text plays the item; a tap on any other view opens its detail
            // page.
            if (v instanceof TextView) {
                if (!CategoryUtils.toBoolean(item.getDataSource())) {
                    CategoryUtils.playH5Video(context, item);
                } else {
                    //打开咪咕视频
                    boolean installed = DownloadUtil.isPackageInstalled(context, "com.cmcc.cmvideo");
                    // If the player app is missing, a download dialog is shown, which needs the
                    // context to be an AppCompatActivity; if it is installed, the item's app URI
                    // is opened and the play is reported.
                    if (!installed) {
                        DownloadUtil.showMiguDownloadDialog((AppCompatActivity) context);
                    } else {
                        openUri(item.getAppUri());
                        reportClick(item.getId(), item.getType());
                    }
                }
            } else {
                Intent openDetail = new Intent(context, PageDetailActivity.class);
                openDetail.putExtra("detail_id", item.getId());
                // class_type is only added for data-source items whose scale is not horizontal:
                // "H" when a horizontal video file exists, otherwise the item's own scale.
                if (CategoryUtils.toBoolean(item.getDataSource())) {
                    if (!VideoLayout.isHorizontalScale(item.getImageScale())) {
                        PageListBean.DataBean.ListBean.VideoInfoFilelistBean filelistBean = VideoLayout.findVideoInfo(item, "H");
                        openDetail.putExtra("class_type", filelistBean == null ? item.getImageScale() : "H");
                    }
                }
                // The click is logged before the detail screen starts.
                Map<String, Object> mapEvent = new HashMap<>();
                mapEvent.put("resourceId", item.getId());
                mapEvent.put("click", "1");
                EventUtils.logEventWithParams("100017", "\u641c\u7d22\u9875", mapEvent);
                context.startActivity(openDetail);
            }
        }

        public final void reportClick(String id, String type) {
            // Nothing is sent unless both id and type are present.
            if (null == id || null == type) {
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", id);
            jsonObject.addProperty("type", type);
            CmdcNetClient.getInstance().updateVideoInfo2(jsonObject);
        }
    }

    /**
     * Builds an intent with only data and no action, and lets the system resolve it; a parse or
     * start failure, such as no app handling the URI, is ignored.
     */
    public final void openUri(String activityId) {
        try {
            Intent i = new Intent();
            i.setData(Uri.parse(activityId));
            context.startActivity(i);
        } catch (Exception e) {
        }
    }
}

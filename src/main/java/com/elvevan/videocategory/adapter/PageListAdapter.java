/*
 * Shows video items from a PageListBean, each with a name and a cover image loaded through Glide.
 * updateData either replaces the whole list or appends a further page, binding fills each cell,
 * and tapping an image opens PageDetailActivity for that item. Each cell's image height is fixed
 * when its holder is created. The constructor's useCoverHeight flag chooses between two heights
 * derived from the screen width.
 */
package com.elvevan.videocategory.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.ui.PageDetailActivity;

import java.util.List;

public class PageListAdapter extends RecyclerView.Adapter<PageListAdapter.ItemViewHolder> {
    public List<PageListBean.DataBean.ListBean> items = null;
    public LayoutInflater inflater = null;
    public Context context = null;
    public int smallHeight;
    public int largeHeight;
    public boolean useCoverHeight = false;

    public PageListAdapter(Context context, boolean useCoverHeight) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.useCoverHeight = useCoverHeight;
        // Heights come from the full display width: for 1080 px, smallHeight = 1080 / 3.4 ≈ 317.6,
        // stored as 317, and largeHeight = 1080 / 2.0999999999999996 ≈ 514.3, stored as 514.
        double w = context.getResources().getDisplayMetrics().widthPixels;

        smallHeight = (int) (w / 3.4);

        largeHeight = (int) (w / 2.0999999999999996);

    }

    public void updateData(Context ctx, Object data, boolean forceNew) {
        if (data == null) {
            return;
        }
        // Data of any other type is ignored.
        if (data instanceof PageListBean) {
            // Without forceNew the adapter takes the bean's list itself and redraws everything.
            if (!forceNew) {
                this.items = ((PageListBean) data).getData().getList();
                this.notifyDataSetChanged();
            } else {
                // Appending needs items already set by an earlier call without forceNew. Each new
                // item is added to that list and announced at the old end, so with 20 items and 5
                // new ones, insertions are reported at positions 20 to 24.
                List<PageListBean.DataBean.ListBean> list = ((PageListBean) data).getData().getList();
                for (int i = 0; i < list.size(); i++) {
                    int oldPage = items.size();
                    items.add(list.get(i));
                    notifyItemInserted(oldPage);
                }

            }

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView vipText = null;
        public TextView hintText = null;
        public TextView nameText = null;
        public ImageView filmImage = null;
        public TextView resumeText = null;

        public ItemViewHolder(View v) {
            super(v);
            this.vipText = v.findViewById(R.id.vip_text);
            this.hintText = v.findViewById(R.id.hint_text);
            this.nameText = v.findViewById(R.id.name_text);
            this.filmImage = v.findViewById(R.id.film_image);
            this.resumeText = v.findViewById(R.id.resume_text);
            // The height is set once per holder, not per bind, so every cell of one adapter shares
            // it.
            if (useCoverHeight) {
                ViewGroup.LayoutParams layoutParams = filmImage.getLayoutParams();
                layoutParams.height = largeHeight;
                filmImage.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = filmImage.getLayoutParams();
                layoutParams.height = smallHeight;
                filmImage.setLayoutParams(layoutParams);
            }


        }

    }

    private class ItemClickListener implements View.OnClickListener {
        public PageListBean.DataBean.ListBean item = null;

        public ItemClickListener(PageListBean.DataBean.ListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(PageListAdapter.this.context, PageDetailActivity.class);
            // The detail screen receives the item's id and its image-scale code as extras.
            intent.putExtra("detail_id", this.item.getId());
            intent.putExtra("class_type", this.item.getImageScale());
            PageListAdapter.this.context.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = this.inflater.inflate(R.layout.page_list_item, viewGroup, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
        if (items == null) {
            return;
        }
        itemViewHolder.nameText.setText(items.get(position).getName());
        RequestOptions options = new RequestOptions();
        // RESOURCE caches only the decoded, transformed image on disk, not the original download.
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // A plain check for "V", looser than VideoLayout.isVerticalScale: any scale with a capital
        // V, such as "V23", skips centerCrop().
        if (items.get(position).getImageScale() != null && items.get(position).getImageScale().contains("V")) {

        } else {
            options.centerCrop();
        }


        // A 300 ms cross-fade; setCrossFadeEnabled(true) also fades out the placeholder instead of
        // drawing the image over it.
        DrawableCrossFadeFactory.Builder factory = new DrawableCrossFadeFactory.Builder(300);
        factory.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory transitionFactory = factory.build();
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).asDrawable();
        requestBuilder.load(items.get(position).getImgPath());
        requestBuilder.apply(options);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(transitionFactory));
        requestBuilder.into(itemViewHolder.filmImage);
        // A new listener replaces the one from any earlier bind, so a recycled holder opens the
        // item it now shows.
        itemViewHolder.filmImage.setOnClickListener(new ItemClickListener(items.get(position)));


    }

    @Override
    public int getItemCount() {
        // Reports zero items until a list has been supplied.
        return items != null ? items.size() : 0;
    }
}

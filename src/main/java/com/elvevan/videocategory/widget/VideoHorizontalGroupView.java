/*
 * Shows up to maxCount items as wide cards inside a ContentFlowLayout, each with a name, an
 * introduction and a cover that opens PageDetailActivity when tapped. updateData reuses existing
 * cards where it can: it drops surplus children, rebinds the rest in order and inflates new cards
 * for the remainder. bindItem fills one card and adds it to the flow layout only when the card was
 * newly inflated.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.VideoLayout;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.ui.PageDetailActivity;

import java.util.List;

public class VideoHorizontalGroupView extends LinearLayout {
    public ContentFlowLayout contentLayout;
    public Context context;

    /**
     * Only the (Context, int) constructor sets this. With any other constructor it stays 0, so
     * updateData removes every card and binds none.
     */
    public int maxCount = 0;

    public VideoHorizontalGroupView(Context context, int maxCount) {
        // The full constructor chain runs first and creates contentLayout; only then is the limit
        // stored.
        this(context, null);
        this.maxCount = maxCount;
    }

    public VideoHorizontalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoHorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoHorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setOrientation(VERTICAL);
        contentLayout = new ContentFlowLayout(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        addView(contentLayout, contentLayoutParams);
    }

    public void updateData(List<PageListBean.DataBean.ListBean> list) {
        if (list == null) {
            Log.e("VideoHorizontal", "VideoHorizontalGroupView  updateData error ");
            return;
        }
        //若实际数据大于最大个数，只取最大个数
        int listLen = list.size();
        if (listLen > maxCount) listLen = maxCount;
        int childCount = contentLayout.getChildCount();
        //当前显示条数大于新数据数量
        if (childCount > listLen) {
            // Surplus cards are removed from the front. Example: with 5 cards and 3 items, cards 0
            // and 1 are removed and the former cards 2 to 4 are rebound in place.
            contentLayout.removeViews(0, childCount - listLen);
        }
        for (int i = 0; i < listLen; i++) {
            // After any removal, every index below listLen is an existing card. With 2 cards and 4
            // items, cards 0 and 1 are rebound and two new cards are appended in order.
            if (i < childCount) {
                bindItem(list.get(i), contentLayout.getChildAt(i));
            } else {
                bindItem(list.get(i), null);
            }
        }
    }

    public final void bindItem(PageListBean.DataBean.ListBean item, View view) {
        // These zero-margin params of width VideoLayout.wideWidth are used only when the card is
        // newly inflated and added at the end.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(VideoLayout.wideWidth, LayoutParams.WRAP_CONTENT);
        View newItem;
        if (view == null) {
            // Inflating with no parent drops the root's layout params from XML, which is why
            // explicit params are supplied when the card is added.
            newItem = LayoutInflater.from(context).inflate(R.layout.horizontal_recommend_item, null);
        } else {
            newItem = view;
        }
        int left = 0, top = 0, right = 0, bottom = 0;
        layoutParams.setMargins(left, top, right, bottom);
        TextView nameText, resumeText;
        ImageView filmImage;
        nameText = newItem.findViewById(R.id.name_text);
        filmImage = newItem.findViewById(R.id.film_image);
        resumeText = newItem.findViewById(R.id.resume_text);

        ViewGroup.LayoutParams imageParams = filmImage.getLayoutParams();
        // The image height is forced to VideoLayout.wideHeight on every bind.
        imageParams.height = VideoLayout.wideHeight;
        filmImage.setLayoutParams(imageParams);

        //专辑名称
        nameText.setText(item.getName());
        //专辑简介
        resumeText.setText(item.getVideoIntroduction());
        //专辑图标

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        String imgPath;
        // A cover URL or a horizontal image scale gets centerCrop. Otherwise, when the "H" video
        // info is found, the image is cropped and the entry's scale and path are copied into the
        // item. If no such entry is found, the item's image path loads uncropped.
        if (item.getCoverFile() != null && item.getCoverFile().getStrUrl() != null) {
            //推荐封面地址
            imgPath = item.getCoverFile().getStrUrl();
            requestOptions.centerCrop();
        } else {
            //推荐封面为空
            if (VideoLayout.isHorizontalScale(item.getImageScale())) {
                requestOptions.centerCrop();
                imgPath = item.getImgPath();
            } else {
                PageListBean.DataBean.ListBean.VideoInfoFilelistBean mfileBean = VideoLayout.findVideoInfo(item,
                        "H");
                if (null != mfileBean) {
                    requestOptions.centerCrop();
                    item.setImageScale(mfileBean.getImageScale());
                    item.setImgPath(mfileBean.getDpFileDetail());
                }
                imgPath = item.getImgPath();
            }
        }
        DrawableCrossFadeFactory.Builder factoryBuilder = new DrawableCrossFadeFactory.Builder(300);
        factoryBuilder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory builder = factoryBuilder.build();
        RequestBuilder<Drawable> builderGlide = Glide.with(context).asDrawable();
        builderGlide.load(imgPath);
        builderGlide.apply(requestOptions);
        builderGlide.transition(DrawableTransitionOptions.withCrossFade(builder));
        builderGlide.into(filmImage);
        // Each time a reused card is rebound, a new listener replaces the previous one, so clicks
        // open the current item.
        filmImage.setOnClickListener(new ItemClickListener(item));
        if (view == null) {
            contentLayout.addView(newItem, layoutParams);
        }
    }

    private class ItemClickListener implements OnClickListener {
        public PageListBean.DataBean.ListBean bean = null;
        public String title = null;
        public String subtitle = null;
        public boolean selected = false;

        public ItemClickListener(PageListBean.DataBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Only film_image gets this listener. The detail screen receives the item id, plus the
            // image scale as class_type when CategoryUtils.toBoolean accepts the data source.
            if (v.getId() == R.id.film_image) {
                Intent intent = new Intent(contextOf(VideoHorizontalGroupView.this), PageDetailActivity.class);
                intent.putExtra("detail_id", bean.getId());
                if (CategoryUtils.toBoolean(bean.getDataSource())) {
                    intent.putExtra("class_type", bean.getImageScale());
                }
                contextOf(VideoHorizontalGroupView.this).startActivity(intent);
            }
        }
    }

    /**
     * Returns the context stored in the constructor, so the inner listener can reach it.
     */
    public static Context contextOf(VideoHorizontalGroupView v) {
        return v.context;
    }
}

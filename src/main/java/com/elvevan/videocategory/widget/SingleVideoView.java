/*
 * Shows the first item of a list as a single feature card with a name, an introduction and either
 * a playable video or a static cover image. updateData picks the branch from the play link: an
 * empty link or an HTML page shows the cover image, which opens PageDetailActivity when clicked.
 * Any other link is set up in the MyJzvdStd player, and the player's thumbnail becomes the image
 * target. The image is then loaded through Glide from the cover URL, else from the item's image
 * path or an "H" video info entry. The bound item is kept so getVideoView can copy its seek
 * position and mute flag into the player.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.videoplayer.JZDataSource;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.videoplayer.MyJzvdStd;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.VideoLayout;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.ui.PageDetailActivity;

import java.util.List;

public class SingleVideoView extends LinearLayout {

    public TextView resumeText;
    public TextView nameText;
    public ImageView coverImage;
    public MyJzvdStd videoView;
    public FrameLayout topLayout;
    /**
     * Last item passed to updateData; it is null until then, which getVideoView checks.
     */
    public PageListBean.DataBean.ListBean dataBean;

    public SingleVideoView(Context context) {
        this(context, null);
    }

    public SingleVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SingleVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.single_recommend_item, this);
        initViews();
    }

    public final void initViews() {
        resumeText = findViewById(R.id.resume_text);
        nameText = findViewById(R.id.name_text);
        coverImage = findViewById(R.id.film_image);
        videoView = findViewById(R.id.cover_video);
        topLayout = findViewById(R.id.top_layout);
        // The top area is given VideoLayout.coverHeight, overriding the height set in the layout.
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        layoutParams.height = VideoLayout.coverHeight;
        topLayout.setLayoutParams(layoutParams);
        videoView.mIsDetailStyle = true;
        videoView.mIsVideoType = true;
        videoView.mIsMute = false;
    }

    public void updateData(List<PageListBean.DataBean.ListBean> list) {
        if (list == null || list.isEmpty()) {
            Log.e("SingleVideoView", "SingleVideoView  updateData error ");
            return;
        }
        // Only the first item is shown. An empty list is rejected above like a null one.
        PageListBean.DataBean.ListBean dataBean = list.get(0);
        this.dataBean = dataBean;
        nameText.setText(dataBean.getName());
        resumeText.setText(dataBean.getVideoIntroduction());
        ImageView coverView;
        // coverView records which ImageView the Glide request below will target: the standalone
        // cover image or the player's thumbnail.
        if (TextUtils.isEmpty(dataBean.getPlayLink()) || SystemUtils.isHtmlFile(dataBean.getPlayLink())) {
            //无视频源
            videoView.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
            coverView = coverImage;
            coverView.setOnClickListener(new FilmClickListener(dataBean));
        } else {
            //有视频源
            videoView.setVisibility(VISIBLE);
            coverImage.setVisibility(GONE);
            coverView = videoView.thumbImageView;
            // After setUp, the literal "video" and the item id are stored on the player's data
            // source object.
            videoView.setUp(dataBean.getPlayLink(), dataBean.getName());
            //添加一个数据类型
            videoView.jzDataSource.objects = new String[]{"video", dataBean.getId()};
        }
        // The same default image is shown while loading, on error and when the URL is null.
        // RESOURCE caches only the decoded, transformed image on disk.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // With cross-fade enabled, the placeholder fades out while the image fades in, over 300
        // ms.
        DrawableCrossFadeFactory.Builder factoryBuilder = new DrawableCrossFadeFactory.Builder(300);
        factoryBuilder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory builder = factoryBuilder.build();
        // A cover URL is loaded as it is, without centerCrop.
        if (dataBean.getCoverFile() != null && dataBean.getCoverFile().getStrUrl() != null) {
            //推荐封面地址
            RequestBuilder<Drawable> builderGlide = Glide.with(getContext()).asDrawable();
            builderGlide.load(dataBean.getCoverFile().getStrUrl());
            builderGlide.apply(requestOptions);
            builderGlide.transition(DrawableTransitionOptions.withCrossFade(builder));
            builderGlide.into(coverView);

        } else {
            //推荐封面为空
            if (dataBean.getImageScale() != null && VideoLayout.isHorizontalScale(dataBean.getImageScale())) {
                // Without a cover, a horizontal image scale crops the item's own image path.
                requestOptions.centerCrop();
            } else {
                // If the scale is not horizontal, the "H" video info is looked up. When it is
                // found, the image is cropped and the entry's scale and path are written back into
                // the bean. With no such entry, the image path loads uncropped.
                PageListBean.DataBean.ListBean.VideoInfoFilelistBean mfileBean = VideoLayout.findVideoInfo(dataBean,
                        "H");
                if (null != mfileBean) {
                    requestOptions.centerCrop();
                    dataBean.setImageScale(mfileBean.getImageScale());
                    dataBean.setImgPath(mfileBean.getDpFileDetail());
                }
            }

            RequestBuilder<Drawable> builderGlide = Glide.with(getContext()).asDrawable();
            builderGlide.load(dataBean.getImgPath());
            builderGlide.apply(requestOptions);
            builderGlide.transition(DrawableTransitionOptions.withCrossFade(builder));
            builderGlide.into(coverView);
        }
    }

    /**
     * Each call copies the item's seek position and mute flag into the player, replacing the
     * unmuted default from initViews. Before updateData the player is returned unchanged.
     */
    public MyJzvdStd getVideoView() {
        if (dataBean != null) {
            videoView.seekToInAdvance = dataBean.getSeekToInAdvance();
            videoView.mIsMute = dataBean.getIsVideoMute();
        }
        return videoView;
    }

    public void setVideoViewCallBack(Jzvd.CallBack callBack) {
        if (videoView != null) {
            videoView.setCallBack(callBack);
        }

    }

    private class FilmClickListener extends NoMultiClickListener {
        public PageListBean.DataBean.ListBean bean = null;
        public String title = null;
        public String subtitle = null;
        public boolean selected = false;

        public FilmClickListener(PageListBean.DataBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onNoMultiClick(View v) {
            // Only the cover image carries this listener. The detail screen gets the item id, plus
            // its image scale as class_type when CategoryUtils.toBoolean accepts the data source.
            if (v.getId() == R.id.film_image) {
                Intent intent = new Intent(SingleVideoView.this.getContext(), PageDetailActivity.class);
                intent.putExtra("detail_id", bean.getId());
                if (CategoryUtils.toBoolean(bean.getDataSource())) {
                    intent.putExtra("class_type", bean.getImageScale());
                }
                SingleVideoView.this.getContext().startActivity(intent);
            }
        }
    }

    /**
     * True only when the player has a data source with a non-empty URL map and a non-null current
     * URL.
     */
    public boolean hasPlayableSource() {
        return videoView != null
                && videoView.jzDataSource != null
                && !videoView.jzDataSource.urlsMap.isEmpty()
                && videoView.jzDataSource.getCurrentUrl() != null;
    }
}

/*
 * A RecyclerView adapter for a recommendation page: position 0 is a banner row shown in a
 * ViewPager, and every later position is one category row built from items. onCreateViewHolder
 * picks the holder by view type, and onBindViewHolder shifts the position down by one to index
 * items. Each category row inflates one child view per video resource into a ContentFlowLayout,
 * picks its layout and image height from the resource's layout type, loads the cover with Glide,
 * and opens a detail page when the cover is clicked. The public size, context and inflater fields
 * are read while holders are created and bound, so they must be set before the list is shown.
 */
package com.elvevan.videocategory.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.PageBannerBean;
import com.elvevan.videocategory.net.tvbean.VideoHomePageLayout.DataBean.VideoClassifyLayoutBean;
import com.elvevan.videocategory.net.tvbean.VideoHomePageLayout.DataBean.VideoClassifyLayoutBean.VideoLayoutResourceBean;
import com.elvevan.videocategory.net.tvbean.VideoHomePageLayout.DataBean.VideoClassifyLayoutBean.VideoLayoutResourceBean.VideoInfoBean;
import com.elvevan.videocategory.ui.PageDetailActivity;
import com.elvevan.videocategory.ui.PageListActivity;
import com.elvevan.videocategory.widget.ContentFlowLayout;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VideoClassifyLayoutBean> items; // 视频数据源
    public Object bannerData; //图片初始化数据源
    public Context context;
    public LayoutInflater inflater; // 布局加载器
    /**
     * Passed straight to MarginLayoutParams and LayoutParams, so this and the sizes below are
     * pixel values.
     */
    public int horizontalWidth;  //横滑一级片头宽度
    public int verticalWidth; // 横滑2级片头宽度
    public int singleHeight; //单个片头高度
    public int verticalHeight; //横滑二级片头高度
    public int horizontalHeight;  // 横滑一级片头高度
    public int bannerHeight;  //图片初始化高度
    /**
     * Set to the most recently created banner holder in onCreateViewHolder.
     */
    public BannerViewHolder bannerViewHolder;  //图片view holder

    /**
     * Only the ordinals are used, and only inside addContentResource to pick the cover height for
     * a child view.
     */
    private enum SHOW_TYPE {
        ITEM_H,
        ITEM_V,
        ITEM_SINGLE
    }


    /**
     * The ordinals are the RecyclerView view types: 0 for the banner at position 0 and 1 for every
     * category row.
     */
    private enum ITEM_TYPE {
        ITEM_NAVIGATION,   //图片项
        ITEM_CONTENT,      // 视频条目
    }


    /**
     * Holder for one category row: a title, a flow container of video children, and a "more" view,
     * a refresh layout and a footer title whose visibility bindResources sets.
     */
    public class RecommednViewHolder extends RecyclerView.ViewHolder {
        private ContentFlowLayout resourceContainer;
        /**
         * Read in bindResources, so setFooterVisible has to be called first, as onBindViewHolder
         * does.
         */
        private boolean footerVisible;
        private TextView titleView;
        private TextView moreView;
        private TextView footerTitle;
        // 刷新局部布局
        private LinearLayout refreshLayout;

        public RecommednViewHolder(View itemView) {
            super(itemView);
            resourceContainer = (ContentFlowLayout) itemView.findViewById(R.id.content_resource);
            titleView = (TextView) itemView.findViewById(R.id.content_title);
            moreView = (TextView) itemView.findViewById(R.id.content_more);
            // 刷新方式对应的布局
            refreshLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout_refresh);
            footerTitle = (TextView) itemView.findViewById(R.id.footer_title);
        }

        /**
         * 添加真实的视频资源
         */
        public void bindResources(List<VideoClassifyLayoutBean.VideoLayoutResourceBean> videoLayoutResources,
                                  String classId, String className, int totalSize) {
            // A null or empty list only clears the container; the more, refresh and footer views
            // keep whatever visibility a recycled holder last had.
            if (videoLayoutResources != null && videoLayoutResources.size() > 0) {
                int mSize = videoLayoutResources.size();
                Log.d("RecommendAdapter", " initVideoLayouResource  " + mSize + " size " + videoLayoutResources.size() + "className " + className + " totalSize " + totalSize);
                // Holders are recycled, so old children are removed first; without this the new
                // children would be appended after the previous row's.
                resourceContainer.removeAllViews();
                for (int i = 0; i < mSize; i++) {
                    addContentResource(videoLayoutResources.get(i), classId, className);
                }
                // 总数多于当前数量时隐藏刷新
                if(totalSize > mSize) {
                    refreshLayout.setVisibility(View.GONE);
                    moreView.setVisibility(View.VISIBLE);
                } else { // 否则隐藏更多
                    moreView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                // 仅最后一个item显示底部标题
                if (footerVisible) {
                    footerTitle.setVisibility(View.VISIBLE);
                } else {
                    footerTitle.setVisibility(View.GONE);
                }
            } else {
                Log.d("RecommendAdapter", " initVideoLayouResource List == null ");
                resourceContainer.removeAllViews();
            }
        }

        /**
         * 添加一项视频条目
         */
        public void addContentResource(VideoLayoutResourceBean videoLayoutResource,
                                       String classId, String className) {
            // A null resource is skipped, so the container holds one child per non-null resource,
            // in list order.
            if (videoLayoutResource == null) {
                Log.d("RecommendAdapter", " addContentResource videoLayoutResource == null ");
                return;
            }

            int itemType;
            ViewGroup.MarginLayoutParams layoutParams = null;
            // "1" is a single video at wrap-content width, "2" is horizontal at horizontalWidth,
            // "3" is vertical at verticalWidth, and any other value is laid out like "2".
            String eachLayoutType = videoLayoutResource.getLayoutType();
            View mRecommendItem = null;
            if (eachLayoutType.equals("1")) { // 单个视频
                itemType = SHOW_TYPE.ITEM_SINGLE.ordinal();
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Inflated with no parent, so the child gets its size only from the layoutParams
                // passed to addView at the end.
                mRecommendItem = inflater.inflate(R.layout.single_recommend_item, null);
            } else if (eachLayoutType.equals("2")) { // 横滑1级片头
                itemType = SHOW_TYPE.ITEM_H.ordinal();
                layoutParams = new ViewGroup.MarginLayoutParams(horizontalWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mRecommendItem = inflater.inflate(R.layout.horizontal_recommend_item, null);
            } else if (eachLayoutType.equals("3")) { // 竖滑二级片头
                itemType = SHOW_TYPE.ITEM_V.ordinal();
                layoutParams = new ViewGroup.MarginLayoutParams(verticalWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mRecommendItem = inflater.inflate(R.layout.vertical_recommend_item, null);
            } else { // 同横滑一级片头
                itemType = SHOW_TYPE.ITEM_H.ordinal();
                layoutParams = new ViewGroup.MarginLayoutParams(horizontalWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mRecommendItem = inflater.inflate(R.layout.horizontal_recommend_item, null);
            }
            layoutParams.setMargins(0, 0, 0, 0);

            TextView vipTextView = (TextView) mRecommendItem.findViewById(R.id.vip_text);
            TextView hintTextView = (TextView) mRecommendItem.findViewById(R.id.hint_text);
            // 加入item单个视频
            TextView videoTextView = (TextView) mRecommendItem.findViewById(R.id.name_text);
            ImageView videoImageView = (ImageView) mRecommendItem.findViewById(R.id.film_image);
            TextView abstractTextView = (TextView) mRecommendItem.findViewById(R.id.resume_text);
            // 单片视频设置对应宽高
            if (itemType == SHOW_TYPE.ITEM_SINGLE.ordinal()) {
                ViewGroup.LayoutParams params = videoImageView.getLayoutParams();
                params.height = singleHeight;
                videoImageView.setLayoutParams(params);
            } else if (itemType == SHOW_TYPE.ITEM_V.ordinal()) {  // 二级片头
                ViewGroup.LayoutParams params = videoImageView.getLayoutParams();
                params.height = verticalHeight;
                videoImageView.setLayoutParams(params);
            } else {  // 横滑一级片头
                ViewGroup.LayoutParams params = videoImageView.getLayoutParams();
                params.height = horizontalHeight;
                videoImageView.setLayoutParams(params);
            }
            // 填充视频文字
            VideoInfoBean videoInfo = videoLayoutResource.getVideoInfo();
            // The resource's video info supplies the name, the introduction, the image path and
            // the click target.
            videoTextView.setText(videoInfo.getName());
            abstractTextView.setText(videoInfo.getVideoIntroduction());
            RequestOptions options = new RequestOptions();
            // Glide center-crops the cover, shows the same default drawable while loading, on
            // error and for a null path, and caches the decoded resource on disk.
            options.centerCrop()
                    .placeholder(R.drawable.app_default_content_image)
                    .error(R.drawable.app_default_content_image)
                    .fallback(R.drawable.app_default_content_image)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // 动画
            DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(300);
            // A 300 ms cross-fade; with cross-fade enabled the placeholder fades out while the
            // loaded image fades in.
            builder.setCrossFadeEnabled(true);
            DrawableCrossFadeFactory vFadeCrossFade = builder.build();
            // Glide.with(context) ties the request to that context's lifecycle.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).asDrawable();
            drawableRequestBuilder.load(videoInfo.getImgPath());
            drawableRequestBuilder.apply(options);
            drawableRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(vFadeCrossFade));
            drawableRequestBuilder.into(videoImageView);

            // 点击事件
            videoImageView.setOnClickListener(new ItemClickListener(videoInfo));
            // The child is added with the params chosen above, so its width follows its layout
            // type.
            resourceContainer.addView(mRecommendItem, layoutParams);
        }

        public void setFooterVisible(boolean footerVisible) {
            this.footerVisible = footerVisible;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * Starts an activity based on the clicked view's id: content_more opens PageListActivity with
     * classId, className and showType, and film_image opens PageDetailActivity with the video's id
     * and image scale.
     */
    private class ItemClickListener implements View.OnClickListener {

        private String classId = null;
        private String className = null;
        private boolean showType = false;
        private VideoInfoBean videoInfo = null;

        public ItemClickListener(VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.content_more) {
                Log.d("RecommendAdapter", " recommendImageOnClick content_more  " + classId + "mShowType " + showType);
                Intent intent = new Intent(context, PageListActivity.class);
                intent.putExtra("class_id", classId);
                intent.putExtra("class_name", className);
                intent.putExtra("class_type", showType);
                context.startActivity(intent);
            } else if (id == R.id.film_image) {
                Intent intent = new Intent(context, PageDetailActivity.class);
                intent.putExtra("detail_id", videoInfo.getId());
                intent.putExtra("class_type", videoInfo.getImageScale());
                Log.d("RecommendAdapter", " recommendImageOnClick film_image  " + videoInfo.getId());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Banner回调的ViewHolder
     */

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the real banner index, reduced modulo the page count in onPageSelected.
         */
        private int currentPosition; // 当前位置
        boolean autoScroll = true; //是否自动滚动，默认true，拖动时设为false
        ViewPager viewPager;
        /**
         * Created with this holder and sent message 0 five seconds after each page selection.
         */
        Handler handler = new BannerScrollHandler(this); //自动滚动的Handler


        public BannerViewHolder(View view) {
            super(view);
            initViewPager(view);
        }


        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        @SuppressLint("ClickableViewAccessibility")
        private void initViewPager(View view) {
            // The pager height is forced to bannerHeight, so that field must be set before the
            // banner holder is created.
            viewPager = (ViewPager) view.findViewById(R.id.image_viewpager);
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = bannerHeight;
            viewPager.setLayoutParams(params);
        }

        private class PageChangeListener implements ViewPager.OnPageChangeListener {
            private int pageCount = 0;

            PageChangeListener(int pageCount) {
                this.pageCount = pageCount;
            }

            @Override
            public void onPageSelected(int position) {
                // The pager starts at pageCount * 1000, so positions run far past the banner
                // count; with 4 banners, position 4003 gives index 3.
                position = position % pageCount;
                setCurrentPosition(position);
                // Clearing pending messages restarts the 5 s delay on each selection, so at most
                // one message 0 is pending.
                handler.removeCallbacksAndMessages(null);
                //延迟5s后，发送handler信息
                handler.sendEmptyMessageDelayed(0, 5 * 1000);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // autoScroll is false while the user drags or the pager settles, and true again
                // once it is idle.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    case ViewPager.SCROLL_STATE_SETTLING:
                        autoScroll = false;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        autoScroll = true;
                        break;
                }
            }
        }

        /**
         * 初始化ViewPager布局
         */
        private void setupBanner(int pageCount) {
            // Each call builds a fresh pager adapter and attaches another page listener with the
            // new count.
            ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(context, this);
            // 设置Listener
            viewPager.addOnPageChangeListener(new PageChangeListener(pageCount));
            viewPager.setAdapter(adapter);
            // Keeps two pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPageMargin(SystemUtils.dpToPx(7));
            //默认显示第 pageCount * 1000 项
            viewPager.setCurrentItem(pageCount * 1000);
        }

        /**
         * Only a PageBannerBean with non-null data is bound; any other object, null included, is
         * ignored. setupBanner runs first so getAdapter returns the adapter it just set, and that
         * adapter then gets the banners.
         */
        public void bindData(Object object) {
            if (object instanceof PageBannerBean) {
                PageBannerBean pageBannerBean = (PageBannerBean) object;
                if(pageBannerBean == null) {
                    return;
                }
                if (pageBannerBean.getData() == null) {
                    return;
                }
                setupBanner(pageBannerBean.getData().size());
                ImageViewPagerAdapter adapter = (ImageViewPagerAdapter) viewPager.getAdapter();
                adapter.setBanners(context, object);
            }
        }

    }

    /**
     * 返回条目数量（含顶部Banner）
     */
    @Override
    public int getItemCount() {
        // A null items hides the banner as well; otherwise the banner adds one row, so 3
        // categories give 4 rows.
        if (items == null) {
            return 0;
        } else {
            return items.size() + 1;
        }
    }

    /**
     * 根据条目position返回类型。
     */
    @Override
    public int getItemViewType(int position) {
        ITEM_TYPE itemType = position == 0 ? ITEM_TYPE.ITEM_NAVIGATION : ITEM_TYPE.ITEM_CONTENT;
        return itemType.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The banner holder is bound with bannerData on every bind of position 0.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bindData(bannerData);
        } else if (holder instanceof RecommednViewHolder && items != null) {
            // position 0 为Banner，数据下标需减1
            int index = position - 1;
            // A category whose resource list is null is not bound at all.
            if (items.get(index).getVideoLayoutResource() == null) {
                return;
            }
            String className = items.get(index).getName();
            ((RecommednViewHolder) holder).getTitleView().setText(className);
            ((RecommednViewHolder) holder).setFooterVisible(items.size() == position);
            ((RecommednViewHolder) holder).bindResources(items.get(index).getVideoLayoutResource(), items.get(index).getCode(), className, items.get(index).getTotal());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 不同类型显示不同 ITEM_NAVIGATION为轮播图
        if (viewType == ITEM_TYPE.ITEM_NAVIGATION.ordinal()) {
            viewHolder = new BannerViewHolder(inflater.inflate(R.layout.banner_image_view, parent, false));
            // Keeps a reference to the newest banner holder in the public field.
            bannerViewHolder = (BannerViewHolder) viewHolder;
        } else {
            viewHolder = new RecommednViewHolder(inflater.inflate(R.layout.recommend_item, parent, false));
        }
        return viewHolder;
    }

}

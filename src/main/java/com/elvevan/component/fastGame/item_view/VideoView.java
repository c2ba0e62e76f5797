/*
 * Shows the first item of a module as a list-style video player card with rank tag, app info and
 * play button, and takes part in scroll-driven playback through the VideoPlayable callbacks.
 * setData binds the title bar, click targets and cover image, and prepares the player's data
 * source only when the URL has changed. It also restores the saved progress and installs click and
 * player callbacks that each receive this view. play checks the stored autoplay preference and the
 * network type before triggering the start button, while stopVideo pauses. Static accessors expose
 * the listener, player and bound item to code that holds a VideoView reference.
 */
package com.elvevan.component.fastGame.item_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.videoplayer.MyJzvdStd;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;
import com.elvevan.component.fastGame.view.OnVideoScrollListener;
import com.elvevan.component.fastGame.view.PlayGameButton;

/**
 * Description : 视频模块View
 */
public class VideoView extends FrameLayout implements ModularDataReceiver, OnVideoScrollListener.VideoPlayable {
    // 标题容器
    public FrameLayout titleLayout;
    // 标题
    public TextView titleView;
    // 更多按钮
    public TextView moreView;
    // 内容容器view
    public View contentView;
    // 视频播放器
    public MyJzvdStd videoPlayer;
    // 排名标签
    public TextView rankTagView;
    // 图标View
    public ImageView iconView;
    // 有游戏礼包
    public ImageView giftView;
    // 游戏名字
    public TextView appNameView;
    // 游戏标签
    public TextView appTagView;
    // 玩游戏按钮
    public PlayGameButton playButton;

    // 条目数据
    public GameModularBean.DataBean.ModularListBean.ItemListBean itemBean;
    // 换视频监听器
    public OnPlayVideoItemChangeListener playVideoListener;


    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Returns the listener set through setOnPlayVideoItemChangeListener, or null if none was set.
     */
    public static OnPlayVideoItemChangeListener getPlayVideoListener(VideoView view) {
        return view.playVideoListener;
    }

    public static MyJzvdStd getVideoPlayer(VideoView view) {
        return view.videoPlayer;
    }

    /**
     * Returns the bound item, which stays null until setData receives a non-empty list.
     */
    public static GameModularBean.DataBean.ModularListBean.ItemListBean getItemBean(VideoView view) {
        return view.itemBean;
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates with attachToRoot true and, unlike the other module views, sets no layout params
     * here.
     */
    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_video, this, true);
        initViews();
    }

    public final void initViews() {
        titleLayout = findViewById(R.id.title_fl);
        titleView = findViewById(R.id.title_tv);
        moreView = findViewById(R.id.more_tv);
        contentView = findViewById(R.id.content_cv);

        videoPlayer = findViewById(R.id.video_play_view);
        rankTagView = findViewById(R.id.rank_tag_tv);

        iconView = findViewById(R.id.icon_iv);
        giftView = findViewById(R.id.gift_iv);
        appNameView = findViewById(R.id.app_name_tv);
        appTagView = findViewById(R.id.app_tag_tv);
        playButton = findViewById(R.id.play_game_button);
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean bean) {
        // Only the first item in the list is shown. A null bean, a null list or an empty list
        // leaves the view unchanged.
        if (bean != null && bean.getItem_list() != null && !bean.getItem_list().isEmpty()) {
            itemBean = bean.getItem_list().get(0);
            boolean showTitle = bean.isShow_title();
            if (showTitle) {
                titleLayout.setVisibility(VISIBLE);
                titleView.setText(bean.getTitle());
                moreView.setVisibility(bean.isShow_more() ? VISIBLE : GONE);
            } else {
                titleLayout.setVisibility(GONE);
            }
            // 设置更多按钮点击事件
            ModularClickHelper.bindUrlClick(moreView, bean.getTitle(), bean.getModula_url());

            // 绑定条目点击事件
            ModularClickHelper.bindItemClick(contentView, bean.getModular_id(), itemBean);
            // The thumbnail and the texture container also open the item, so taps on the video
            // area act like taps on the card.
            ModularClickHelper.bindItemClick(videoPlayer.thumbImageView, bean.getModular_id(), itemBean);
            ModularClickHelper.bindItemClick(videoPlayer.textureViewContainer, bean.getModular_id(), itemBean);

            // 列表样式
            videoPlayer.mIsListStyle = true;

            Glide.with(getContext())
                    .load(itemBean.getItem_cover_url())
                    .apply(GlideOptions.getDefaultOptions())
                    .into(videoPlayer.thumbImageView);
            // setUp runs only when no source exists yet or the URL differs, so rebinding the same
            // item keeps the player's current setup.
            if (videoPlayer.jzDataSource == null || !itemBean.getVideo_url().equals(videoPlayer.jzDataSource.getCurrentUrl())) {
                videoPlayer.setUp(itemBean.getVideo_url(), itemBean.getItem_app_name());
            }

            // The progress saved in the bean becomes the seek position for the next start.
            videoPlayer.seekToInAdvance = itemBean.getVideoProgress();
            // Start button clicks go through a listener that holds this view, replacing any
            // earlier listener.
            videoPlayer.startButton.setOnClickListener(new VideoViewClickListener(this));

            if (TextUtils.isEmpty(itemBean.getRank_tag())) { // 排名标签为空不显示排名标签
                rankTagView.setVisibility(GONE);
            } else {
                rankTagView.setVisibility(VISIBLE);
                rankTagView.setText(itemBean.getRank_tag());
                // The rank tag links to the item's rank URL, with no title passed.
                ModularClickHelper.bindUrlClick(rankTagView, null, itemBean.getRank_url());
            }
            Glide.with(getContext())
                    .load(itemBean.getItem_icon_url())
                    .apply(GlideOptions.getIconOptions())
                    .into(iconView);
            giftView.setVisibility(itemBean.isHas_gift() ? VISIBLE : GONE);
            appNameView.setText(itemBean.getItem_app_name());
            appTagView.setText(itemBean.getItem_in_a_word());

            playButton.setStyle(0);
            ModularClickHelper.bindPlayButton(playButton, bean.getModular_id(), itemBean);

            // The player callback is replaced on every bind and also holds this view.
            videoPlayer.setCallBack(new VideoPlayerCallback(this));
        }
    }

    public void setOnPlayVideoItemChangeListener(OnPlayVideoItemChangeListener listener) {
        this.playVideoListener = listener;
    }

    @Override
    public int getItemId() {
        // Returns -1 for a view that has not been bound yet.
        return itemBean == null ? -1 : itemBean.getItem_id();
    }

    @Override
    public View getVideoView() {
        return videoPlayer;
    }

    /**
     * Reads the autoplay preference home_recommend: 1 always plays, and 2 plays only when the
     * network type reads wifi. 0, the default when the preference is unset, and any other value
     * never autoplay. When autoplay is allowed and the player is not already in state 4, clicking
     * the start button runs the same start path as a user tap.
     */
    @Override
    public void play() {
        // 判断自动播放：1 总是自动播放，2 仅在 wifi 下自动播放
        if (PrefUtils.getIntPref("home_recommend", 0, getContext()) == 1
                || (PrefUtils.getIntPref("home_recommend", 0, getContext()) == 2
                && DeviceInfoUtils.getNetworkType(getContext()).equals("wifi"))) {

            // 4 为正在播放状态
            if (videoPlayer.state != 4) {
                videoPlayer.startButton.performClick();
            }
        }
    }

    @Override
    public void stopVideo() {
        // Pauses the player rather than resetting it.
        videoPlayer.pauseVideo();
    }

    /**
     * Callback taking a VideoPlayable. It is stored through setOnPlayVideoItemChangeListener and
     * exposed through getPlayVideoListener.
     */
    public interface OnPlayVideoItemChangeListener {
        void onItemChanged(OnVideoScrollListener.VideoPlayable videoPlayable);
    }
}

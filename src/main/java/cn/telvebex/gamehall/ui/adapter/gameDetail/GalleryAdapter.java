/*
 * Lays out a game's media gallery as a leading empty item followed by one row per entry of
 * mediaList, which can be a picture (landscape or portrait layout chosen by orientation) or a
 * video player. Adapter position p maps to mediaList index p - 1; getItemViewType,
 * onCreateViewHolder and GalleryHolder all agree on the codes 0 and 2 (picture), 1 (video) and 4
 * (empty). Every bind records its picture or video thumbnail in imageViews at the mediaList index,
 * and a video tap turns that list into on-screen rectangles for the transition into the full media
 * viewer. Playback state is shared through playingIndex and the global AppSettings
 * videoPausedByUser flag, which gates both resetPlayback and the auto-play report.
 */
package cn.telvebex.gamehall.ui.adapter.gameDetail;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.BI.VideoInfoLogBean;
import cn.telvebex.gamehall.model.bean.PictureAndVideoBean;
import cn.telvebex.gamehall.model.bean.media.MediaBaseBean;
import cn.telvebex.gamehall.util.imageutil.ImageTransitionDesc;
import cn.telvebex.gamehall.widget.video.SimpleVideo;

import lib.app.core.config.AppSettings;
import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.base.core.ui.adapter.listener.GalleryImageClickListener;
import lib.app.core.util.BIReporter;
import lib.app.core.util.MediaViewerLauncher;
import lib.app.core.util.StringUtil;
import lib.app.core.util.image.ImagePicker;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情游戏图库
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {

    /**
     * Holds an adapter position, which counts the leading empty item, or -1 when nothing is
     * playing; mediaList index 0 sits at adapter position 1, so bindVideo stores 1 for it.
     */
    public int playingIndex = -1;// 记录开始播放的Item
    public ArrayList<MediaBaseBean> mediaList;
    /**
     * Each bind stores its view at its mediaList index, and a recycled view's old slot gets an
     * empty, detached view (never null). onVideoClick looks entries up by mediaList index.
     */
    public ArrayList<ImageView> imageViews = new ArrayList<>();// 记录列表所有的imageView视图，其中包括视频的第一帧视图
    public int orientation;
    public Activity activity;
    public String gameId;

    public GalleryAdapter(Activity activity, ArrayList<MediaBaseBean> mediaList, String gameId,
                          int orientation) {
        super();
        this.activity = activity;
        this.gameId = gameId;
        this.mediaList = mediaList;
        this.orientation = orientation;
    }

    /**
     * 将所有的视频播放复原
     */
    public void resetPlayback() {
        // Leaves playback alone when the user paused it, so a reset does not override that choice;
        // otherwise it releases every player and clears playingIndex.
        if (!AppSettings.getInstance().videoPausedByUser){
            GSYVideoManager.releaseAllVideos();
            playingIndex = -1;
        }
    }

    public void notifyPlayChanged(int position) {
        // Sends the "play" payload, which the payload overload of onBindViewHolder handles by
        // starting playback instead of rebinding the row.
        notifyItemChanged(position, "play");
    }

    private void recordImageView(int position, ImageView imageView) {
        // A recycled view may still sit at its old index; that slot gets a fresh detached view so
        // one view never appears twice and indices stay aligned with mediaList. Example: view A at
        // index 0 of a 2-entry list, rebound at 3, leaves a fresh view at 0, pads 2 and 3, then
        // puts A at 3.
        int oldIndex = imageViews.indexOf(imageView);
        if (oldIndex >= 0) {
            imageViews.set(oldIndex, new ImageView(activity));
        }
        // Pads with detached views so set() below never goes out of bounds, even when rows are
        // bound out of order.
        while (imageViews.size() <= position) {
            imageViews.add(new ImageView(activity));
        }
        imageViews.set(position, imageView);
    }

    public final void bindImage(int position, ImageView imageView) {
        //加入记录
        recordImageView(position, imageView);
        final MediaBaseBean mediaBaseBean = mediaList.get(position);
        if (mediaBaseBean == null)
            return;

        String objectUrl = ImagePicker.resolveUrl(mediaBaseBean.objectUrl);
        ImageRequest<Drawable> imageRequest = ImageLoader.with(activity).load(objectUrl);
        imageRequest.error(R.drawable.round_stroke_6_default);
        imageRequest.placeholder(R.drawable.round_stroke_6_default);
        imageRequest.into(imageView);
        imageView.setOnClickListener(new GalleryImageClickListener(this, activity, position));
    }

    /**
     * Configures the recycled player for one video entry: a fresh thumbnail view with the cover,
     * the stream URL, disabled touch gestures, no looping, and a landscape lock that depends on
     * orientation. Unlike bindImage, a null entry returns before anything is recorded.
     */
    public final void bindVideo(int position, SimpleVideo videoPlayer) {
        final MediaBaseBean mediaBaseBean = mediaList.get(position);
        if (mediaBaseBean == null)
            return;
        // The thumbnail is a new object on every bind, so recordImageView never finds it already
        // listed and only pads and sets.
        ImageView imageView = new ImageView(activity);
        //加入记录
        recordImageView(position, imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String coverUrl = StringUtil.formatUrl(mediaBaseBean.coverUrl);
        String objectUrl = StringUtil.formatUrl(mediaBaseBean.objectUrl);

        ImageLoader.with(activity).load(ImagePicker.resolveUrl(coverUrl)).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setShrinkImageRes(R.mipmap.quit_full_screen);
        videoPlayer.setEnlargeImageRes(R.mipmap.migu_full_screen);
        videoPlayer.setUp(objectUrl, true, "");
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setRotateViewAuto(false);

        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);
        videoPlayer.setLooping(false);
        videoPlayer.setPlayTag(objectUrl + "0");
        videoPlayer.setPlayPosition(0);
        videoPlayer.setPosition(0);
        videoPlayer.setupStartButton(activity);
        // Orientation 1 leaves landscape unlocked; any other value locks it.
        if (orientation == 1) {
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setLockLand(false);
        } else {
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setLockLand(true);
        }
        videoPlayer.setRemainTime(mediaBaseBean.videoDuration);

        // Only the first media entry runs the network check and marks itself as playing; 1 is its
        // adapter position, matching the positions used by notifyPlayChanged.
        if (position == 0) {
            videoPlayer.onNetworkPlayCheck(videoPlayer, activity, false);
            playingIndex = 1;
        }

        // The auto-play report is sent only while the user has not paused, the same condition
        // resetPlayback uses.
        if (!AppSettings.getInstance().videoPausedByUser){
            // BI上报
            new SimpleBIInfo.Creator("detail_14", "游戏详情终端页面")
                    .rese8("游戏详情终端页-视频自动播（xxx游戏）")
                    .gameId(gameId)
                    .submit();
        }
        // 设置点击事件
        videoPlayer.getClick_view().setOnClickListener(view -> onVideoClick(videoPlayer, position, imageView, mediaBaseBean, view));

        // Pressing start toggles the shared pause flag through onStartClickNoWifi, which decides
        // by the player's current state.
        videoPlayer.setStartClickNoWifiListener(() -> onStartClickNoWifi(videoPlayer, mediaBaseBean));
    }

    /**
     * Builds one transition descriptor per recorded view, in mediaList order, and opens the media
     * viewer at this entry. Placeholder entries still add a descriptor, so descriptor i always
     * belongs to mediaList index i.
     */
    private void onVideoClick(SimpleVideo videoPlayer, int position, ImageView imageView, MediaBaseBean mediaBaseBean, View view) {
        videoPlayer.getCurrentPositionWhenPlaying();
        videoPlayer.autoPlayOnWifi();
        // 需要进行动画跳转视频播放器逻辑
        final ArrayList<ImageTransitionDesc> transitionDescList = new ArrayList<>();
        for (int i = 0; i < imageViews.size(); i++) {
            Rect rect = new Rect();
            ImageView img = imageViews.get(i);
            img.getGlobalVisibleRect(rect);
            // For the tapped entry the rectangle comes from the list slot, but scale type, screen
            // location and size come from the thumbnail this listener captured at bind time.
            if (i == position) {
                // 设置图片位置矩形
                ImageTransitionDesc pageRect = new ImageTransitionDesc();
                pageRect.rect = rect;
                pageRect.scaleType = imageView.getScaleType();

                int[] imgLocation = new int[2];
                imageView.getLocationOnScreen(imgLocation);
                Bundle bundle = new Bundle();
                bundle.putInt("left", imgLocation[0]);
                bundle.putInt("top", imgLocation[1]);
                bundle.putInt("width", imageView.getWidth());
                bundle.putInt("height", imageView.getHeight());
                pageRect.bundle = bundle;
                transitionDescList.add(pageRect);
            } else {
                // 设置图片位置矩形
                ImageTransitionDesc pageRect = new ImageTransitionDesc();
                pageRect.rect = rect;
                pageRect.scaleType = img.getScaleType();

                int[] imgLocation = new int[2];
                img.getLocationOnScreen(imgLocation);
                Bundle bundle = new Bundle();
                bundle.putInt("left", imgLocation[0]);
                bundle.putInt("top", imgLocation[1]);
                bundle.putInt("width", img.getWidth());
                bundle.putInt("height", img.getHeight());
                pageRect.bundle = bundle;
                transitionDescList.add(pageRect);
            }
        }

        PictureAndVideoBean bean = new PictureAndVideoBean();
        bean.mediaBaseBeans = mediaList;
        // Passes whether the player is in state 2 at the moment of the tap, so the viewer can pick
        // up from the inline player.
        MediaViewerLauncher.launch(activity, bean, 0, position, mediaBaseBean.type,
                videoPlayer.getCurrentState() == 2, 5,
                1, transitionDescList);
    }


    private void onStartClickNoWifi(SimpleVideo videoPlayer, MediaBaseBean mediaBaseBean) {
        // State 5 marks this press as a pause: the flag is set and the pause report is sent; any
        // other state counts as play, sends the play report plus a video log, and clears the flag.
        if (videoPlayer.getCurrentState() == 5) {
            AppSettings.getInstance().videoPausedByUser = true;
            // BI上报
            new SimpleBIInfo.Creator("detail_17", "游戏详情终端页面")
                    .rese8("点击 游戏详情终端页-视频暂停按钮（xxx游戏）")
                    .gameId(gameId)
                    .submit();
        } else {
            // BI上报
            new SimpleBIInfo.Creator("detail_13", "游戏详情终端页面")
                    .rese8("点击 游戏详情终端页-视频播放按钮（xxx游戏）")
                    .gameId(gameId)
                    .submit();
            VideoInfoLogBean bean = new VideoInfoLogBean();
            bean.opType = "2";
            bean.videoId = mediaBaseBean.videoId;
            bean.videoName = "";
            bean.gameId = gameId;
            BIReporter.reportVideoInfo(bean);
            AppSettings.getInstance().videoPausedByUser = false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, int position) {
        int type = getItemViewType(position);
        // The leading empty item has nothing to bind.
        if (type == 4)
            return;
        // Shifts past the leading empty item: adapter position 3 binds mediaList index 2.
        int index = position - 1;
        switch (type) {
            case 0:
            case 2:
                bindImage(index, holder.image);
                break;
            default:
                // 视频
                bindVideo(index, holder.video);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        } else {
            // Expects the payload to be a String; this class only ever sends "play" via
            // notifyPlayChanged, and any other string is ignored.
            String payload = (String) payloads.get(0);
            if ("play".equals(payload)){
                holder.video.onNetworkPlayCheck(holder.video, activity, false);
                // Records the adapter position itself, unlike bindVideo, which converts index 0
                // into 1.
                playingIndex = position;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the leading empty item; a null list gives no rows at all, not even the
        // empty one.
        return mediaList == null ? 0 : mediaList.size() + 1;
    }

    public int getItemViewType(int position) {
        if (position < 0) {
            return 0;
        }
        // 首位 item 是一个空item
        if (position == 0) {
            return 4;
        }

        // Position 0 returns above, so position - 1 is never negative here.
        final MediaBaseBean mediaBaseBean = mediaList.get(position - 1);

        // A null entry is treated as a landscape picture, so bindImage records its view and then
        // returns.
        if (mediaBaseBean == null)
            return 0;

        // Media type 1 is a picture; every other type is shown as a video.
        if (mediaBaseBean.type == 1) {
            // 图片
            if (orientation == 0) {
                return 0;
            } else {
                return 2;
            }

        } else {
            // 视频
            return 1;
        }
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                // 横屏视频播放
                View view = LayoutInflater.from(activity).inflate(
                        R.layout.item_game_detail_gallery_landscape_video, parent, false);
                return new GalleryHolder(view, viewType);
            }
            case 2: {
                // 图片
                View view = LayoutInflater.from(activity).inflate(
                        R.layout.item_game_detail_gallery_portrait, parent, false);
                return new GalleryHolder(view, viewType);
            }
            case 4: {
                // 游戏首图空
                View view = LayoutInflater.from(activity).inflate(
                        R.layout.item_game_detail_empty, parent, false);
                return new GalleryHolder(view, viewType);
            }
        }
        // Code 0 and any code not handled above share the landscape picture layout.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.item_game_detail_gallery_landscape, parent, false);
        return new GalleryHolder(view, viewType);
    }

    class GalleryHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public SimpleVideo video;

        public GalleryHolder(View itemView, int flag) {
            super(itemView);
            // Only codes 0 and 2 look up the picture view; every other code, including 4, looks up
            // the video view, so each holder has just one of the two fields set.
            if (flag != 0 && flag != 2) {
                // 视频
                video = itemView.findViewById(R.id.item_gallery_video);
            } else {
                // 图片
                image = itemView.findViewById(R.id.item_gallery_img);
            }
        }
    }
}

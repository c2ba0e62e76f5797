/*
 * A RecyclerView adapter that renders each hot game as a cover image or a short video player, with
 * an icon, name, description and play button. All binding is in the payload overload of
 * onBindViewHolder. An empty payload list does a full bind. The "video_play" and "video_stop"
 * payloads, sent by updatePlayState, only start or reset the player. Each click listener is built
 * with this adapter, and static accessors expose its fields to any holder of an adapter reference.
 * When a game detail arrives through the DetailDataListener callback, it launches
 * CloudGameAnimActivity.
 */
package cn.telvebex.gamehall.ui.adapter.vipfragmentadapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipHotGameBeen;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.CloudGameAnimActivity;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;
import cn.telvebex.gamehall.widget.image.RoundImageView;
import cn.telvebex.gamehall.widget.video.SimpleVideo;

import lib.app.core.config.AppSettings;
import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.common.core.ui.adapter.listener.BottomClickListener;
import app.common.core.ui.adapter.listener.CoverClickListener;
import app.common.core.ui.adapter.listener.ItemClickListener;
import app.common.core.ui.adapter.listener.NoWifiStartListener;
import app.common.core.ui.adapter.listener.PlayButtonListener;
import app.common.core.ui.adapter.listener.VideoCallbackListener;
import app.common.core.ui.adapter.listener.VideoClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DpUtils;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.game.DetailDataListener;
import lib.app.core.util.game.GameDetailLoader;
import lib.app.core.util.image.ImagePicker;

import lib.app.core.PageStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come only from the items list, which replaceItems fills wholesale, so positions passed to
 * bindMediaOrImage, updatePlayState and isVideoPosition index straight into it.
 */
public class VipHotGameAdapter extends RecyclerView.Adapter<VipHotGameAdapter.VipHotGameViewHolder> implements DetailDataListener {
    public Activity activity;
    public ArrayList<VipHotGameBeen.ResultDataBean> items;
    public BadgeHelper gameTagHelper;

    /**
     * Written only through the static setSelectedGame and read through getSelectedGame, so the
     * adapter holds one selected game at a time.
     */
    public GameDetail selectedGame;
    public GameDetailLoader mediaHelper;

    /**
     * Does nothing once activity is null; otherwise it hands both beans to CloudGameAnimActivity
     * under the fixed extra keys "gamedetail" and "memberBean", so renaming a key changes what
     * that activity receives.
     */
    @Override
    public void onGameDetailLoaded(GameDetail gameDetail, UserVipInfoBeen.ResultDataBean memberBean) {
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity, CloudGameAnimActivity.class);
        intent.putExtra("gamedetail",gameDetail);
        intent.putExtra("memberBean",memberBean);
        activity.startActivity(intent);
    }
    /**
     * The list starts empty, so getItemCount is 0 until replaceItems is called; the badge helper
     * and detail loader share the same activity.
     */
    public VipHotGameAdapter(Activity activity) {
        super();
        this.activity = activity;
        items = new ArrayList<>();
        gameTagHelper = new BadgeHelper(activity);
        mediaHelper = new GameDetailLoader(activity);
    }

    public static GameDetail getSelectedGame(VipHotGameAdapter adapter) {
        return adapter.selectedGame;
    }

    public static GameDetail setSelectedGame(VipHotGameAdapter adapter, GameDetail selectedGame) {
        adapter.selectedGame = selectedGame;
        return selectedGame;
    }

    public static GameDetailLoader getMediaHelper(VipHotGameAdapter adapter) {
        return adapter.mediaHelper;
    }

    public static Activity getActivity(VipHotGameAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the RecyclerView
     * out of step with getItemCount.
     */
    public static ArrayList getItems(VipHotGameAdapter adapter) {
        return adapter.items;
    }

    public static OnItemPositionListener getPositionListener(VipHotGameAdapter adapter) {
        return adapter.positionListener;
    }

    /**
     * Null until setPositionListener is called.
     */
    public OnItemPositionListener positionListener;

    public interface OnItemPositionListener {
        void onPositionChanged(int position);
    }

    public void setPositionListener(OnItemPositionListener listener) {
        this.positionListener = listener;
    }

    /**
     * Clears before adding, so the old rows are dropped even though the new list is then copied
     * in; notifyDataSetChanged rebinds every visible row with empty payloads, that is, a full
     * bind.
     */
    public void replaceItems(List<VipHotGameBeen.ResultDataBean> items) {
        if(!this.items.isEmpty()){
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VipHotGameViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root layout's own layout_* attributes are not
        // applied to the item view.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_vip_hot_game_layout, null);
        return new VipHotGameViewHolder(view);
    }

    /**
     * RecyclerView binds through the three-argument overload below, so this one carries no logic
     * and is reached only via its super call.
     */
    @Override
    public void onBindViewHolder(@NonNull VipHotGameViewHolder vipRecommendViewHolder, int i) {

    }


    @Override
    public void onBindViewHolder(@NonNull VipHotGameViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        ((RelativeLayout.LayoutParams)holder.contentLayout.getLayoutParams()).leftMargin = DpUtils.dpToPx(position==0?10f:0f);

        // A null item or one without gameInfoResp stops binding early, so the recycled holder
        // keeps its previous content and listeners.
        VipHotGameBeen.ResultDataBean item = items.get(position);
        if (item == null) {
            return;
        }
        if (item.gameInfoResp == null) {
            return;
        }

        // No payload means a full bind; any payload means only a video state change for this row.
        if (payloads.isEmpty()) {
            GameDetail gameDetail = item.gameInfoResp;
            if (this.items.get(position).mediaList != null && this.items.get(position).mediaList.size() > 0) {
                // A first media entry of type "1" is a still image shown in coverImage; any other
                // type goes to the video player, matching the test in isVideoPosition. With no
                // media at all, recommendPic is used as the cover.
                if ("1".equals(this.items.get(position).mediaList.get(0).type)) {
                    holder.coverImage.setVisibility(View.VISIBLE);
                    holder.videoView.setVisibility(View.GONE);
                    ImageRequest<Drawable> request = ImageLoader.with(activity).load(this.items.get(position).mediaList.get(0).url);
                    request.placeholder(R.color.default_pic_loading_color);
                    request.error(R.color.default_pic_loading_color);
                    request.into(holder.coverImage);
                } else {
                    holder.coverImage.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.VISIBLE);
                    bindMediaOrImage(holder.videoView, holder.coverImage, position);
                }
            } else {
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.videoView.setVisibility(View.GONE);
                ImageRequest<Drawable> request = ImageLoader.with(activity).load(this.items.get(position).gameInfoResp.recommendPic);
                request.placeholder(R.color.default_pic_loading_color);
                request.error(R.color.default_pic_loading_color);
                request.into(holder.coverImage);
            }

            if (gameDetail != null) {
                //游戏Icon
                ImageRequest<Drawable> gameIconRequest = ImageLoader.with(activity).load(gameDetail.gameIcon);
                gameIconRequest.placeholder(R.color.default_pic_loading_color);
                gameIconRequest.error(R.color.default_pic_loading_color);
                gameIconRequest.into(holder.gameIcon.getImageView());
                // The badge is shown or hidden explicitly on every bind because a recycled icon
                // may still carry one.
                if (LoadingUtil.isVipGame(gameDetail)) {
                    gameTagHelper.showBadge(holder.gameIcon.getImageView());
                } else {
                    gameTagHelper.hideBadge(holder.gameIcon.getImageView());
                }

                gameTagHelper.bindLabel(holder.gameName,gameDetail);
                holder.gameIcon.setHostGame(item.gameInfoResp);
                //游戏描述
                holder.gameDesc.setText(!TextUtils.isEmpty(gameDetail.shortGameDesc) ?
                        gameDetail.shortGameDesc : gameDetail.tags);
                // Mapping here: "3" trial icon, "2" gold icon, "4" plain play icon, and any other
                // value, null included, the no-body icon.
                String playType = LoadingUtil.getPlayType(gameDetail);
                if ("3".equals(playType)) {
                    holder.playButton.setImageResource(R.mipmap.list_trail);
                } else if ("2".equals(playType)) {
                    holder.playButton.setImageResource(R.mipmap.list_play_gold);
                } else if ("4".equals(playType)) {
                    holder.playButton.setImageResource(R.mipmap.list_play);
                } else {
                    holder.playButton.setImageResource(R.mipmap.playicon_nobody);
                }

                // The listener captures the playType computed at bind time, so it matches the icon
                // shown.
                holder.playButton.setOnClickListener(new PlayButtonListener(this,activity,playType,item));
            }

            holder.bottomLayout.setOnClickListener(new BottomClickListener(this,activity,item));


        } else {
            // Several payloads can be merged into one bind; they are handled in order, and
            // non-matching payloads are ignored.
            for (Object payload : payloads) {
                if (payload.equals("video_play")) {
                    // A "video_play" payload only runs the player's network check and leaves the
                    // rest of the row as bound.
                    holder.videoView.onNetworkPlayCheck(holder.videoView, activity, false);
                } else if (payload.equals("video_stop")) {
                    // A "video_stop" payload reconfigures the player from scratch through
                    // bindMediaOrImage.
                    bindMediaOrImage(holder.videoView, holder.coverImage, position);
                }
            }
        }

        // Set after both branches, so partial binds also refresh the cover click target.
        holder.coverImage.setOnClickListener(new ItemClickListener(this,activity, item));

    }

    /**
     * Chooses video or image only by whether mediaList is non-empty, not by its type. The
     * full-bind path calls it only for non-"1" types, and the "video_stop" path only for positions
     * that passed isVideoPosition.
     */
    public final void bindMediaOrImage(SimpleVideo gsyVideoPlayer, ImageView coverImg, int position) {
        if (items.get(position) == null) return;
        if (items.get(position).mediaList != null && !items.get(position).mediaList.isEmpty()) {
            coverImg.setVisibility(View.GONE);
            gsyVideoPlayer.setVisibility(View.VISIBLE);

            //增加封面
            ImageView imageView = new ImageView(activity);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Both URLs stay empty when the first media entry has no coverUrl, even if it has a
            // url, and setUp then receives that empty videoUrl.
            String coverUrl = "";
            String videoUrl = "";
            // Remaining time is set from videoDuration only when fileSize is present.
            if (items.get(position).mediaList.get(0) != null && items.get(position).mediaList.get(0).fileSize != null) {
                String size = items.get(position).mediaList.get(0).fileSize;
                gsyVideoPlayer.setRemainTime(items.get(position).mediaList.get(0).videoDuration);
            }
            if (items.get(position).mediaList.get(0).coverUrl != null) {
                coverUrl = items.get(position).mediaList.get(0).coverUrl;
                videoUrl = items.get(position).mediaList.get(0).url;

                // Portrait games ("1") leave landscape unlocked; all others lock landscape.
                // Full-screen animation is off either way.
                if (TextUtils.equals(items.get(position).gameInfoResp.portrait, "1")){
                    //1表示竖屏模式
                    gsyVideoPlayer.setShowFullAnimation(false);
                    gsyVideoPlayer.setLockLand(false);
                }else {
                    gsyVideoPlayer.setShowFullAnimation(false);
                    gsyVideoPlayer.setLockLand(true);
                }

            }
            ImageRequest<Drawable> drawableImageRequest = ImageLoader.with(activity).load(ImagePicker.toImageUrl(coverUrl));
            drawableImageRequest.placeholder(R.color.default_pic_loading_color);
            drawableImageRequest.error(R.color.default_pic_loading_color);
            drawableImageRequest.into(imageView);

            imageView.setOnClickListener(new CoverClickListener(this,activity,position));

            gsyVideoPlayer.getClick_view().setOnClickListener(new VideoClickListener(this,activity,position,gsyVideoPlayer,imageView));

            gsyVideoPlayer.setThumbImageView(imageView);
            //非全屏时收回箭头，全屏时显示全屏箭头
            gsyVideoPlayer.setShrinkImageRes(R.mipmap.quit_full_screen);
            gsyVideoPlayer.setEnlargeImageRes(R.mipmap.migu_full_screen);
            gsyVideoPlayer.setUp(videoUrl, true, "");

            gsyVideoPlayer.setIsTouchWiget(false);
            gsyVideoPlayer.setIsTouchWigetFull(false);
            gsyVideoPlayer.setNeedShowWifiTip(false);
            gsyVideoPlayer.setShowFullAnimation(false);
            gsyVideoPlayer.setRotateViewAuto(false);
            gsyVideoPlayer.setIsTouchWiget(false);
            gsyVideoPlayer.setIsTouchWigetFull(false);
            gsyVideoPlayer.setLooping(false);
            // Appending the position keeps tags distinct for the same URL in two rows, e.g.
            // "a.mp4" at position 3 gives "a.mp43".
            gsyVideoPlayer.setPlayTag(videoUrl + position);
            gsyVideoPlayer.setPlayPosition(position);
            gsyVideoPlayer.setPosition(position);
            gsyVideoPlayer.setupStartButton(activity);
            // Callbacks receive the row position fixed at this bind, so they refer to that index
            // after later list changes.
            gsyVideoPlayer.setVideoAllCallBack(new VideoCallbackListener(this,position));

            gsyVideoPlayer.setStartClickNoWifiListener(new NoWifiStartListener(this,gsyVideoPlayer));

        } else {
            // With no media the image is shown, but when recommendPic is empty nothing is loaded
            // and the recycled cover keeps its old picture.
            coverImg.setVisibility(View.VISIBLE);
            gsyVideoPlayer.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(items.get(position).gameInfoResp.recommendPic)) {
                ImageRequest<Drawable> drawableImageRequest = ImageLoader.with(activity).load(items.get(position).gameInfoResp.recommendPic);
                drawableImageRequest.placeholder(R.color.default_pic_loading_color);
                drawableImageRequest.error(R.color.default_pic_loading_color);
                drawableImageRequest.into(coverImg);
            }
        }
    }

    @Override
    public void showErrorPopup(int... position) {

    }

    /**
     * 切换视频播放状态
     *
     * @param position 当前位置
     * @param flag     true -- 播放  ；  false -- 停止
     */
    public void updatePlayState(int position, boolean flag) {
        // Acts only for a video row while autoPlay is on. Example: position 2 is a video and flag
        // is true, so videoPlaying becomes true and notifyItemChanged(2, "video_play") leads to
        // the payload branch above. Any other case only calls PageStatistics.reportPageState.
        if (isVideoPosition(position) && AppSettings.getInstance().autoPlay) {
            // The loop stops at the single matching index; isVideoPosition has already bounded
            // position below items.size().
            for (int i = 0; i < items.size(); i++) {
                if (position == i) {
                    if (flag) {
                        AppSettings.getInstance().videoPlaying = true;
                        notifyItemChanged(i, "video_play");
                    } else {
                        AppSettings.getInstance().videoPlaying = false;
                        notifyItemChanged(i, "video_stop");
                    }
                    break;
                }
            }
        } else {
            PageStatistics.reportPageState();
        }
    }

    /**
     * 是否是视频
     */
    public boolean isVideoPosition(int position) {
        // True only for an in-range, non-null item whose first media entry exists and is not type
        // "1". Examples: position -1 gives false; with 3 items, position 3 gives false.
        return position >= 0 &&
                (items.size() > position && items.get(position) != null &&
                        items.get(position).mediaList != null &&
                        items.get(position).mediaList.size() > 0 &&
                        !("1".equals(items.get(position).mediaList.get(0).type)));
    }

    /**
     * Views are looked up once per holder; names differ from ids, e.g. coverImage comes from
     * video_img and videoView from video_short.
     */
    public class VipHotGameViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView coverImage;
        public RoundGameImageView gameIcon;
        public ImageView playButton;
        public TextView gameName;
        public TextView gameDesc;
        public SimpleVideo videoView;
        public RelativeLayout bottomLayout;
        public RelativeLayout contentLayout;
        public VipHotGameViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_short);
            coverImage = itemView.findViewById(R.id.video_img);
            gameIcon = itemView.findViewById(R.id.game_img);
            gameName = itemView.findViewById(R.id.game_name);
            gameDesc = itemView.findViewById(R.id.game_content);
            playButton = itemView.findViewById(R.id.play_game);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            contentLayout = itemView.findViewById(R.id.content);
        }
    }

}

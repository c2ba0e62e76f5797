/*
 * Binds a horizontal list of game entries: each row shows a short video or a cover image, then the
 * game icon, name, description, a play icon chosen by play type, and a store score. setItems
 * replaces the list and redraws all rows. updateVideoPlayState is driven from outside with a
 * position and sends a "video_play" or "video_stop" payload to that one row, so onBindViewHolder
 * refreshes only the video state and the title and score overlay instead of rebinding everything.
 * bindVideo sets up the player for a row, and the three-argument onBindViewHolder calls it both on
 * a full bind and on a stop payload. onGameDetailLoaded implements the detail callback by opening
 * the cloud game screen.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipChooseGameBeen;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.CloudGameAnimActivity;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;
import cn.telvebex.gamehall.widget.image.RoundImageView;
import cn.telvebex.gamehall.widget.video.SimpleVideo;

import lib.app.core.config.AppSettings;
import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.core.base.ui.adapter.vip.BottomClickListener;
import app.core.base.ui.adapter.vip.CoverClickListener;
import app.core.base.ui.adapter.vip.GameIconClickListener;
import app.core.base.ui.adapter.vip.ItemClickListener2;
import app.core.base.ui.adapter.vip.StartClickListener;
import app.core.base.ui.adapter.vip.VideoCallbackListener;
import app.core.base.ui.adapter.vip.VideoClickListener;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.game.DetailDataListener;
import lib.app.core.util.game.GameDetailLoader;
import lib.app.core.util.image.ImagePicker;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.DpUtils;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipChooseGameAdapter extends RecyclerView.Adapter<VipChooseGameAdapter.GameItemViewHolder> implements DetailDataListener {

    /**
     * Host activity, used to inflate rows, load images, build listeners and start the cloud game
     * screen.
     */
    public Activity activity;

    /**
     * Adapter-owned backing list; setItems copies into it rather than keeping the caller's list,
     * and every bind indexes it by adapter position.
     */
    public ArrayList<VipChooseGameBeen.ResultDataBean> items;

    /**
     * Draws or clears a mark on a game icon and fills in the game name; one instance is shared by
     * all rows, so each bind must reset the mark itself.
     */
    public BadgeHelper badgeHelper;

    /**
     * Game detail loader, built once with the activity.
     */
    public GameDetailLoader playHelper;

    public VipChooseGameAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        badgeHelper = new BadgeHelper(activity);
        playHelper = new GameDetailLoader(activity);
    }

    public void setItemListener(VipItemListener mListener) {
    }

    @Override
    @NonNull
    public GameItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row relies on the bind step to set the content margin it
        // needs.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_vip_choose_game, null);
        return new GameItemViewHolder(view);
    }

    /**
     * Left empty because all binding happens in the payload overload below.
     */
    @Override
    public void onBindViewHolder(@NonNull GameItemViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull final GameItemViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // The superclass call only forwards to the empty two-argument bind, so it has no visible
        // effect here.
        super.onBindViewHolder(holder, position, payloads);
        // The first row gets a 10dp left margin and every other row gets 0; the margin is set on
        // each bind because a recycled holder may have been used for row 0.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)holder.contentLayout.getLayoutParams();
        if (position == 0) {
            layoutParam.leftMargin = DpUtils.dpToPx(10.0F);
        } else {
            layoutParam.leftMargin = DpUtils.dpToPx(0.0F);
        }
        VipChooseGameBeen.ResultDataBean resultDataBean = items.get(position);
        // Rows with no entry or no game info are left as they were, and no cover click listener is
        // attached for them.
        if (resultDataBean == null || resultDataBean.gameInfoResp == null) {
            return;
        }
        // An empty payload list means a full bind. A non-empty one carries only the video state
        // strings sent by updateVideoPlayState.
        if (payloads.isEmpty()) {
            // The first media entry decides the header: any type other than "1" is set up as a
            // video, type "1" is shown as a still image, and no media falls back to the game's
            // recommend picture.
            if (items.get(position).videoList != null && items.get(position).videoList.size() > 0) {
                if (!"1".equals(items.get(position).videoList.get(0).type)) {
                    //视频
                    holder.cover.setVisibility(View.GONE);
                    holder.video.setVisibility(View.VISIBLE);
                    bindVideo(holder.video, holder.title, holder.scoreLayout, holder.score, holder.cover, position);
                } else {
                    //图片
                    holder.cover.setVisibility(View.VISIBLE);
                    holder.video.setVisibility(View.GONE);
                    ImageRequest<Drawable> request = ImageLoader.with(activity).load(items.get(position).videoList.get(0).url);
                    request.placeholder(R.color.default_pic_loading_color);
                    request.error(R.color.default_pic_loading_color);
                    request.into(holder.cover);
                }
            } else {
                holder.cover.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);
                ImageRequest<Drawable> request = ImageLoader.with(activity).load(items.get(position).gameInfoResp.recommendPic);
                request.placeholder(R.color.default_pic_loading_color);
                request.error(R.color.default_pic_loading_color);
                request.into(holder.cover);
            }

            // Always true here, since the null case returned above; the block binds icon, mark,
            // name, description and play icon.
            if (items.get(position).gameInfoResp != null) {
                final GameDetail gameDetail = items.get(position).gameInfoResp;
                ImageRequest<Drawable> request = ImageLoader.with(activity).load(gameDetail.gameIcon);
                request.placeholder(R.color.default_pic_loading_color);
                request.error(R.color.default_pic_loading_color);
                request.into(holder.gameImage.getImageView());
                holder.gameImage.setHostGame(items.get(position).gameInfoResp);
                // The mark is cleared first so that a recycled icon never keeps a mark from the
                // game it showed before.
                badgeHelper.clearMark(holder.gameImage.getImageView());
                if (LoadingUtil.needsMark(gameDetail)) {
                    badgeHelper.applyMark(holder.gameImage.getImageView());
                } else {
                    badgeHelper.clearMark(holder.gameImage.getImageView());
                }
                badgeHelper.bindGameName(holder.gameName, items.get(position).gameInfoResp);
                // Uses the short description when it has text, otherwise the tags string.
                holder.gameContent.setText(!TextUtils.isEmpty(gameDetail.shortGameDesc) ? gameDetail.shortGameDesc : gameDetail.tags);
                // 判断游戏试玩模式权限
                final String sourceType = LoadingUtil.getPlayType(gameDetail);
                // The play type from LoadingUtil chooses the icon: "3", "2" and "4" each have
                // their own image and any other value, including null, gets the default one.
                if ("3".equals(sourceType)) {
                    holder.playIcon.setImageResource(R.mipmap.list_trail);
                } else if ("2".equals(sourceType)) {
                    holder.playIcon.setImageResource(R.mipmap.list_play_gold);
                } else if ("4".equals(sourceType)) {
                    holder.playIcon.setImageResource(R.mipmap.list_play);
                } else {
                    holder.playIcon.setImageResource(R.mipmap.playicon_nobody);
                }
                holder.playIcon.setOnClickListener(new GameIconClickListener(this, activity, sourceType, items.get(position)));
            }
            // Collects scores by source key; if two entries share a source, the later one wins.
            Map<String, String> stringStringMap = new HashMap<>();
            if (items.get(position) != null && items.get(position).judgeList != null && !items.get(position).judgeList.isEmpty()) {
                for (VipChooseGameBeen.JudgeList judgeList : items.get(position).judgeList) {
                    stringStringMap.put(judgeList.source, judgeList.score);
                }
                holder.score.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
                if (!stringStringMap.isEmpty()) {
                    // Only one score is shown, checked in the order "1", "3", then "2". The title
                    // is set to the store label plus the honor text only when honor is non-empty;
                    // otherwise the title keeps whatever text it already had.
                    if (stringStringMap.containsKey("1")) {
                        if (!TextUtils.isEmpty(items.get(position).gameInfoResp.honor)) {
                            holder.title.setText("Taptap" + items.get(position).gameInfoResp.honor);
                        }
                        String score = stringStringMap.get("1");
                        // After formatting, a score that is empty or starts with "0" or ".0" hides
                        // the score views. For example, "0" becomes "0.0" and is hidden, while "8"
                        // becomes "8.0" and is shown.
                        score = formatScore(score);
                        if (TextUtils.isEmpty(score) || score.startsWith("0") || score.startsWith(".0")) {
                            holder.score.setVisibility(View.GONE);
                            holder.scoreLayout.setVisibility(View.GONE);
                        } else {
                            holder.score.setText(score);
                            holder.scoreLayout.setVisibility(View.VISIBLE);
                            holder.scoreSign.setImageResource(R.mipmap.vip_tap_tap);
                        }
                    } else if (stringStringMap.containsKey("3")) {
                        if (!TextUtils.isEmpty(items.get(position).gameInfoResp.honor)) {
                            holder.title.setText("AppStore" + items.get(position).gameInfoResp.honor);
                        }
                        String score = stringStringMap.get("3");
                        score = formatScore(score);
                        if (TextUtils.isEmpty(score) || score.startsWith("0") || score.startsWith(".0")) {
                            holder.score.setVisibility(View.GONE);
                            holder.scoreLayout.setVisibility(View.GONE);
                        } else {
                            holder.scoreLayout.setVisibility(View.VISIBLE);
                            holder.score.setText(score);
                            holder.scoreSign.setImageResource(R.mipmap.vip_app_store);
                        }

                    } else if (stringStringMap.containsKey("2")) {
                        if (!TextUtils.isEmpty(items.get(position).gameInfoResp.honor)) {
                            holder.title.setText("GooglePlay" + items.get(position).gameInfoResp.honor);
                        }
                        String score = stringStringMap.get("2");
                        score = formatScore(score);
                        if (TextUtils.isEmpty(score) || score.startsWith("0") || score.startsWith(".0")) {
                            holder.score.setVisibility(View.GONE);
                            holder.scoreLayout.setVisibility(View.GONE);
                        } else {
                            holder.scoreLayout.setVisibility(View.VISIBLE);
                            holder.score.setText(score);
                            holder.scoreSign.setImageResource(R.mipmap.vip_google_play);
                        }
                    } else {
                        holder.scoreLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.scoreLayout.setVisibility(View.GONE);
                }
            } else {
                holder.scoreLayout.setVisibility(View.GONE);
            }
            holder.bottomLayout.setOnClickListener(new BottomClickListener(this, activity, items.get(position)));
        } else {
            // Payloads arrive from notifyItemChanged in updateVideoPlayState; several may be
            // merged into one list, and they are handled in order.
            for (Object object : payloads) {
                if (object.equals("video_play")) {
                    // When play starts on Wi-Fi the title and score overlay are hidden. On other
                    // networks they stay visible, and the score only reappears if its text is
                    // non-empty.
                    if (NetworkUtil.isWifi()){
                        hideViews(holder.title, holder.scoreLayout);
                    } else {
                        showViewsIfTitled(holder.title, holder.scoreLayout,holder.score);
                    }
                    holder.video.onNetworkPlayCheck(holder.video, activity, false);
                } else if (object.equals("video_stop")) {
                    // Stop resets the player through a full bindVideo for this row, which makes
                    // the title visible again and shows the score when it has text.
                    bindVideo(holder.video, holder.title, holder.scoreLayout, holder.score, holder.cover, position);
                }
            }
        }

        // Set after both branches so that payload-only binds also keep a cover click listener tied
        // to this row's entry.
        holder.cover.setOnClickListener(new ItemClickListener2(this, activity, resultDataBean));
    }

    /*判断视频上方title是否显示*/
    public final void showViewsIfTitled(TextView title, LinearLayout scoreLayout, TextView score) {
        if (title == null || scoreLayout == null) {
            return;
        }
        if (!TextUtils.isEmpty(score.getText().toString())){
            scoreLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.VISIBLE);
        }
        title.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the title and score block together; does nothing if either view is null.
     */
    public final void hideViews(TextView title, LinearLayout scoreLayout) {
        if (title == null || scoreLayout == null) {
            return;
        }
        title.setVisibility(View.GONE);
        scoreLayout.setVisibility(View.GONE);
    }

    /**
     * Configures the row's player from the first media entry, or shows the recommend picture when
     * there is none. The view size is set before the null check, so even a row with no entry gets
     * sized.
     */
    public final void bindVideo(SimpleVideo video, TextView title, LinearLayout scoreLayout, TextView score, ImageView cover, int position) {
        // 给视频播放器进行赋值
        FrameLayout.LayoutParams videoParam = (FrameLayout.LayoutParams) video.getLayoutParams();
        videoParam.height = DensityUtil.dp2px(160.0F);
        // Keeps a 16:9 frame from the height. For example, a height of 480px gives 480*16/9 =
        // 853px after integer division.
        videoParam.width = videoParam.height * 16 / 9;
        video.setLayoutParams(videoParam);
        video.setRectAdius(6.0F);
        if (items.get(position) == null) {
            return;
        }
        // Score visibility follows its current text, which was filled in earlier in the same full
        // bind or kept from the last bind when a stop payload arrives.
        if (!TextUtils.isEmpty(score.getText().toString())) {
            score.setVisibility(View.VISIBLE);
        } else {
            score.setVisibility(View.GONE);
        }
        title.setVisibility(View.VISIBLE);
        // Unlike the full bind, this branch does not check the media type, so a type "1" entry on
        // the stop path is also set up as a video.
        if (items.get(position).videoList != null && !items.get(position).videoList.isEmpty()) {
            cover.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            // A fresh thumbnail view is built on every call and handed to the player as its cover.
            ImageView imageView = new ImageView(activity);
            // 设置图片ImageView的缩放类型
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String fileSize = "";
            String coverUrl = "";
            String videoUrl = "";
            // Size and duration are read only when the first entry and its size are both non-null;
            // otherwise the remaining time is not updated.
            if (items.get(position).videoList.get(0) != null && items.get(position).videoList.get(0).fileSize != null) {
                fileSize = items.get(position).videoList.get(0).fileSize;
                video.setRemainTime(items.get(position).videoList.get(0).videoDuration);
            }
            // The video URL is taken only when a cover URL exists, so an entry with no cover is
            // set up with an empty URL. The game's portrait flag "1" turns off landscape lock, and
            // any other value turns it on.
            if (items.get(position).videoList.get(0).coverUrl != null) {
                coverUrl = items.get(position).videoList.get(0).coverUrl;
                videoUrl = items.get(position).videoList.get(0).url;
                if (TextUtils.equals(items.get(position).gameInfoResp.portrait, "1")) {
                    video.setShowFullAnimation(false);
                    video.setLockLand(false);
                } else {
                    video.setShowFullAnimation(false);
                    video.setLockLand(true);
                }
            }

            // The cover URL goes through ImagePicker.formatUrl before loading, unlike the raw URLs
            // used in the full bind.
            ImageRequest<Drawable> request = ImageLoader.with(activity).load(ImagePicker.formatUrl(coverUrl));
            request.placeholder(R.color.default_pic_loading_color);
            request.error(R.color.default_pic_loading_color);
            request.into(imageView);
            // Clicks on the thumbnail and on the player's click view go to listeners that carry
            // this row's position.
            imageView.setOnClickListener(new CoverClickListener(VipChooseGameAdapter.this, activity, position));
            video.getClick_view().setOnClickListener(new VideoClickListener(VipChooseGameAdapter.this, activity, position, video, imageView));
            // 设置封面
            video.setThumbImageView(imageView);
            // 设置视频伸缩图像
            video.setShrinkImageRes(R.mipmap.quit_full_screen);
            video.setEnlargeImageRes(R.mipmap.migu_full_screen);
            // setUp is given the video URL, true and an empty title. The settings on the following
            // lines are applied after it, so they hold whatever setUp did.
            video.setUp(videoUrl, true, "");
            video.setIsTouchWiget(false);
            video.setIsTouchWigetFull(false);
            // 自定义设置根据网络类型提示可用流量播放(如弹出提示框，显示流量，点击播放等)
            video.setNeedShowWifiTip(false);
            video.setShowFullAnimation(false);
            video.setRotateViewAuto(false);
            video.setIsTouchWiget(false);
            video.setIsTouchWigetFull(false);
            video.setLooping(false);
            // The play tag joins the URL and position, so the same video in two rows gets two
            // different tags.
            video.setPlayTag(videoUrl + position);
            video.setPlayPosition(position);
            video.setPosition(position);
            video.bindContext(activity);
            //设置视频变化监听
            video.setVideoAllCallBack(new VideoCallbackListener(this, title, scoreLayout));
            video.setStartClickNoWifiListener(new StartClickListener(this, video, title, scoreLayout));

        } else {
            cover.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            // Only loads the picture when its URL is non-empty; otherwise the cover keeps its
            // previous image.
            if (!TextUtils.isEmpty(items.get(position).gameInfoResp.recommendPic)) {
                ImageRequest<Drawable> request = ImageLoader.with(activity).load(items.get(position).gameInfoResp.recommendPic);
                request.placeholder(R.color.default_pic_loading_color);
                request.error(R.color.default_pic_loading_color);
                request.into(cover);
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row. The argument must not be null, because addAll
     * throws on null.
     */
    public void setItems(List<VipChooseGameBeen.ResultDataBean> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void showErrorPopup(int... params) {
    }

    /**
     * Same video test as the full bind, made bounds-safe: false for a negative or out-of-range
     * position, a null entry, no media, or a first entry of type "1".
     */
    public boolean isVideoItem(int position) {
        return position >= 0 && items.size() > position && items.get(position) != null && items.get(position).videoList != null && items.get(position).videoList.size() > 0 && !"1".equals(items.get(position).videoList.get(0).type);
    }

    /**
     * A non-video position, or auto play turned off in settings, releases every player. Otherwise
     * it records the playing flag in settings and sends a play or stop payload to that row only.
     */
    public void updateVideoPlayState(int position, boolean isPlay) {
        if (!isVideoItem(position)) {
            GSYVideoManager.releaseAllVideos();
        } else {
            if (!AppSettings.getInstance().videoAutoPlay) {
                GSYVideoManager.releaseAllVideos();
                return;
            }
            // The loop only finds the row equal to position; since isVideoItem already checked the
            // range, it always notifies exactly once.
            for (int i = 0; i < items.size(); i++) {
                if (position != i) {
                    continue;
                }
                String param;
                if (isPlay) {
                    AppSettings.getInstance().videoPlaying = true;
                    param = "video_play";
                } else {
                    AppSettings.getInstance().videoPlaying = false;
                    param = "video_stop";
                }
                notifyItemChanged(i, param);
                break;
            }
        }
    }

    /**
     * Normalises a score string for display. A non-empty score with no dot gets ".0", except "10",
     * so "7" becomes "7.0" and "10" stays "10". Null or empty input becomes "".
     */
    public final String formatScore(String score) {
        if (!TextUtils.isEmpty(score)) {
            if (!score.contains(".") && !TextUtils.equals(score, "10")) {
                score = score + ".0";
            }
        } else {
            score = "";
        }
        // A score starting with a dot loses all non-digits and then has its digits repeated around
        // a dot: ".5" gives "5" and then "5.5". ".05" gives "05.05", which the caller then hides
        // because it starts with "0".
        if (!TextUtils.isEmpty(score) && score.startsWith(".")) {
            String pattern = "[^0-9]";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(score);
            String scoreNumber = m.replaceAll("").trim();
            score = scoreNumber + "." + scoreNumber;
        }
        return score;
    }


    // 监听器
    public interface VipItemListener {

    }

    /**
     * Caches the row's views once per holder so binds do not repeat the lookups; the field names
     * follow the layout IDs below.
     */
    public class GameItemViewHolder extends RecyclerView.ViewHolder {

        public SimpleVideo video;
        public RoundImageView cover;
        public TextView title;
        public TextView score;
        public RoundGameImageView gameImage;
        public TextView gameName;
        public TextView gameContent;
        public ImageView playIcon;
        public RelativeLayout bottomLayout;
        public LinearLayout scoreLayout;
        public ImageView scoreSign;
        public RelativeLayout contentLayout;

        public GameItemViewHolder(View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.video_short);
            cover = itemView.findViewById(R.id.video_img);
            title = itemView.findViewById(R.id.video_title);
            score = itemView.findViewById(R.id.video_score);
            gameImage = itemView.findViewById(R.id.game_img);
            gameName = itemView.findViewById(R.id.game_name);
            gameContent = itemView.findViewById(R.id.game_content);
            playIcon = itemView.findViewById(R.id.play_game);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            scoreLayout = itemView.findViewById(R.id.score_lin);
            scoreSign = itemView.findViewById(R.id.score_sign);
            contentLayout = itemView.findViewById(R.id.content);
        }

    }

    /**
     * Detail-loaded callback: opens the cloud game screen with the game detail and member info as
     * extras, and does nothing if the activity is null.
     */
    @Override
    public void onGameDetailLoaded(GameDetail gameDetail, UserVipInfoBeen.ResultDataBean memberBean) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CloudGameAnimActivity.class);
        intent.putExtra("gamedetail", gameDetail);
        intent.putExtra("memberBean", memberBean);
        activity.startActivity(intent);
    }


}

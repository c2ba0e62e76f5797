/*
 * Shows one game entry, the first element of a list, as a card with title, description, rating,
 * icon and a cover that is a small image, a large image or a video. setDatas stores the list and
 * calls refreshContent. refreshContent resets the visible parts, picks the cover source and the
 * play or download controls from the item's label, rank and tip, and starts an asynchronous cover
 * load. When the cover arrives, ImageLoadTarget drops it if the item has changed since, then sizes
 * the cover by the drawable's aspect ratio and picks one of two text and background styles by its
 * height.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.videoplayer.MyJzvdStd;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;
import com.elvevan.optimal.component.gamecategory.GameLayoutUtils;
import com.elvevan.optimal.component.gamecategory.GameUtils;
import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import java.util.ArrayList;

public class SingleLineView extends LinearLayout {

    public TextView descriptionView;
    public RelativeLayout contentLayout;
    public TextView scoreView;
    public Button playButton;
    public CustomProgressBar downloadProgress;

    /**
     * Only element 0 is ever read here; any further elements are ignored.
     */
    public ArrayList<GameItem> datas;

    /**
     * The four-argument constructor does all setup; the shorter ones chain into it with null
     * attributes and zero style values.
     */
    public SingleLineView(Context context) {
        this(context, null);
    }

    public SingleLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SingleLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(LinearLayout.VERTICAL);

        // Inflating into this view attaches the layout's children directly to it, so bindViews,
        // which finds them by id, has to run after this call.
        LayoutInflater.from(context).inflate(R.layout.single_line_view, this);

        bindViews();

        // The card fills the parent's width, with side margins and a top margin; setSearchStyle
        // later replaces these params with a different top margin.
        LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setMargins(getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin), getResources().getDimensionPixelSize(R.dimen.game_single_view_layout_margin), getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin), 0);
        setLayoutParams(layout);

        // Added after the inflated content, the separator is the last child and sits at the bottom
        // of the vertical layout.
        separatorLine = new ImageView(context);
        separatorLine.setBackgroundResource(R.drawable.item_separator_line);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.game_item_separator_line_height));
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.game_single_icon_view_margin_bottom), 0, 0);
        addView(separatorLine, params);
    }

    public ImageView separatorLine;

    public ImageView smallImage;
    public ImageView singleImage;
    public MyJzvdStd videoView;

    public final void bindViews() {
        singleImage = (ImageView) findViewById(R.id.single_img);
        titleView = (TextView) findViewById(R.id.single_game_title);
        descriptionView = (TextView) findViewById(R.id.single_game_description);
        playButton = (Button) findViewById(R.id.single_play);
        scoreView = (TextView) findViewById(R.id.single_game_score_value);
        downloadProgress = (CustomProgressBar) findViewById(R.id.package_download_progress);
        contentLayout = findViewById(R.id.content_layout);
        gameIcon = findViewById(R.id.single_game_icon);
        smallImage = (ImageView) findViewById(R.id.single_img_small);
        scoreIcon = findViewById(R.id.score_icon);
        videoView = findViewById(R.id.game_cover_video);
        // These two player flags are set once, right after lookup, so they are already in place
        // before any later setUp call.
        videoView.mIsListStyle = true;
        videoView.mShowRoundCorner = true;

    }

    public void refreshDownloadProgress(){
        // Rebinds download state only while the progress bar is visible, which refreshContent
        // arranges in its rank 2 and tip "1" branches; otherwise the call does nothing.
        if(downloadProgress != null && downloadProgress.getVisibility() == VISIBLE){
            GameUtils.bindDownloadState(getContext(),downloadProgress,datas.get(0));
        }
    }

    /**
     * Hides the bottom separator and swaps the top margin for the search margin, keeping the same
     * side margins.
     */
    public void setSearchStyle(){
        if (separatorLine != null) {
            separatorLine.setVisibility(View.GONE);
        }
        LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setMargins(getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin), getResources().getDimensionPixelSize(R.dimen.game_search_h5_margin_top), getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin), 0);
        setLayoutParams(layout);
    }

    public final void refreshContent() {
        // With a null or empty list nothing is reset, so the view keeps whatever it showed before.
        if (datas != null && datas.size() >= 1) {
            // Resets the cover to the small image view with placeholder backgrounds first, so a
            // repeated call does not leave the previous item's image or video showing while the
            // new cover loads.
            smallImage.setVisibility(VISIBLE);
            singleImage.setVisibility(GONE);
            videoView.setVisibility(GONE);
            titleView.setText(datas.get(0).getSummary());
            descriptionView.setText(datas.get(0).getDescription());
            scoreView.setText(SystemUtils.formatFloat(datas.get(0).getRating()));
            smallImage.setBackgroundResource(R.drawable.app_default_content_image);
            singleImage.setBackgroundResource(R.drawable.app_default_content_image);
            videoView.thumbImageView.setBackgroundResource(R.drawable.app_default_content_image);

            // Cover source depends on the label: "10003" uses the icon URL, "3" uses the subtitle,
            // and any other label uses the subtitle and, when extraInfo is non-empty, also sets
            // the player up with extraInfo as its URL.
            if (String.valueOf(10003).equals(datas.get(0).getLabel())) {
                loadCoverImage(getContext(), datas.get(0).getIconUrl(), null);
            } else if ("3".equals(datas.get(0).getLabel())) {
                loadCoverImage(getContext(), datas.get(0).getSubtitle(), null);
            } else {
                if(!TextUtils.isEmpty(datas.get(0).getExtraInfo())){
                    smallImage.setVisibility(GONE);
                    singleImage.setVisibility(GONE);
                    videoView.setVisibility(VISIBLE);
                    videoView.setUp(datas.get(0).getExtraInfo(),
                            datas.get(0).getSummary());
                    // The player's data source carries a two-element array with a fixed string and
                    // the game's name.
                    videoView.jzDataSource.objects = new String[]{"game",datas.get(0).getName()};
                }
                // Passing extraInfo as the video URL makes ImageLoadTarget put the loaded cover on
                // the player's thumbnail instead of an image view.
                loadCoverImage(getContext(), datas.get(0).getSubtitle(),datas.get(0).getExtraInfo());
                GameUtils.loadImage(getContext(), datas.get(0).getIconUrl(), gameIcon);
            }

            // Branch order matters: rank is tested before label and tip, so an item with rank 2 or
            // 1 gets download or play controls whatever its label is. Only the later branches set
            // contentLayout's visibility; the rank branches leave it unchanged.
            if (datas.get(0).getRank() == 2) {
                downloadProgress.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                GameUtils.bindDownloadState(getContext(), downloadProgress, datas.get(0));
                GameUtils.setAppDetailClickListener(getContext(), SingleLineView.this, datas.get(0));
            } else if (datas.get(0).getRank() == 1) {
                downloadProgress.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                GameUtils.setPlayGameClickListener(getContext(), playButton, datas.get(0));
                GameUtils.setGameDetailClickListener(getContext(), SingleLineView.this, datas.get(0));
            } else if (String.valueOf(10003).equals(datas.get(0).getLabel())) {
                // For labels "10003" and "3" the text block is hidden and the whole card gets a
                // single click listener.
                contentLayout.setVisibility(GONE);
                GameUtils.setH5GameCoverListener(getContext(), SingleLineView.this, datas.get(0));
            } else if ("3".equals(datas.get(0).getLabel())) {
                contentLayout.setVisibility(GONE);
                GameUtils.setH5GameClickListener(getContext(), SingleLineView.this, datas.get(0));
            } else if ("1".equals(datas.get(0).getTip())) {
                contentLayout.setVisibility(VISIBLE);
                downloadProgress.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                GameUtils.bindDownloadState(getContext(), downloadProgress, datas.get(0));
                GameUtils.setAppDetailClickListener(getContext(), SingleLineView.this, datas.get(0));
                // When a video is shown, its thumbnail and texture container get the same listener
                // as the card, so a tap on the video acts like a tap anywhere else on the card.
                if(!TextUtils.isEmpty(datas.get(0).getExtraInfo())){
                    GameUtils.setAppDetailClickListener(getContext(), videoView.thumbImageView, datas.get(0));
                    GameUtils.setAppDetailClickListener(getContext(), videoView.textureViewContainer, datas.get(0));
                }
            } else {
                contentLayout.setVisibility(VISIBLE);
                downloadProgress.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                GameUtils.setPlayGameClickListener(getContext(), playButton, datas.get(0));
                GameUtils.setGameDetailClickListener(getContext(), SingleLineView.this, datas.get(0));
                if(!TextUtils.isEmpty(datas.get(0).getExtraInfo())){
                    GameUtils.setGameDetailClickListener(getContext(), videoView.thumbImageView, datas.get(0));
                    GameUtils.setGameDetailClickListener(getContext(), videoView.textureViewContainer, datas.get(0));
                }
            }
        }
    }

    public void setVideoViewCallBack(Jzvd.CallBack callBack) {
        if(videoView!=null){
            videoView.setCallBack(callBack);
        }
    }

    /**
     * True only when the first item has non-empty extraInfo and the player already holds a data
     * source with a non-empty URL map and a current URL, which refreshContent's setUp call
     * supplies; a null list gives false.
     */
    public boolean hasVideoSource() {
        if(datas!=null){
            if(!TextUtils.isEmpty(datas.get(0).getExtraInfo())){
                if(videoView.jzDataSource!=null&&!videoView.jzDataSource.urlsMap.isEmpty()&&videoView.jzDataSource.getCurrentUrl()!=null){
                    return true;
                }else{
                    return false;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Each call replaces the list and redraws at once, which also starts a new cover load.
     */
    public void setDatas(ArrayList<GameItem> datas) {
        this.datas = datas;
        refreshContent();
    }

    /**
     * Copies the first item's timestamp into seekToInAdvance before returning the player; with no
     * data the field keeps its old value.
     */
    public MyJzvdStd getVideoView() {
        if(datas!=null&&datas.size()>0){
            videoView.seekToInAdvance = datas.get(0).getTimestamp();
        }
        return videoView;
    }

    public TextView titleView;
    public ImageView gameIcon;
    public ImageView scoreIcon;

    /**
     * Loads through the application context, so the request is bound to the application's
     * lifecycle rather than to the activity holding this view. The placeholder covers loading,
     * load errors and a null URL, and the corner transformation is applied before ImageLoadTarget
     * receives the drawable.
     */
    public final void loadCoverImage(Context context, String url,String videoUrl) {
        context = context.getApplicationContext();

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .dontAnimate()
                .transform(new RoundedCornersTransformation());
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(url);
        drawableRequestBuilder.apply(options);
        drawableRequestBuilder.into(new ImageLoadTarget(url,videoUrl));
    }

    /**
     * Receives the loaded cover and applies it to this view's fields; as an inner class it reads
     * the current datas at the moment the image arrives, not when the request was made.
     */
    private class ImageLoadTarget extends SimpleTarget<Drawable> {

        public String imageUrl;
        public String videoUrl;

        public ImageLoadTarget(String imageUrl,String videoUrl) {
            this.imageUrl = imageUrl;
            this.videoUrl = videoUrl;
        }

        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
            // A list emptied or cleared after the request started drops the result.
            if (datas == null || datas.isEmpty()) {
                return;
            }
            // Skip results for an image that no longer belongs to the current item.
            if ((!TextUtils.isEmpty(imageUrl) && !String.valueOf(10003).equals(datas.get(0).getLabel()) && !imageUrl.equals(datas.get(0).getSubtitle())) || (String.valueOf(10003).equals(datas.get(0).getLabel()) && !imageUrl.equals(datas.get(0).getIconUrl()))) {
                // Example: refreshContent requests subtitle A, then setDatas switches to an item
                // whose label is not "10003" and whose subtitle is B; A then arrives with imageUrl
                // A not equal to B and is dropped here.
                return;
            }

            // The drawable's intrinsic size, taken after the transformation, decides both which
            // style is used and the cover's aspect ratio.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            // Drawables shorter than the critical dimension get the small style: no content
            // background, dark text, the green score icon and no bottom padding. Taller ones get
            // the large style in the else branch.
            if (height < getResources().getDimensionPixelSize(R.dimen.game_single_img_height_critical_value)) {
                ViewGroup.LayoutParams layoutParams = smallImage.getLayoutParams();
                // Width is fixed to gameIconSize[0] and the height keeps the drawable's ratio in
                // integer math: a 600x300 drawable with a 900 px width gives 900*300/600 = 450. A
                // zero width would divide by zero, so gameIconSize[1] is used instead.
                layoutParams.width = GameLayoutUtils.gameIconSize[0];
                if (width == 0) {
                    layoutParams.height = GameLayoutUtils.gameIconSize[1];
                } else {
                    layoutParams.height = layoutParams.width * height / width;
                }

                // With a video URL, the player takes the computed size and shows the cover as its
                // thumbnail background, and both image views are hidden.
                if(!TextUtils.isEmpty(videoUrl)){
                    smallImage.setVisibility(GONE);
                    singleImage.setVisibility(GONE);
                    videoView.setVisibility(VISIBLE);
                    videoView.getLayoutParams().width = layoutParams.width;
                    videoView.getLayoutParams().height = layoutParams.height;
                    videoView.thumbImageView.setBackground(drawable);
                }else{
                    videoView.setVisibility(GONE);
                    singleImage.setVisibility(GONE);
                    smallImage.setVisibility(VISIBLE);
                    smallImage.setLayoutParams(layoutParams);
                    smallImage.setBackground(drawable);
                }

                // The text sits on no background here, so it uses dark colors and zero bottom
                // padding.
                contentLayout.setBackground(null);
                titleView.setTextColor(0xff181818);
                descriptionView.setTextColor(0xff666666);
                scoreView.setTextColor(0xff00aa7e);
                scoreIcon.setBackgroundResource(R.drawable.score_icon_green);
                contentLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.game_single_content_layout_padding), getResources().getDimensionPixelSize(R.dimen.game_single_content_layout_padding_top),
                        getResources().getDimensionPixelSize(R.dimen.game_single_content_layout_padding), 0);
            } else {
                // Same sizing rule as the small style, but applied to the large image view's
                // params.
                ViewGroup.LayoutParams layoutParams = singleImage.getLayoutParams();
                layoutParams.width = GameLayoutUtils.gameIconSize[0];
                if (width == 0) {
                    layoutParams.height = GameLayoutUtils.gameIconSize[1];
                } else {
                    layoutParams.height = layoutParams.width * height / width;
                }

                if(!TextUtils.isEmpty(videoUrl)){
                    smallImage.setVisibility(GONE);
                    singleImage.setVisibility(GONE);
                    videoView.setVisibility(VISIBLE);
                    videoView.getLayoutParams().width = layoutParams.width;
                    videoView.getLayoutParams().height = layoutParams.height;
                    videoView.thumbImageView.setBackground(drawable);
                }else{
                    videoView.setVisibility(GONE);
                    smallImage.setVisibility(GONE);
                    singleImage.setVisibility(VISIBLE);
                    singleImage.setLayoutParams(layoutParams);
                    singleImage.setBackground(drawable);
                }

                // The large style draws a background behind the text block, uses white text and
                // the white score icon, and pads the bottom the same as the sides.
                contentLayout.setBackgroundResource(R.drawable.game_single_view_bg);
                titleView.setTextColor(0xffffffff);
                descriptionView.setTextColor(0xffffffff);
                scoreView.setTextColor(0xffffffff);
                scoreIcon.setBackgroundResource(R.drawable.score_icon_white);
                contentLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.game_single_content_layout_padding),
                        getResources().getDimensionPixelSize(R.dimen.game_single_content_layout_padding_top),
                        getResources().getDimensionPixelSize(R.dimen.game_single_content_layout_padding),
                        getResources().getDimensionPixelSize(R.dimen.game_single_content_layout_padding));
            }
        }
    }
}

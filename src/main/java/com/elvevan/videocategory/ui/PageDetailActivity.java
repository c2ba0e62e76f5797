/*
 * Shows one video resource's detail page. onCreate picks a vertical or horizontal layout from the
 * "class_type" extra, binds the views, and calls loadPageData, which fires asynchronous
 * CmdcNetClient requests for the detail, collection state and the user's score. Replies come back
 * as MessageEvents in doEventBusMessage. They are routed by message type either to bindPageDetail,
 * bindDetail, loadCover and bindScoreDistribution, or to the collect and score widgets. The fields
 * pageDetail, collected, toast and score are written by those handlers and read by the click
 * handlers and by the helper listener classes through the static accessors. The layout must be set
 * and initViews must run before any reply arrives.
 */
package com.elvevan.videocategory.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.component.basecomponent.utils.DownloadUtil;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.videoplayer.MyJzvdStd;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.basecomponent.view.ScoreDistributedView;
import com.elvevan.component.basecomponent.view.ScoreView;
import com.elvevan.component.basecomponent.view.baseEventActivity;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.VideoLayout;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.tvbean.PageBaseInfoBean;
import com.elvevan.videocategory.net.tvbean.PageDetailBean;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.net.tvbean.VideoScoreBean;
import com.elvevan.videocategory.widget.CategoryUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The vertical layout (showVertical) has no video player and uses timeText, seriesText and
 * screenText. The horizontal layout has the player and a top container sized to the screen width,
 * so fields belonging to the other layout stay null.
 */
public class PageDetailActivity extends baseEventActivity {

    public final String TAG = "PageDetailActivity";
    public ImageView backdrop;
    public TextView summaryText, moreText, titleText, directorText, collectText, timeText, seriesText,screenText;
    /**
     * Comes from the "detail_id" extra. It is sent in every request body and compared in
     * bindPageDetail so that detail replies for any other id are dropped.
     */
    public String detailId;
    /**
     * Stays null until a successful detail reply with a matching id is bound, so callers such as
     * launchAppFromDetail check it first.
     */
    public PageDetailBean pageDetail;
    /**
     * Set by the collect and collection-list replies; the collect button reads it to choose
     * between cancel and add.
     */
    public boolean collected = false;

    public LinearLayout collectLayout;

    public MyJzvdStd videoPlayer;
    /**
     * Holds the last toast created by a collect or score reply, so the collect click can cancel it
     * before sending a new request.
     */
    public Toast toast;
    public boolean showVertical;
    public ImageView backButton,screenPlayButton;
    public NetworkDataStateView netStateView;
    public FrameLayout topContainer;
    public ScoreDistributedView scoreDistributedView;
    public ScoreView scoreView;
    /**
     * The last score sent by updateVideoScore type 1, kept as text so the AddVideoScore reply can
     * put it in its analytics parameters.
     */
    public String score;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives login-state
     * broadcasts while the page exists.
     */
    public BroadcastReceiver loginReceiver = new LoginStateReceiver(this);
    /**
     * Given to netStateView only in the failure state; a retry click goes back through reloadPage.
     */
    public View.OnClickListener retryListener = new PageDetailClickListener(this);

    // Accessors used by the listener classes of this page
    public static Toast getToast(PageDetailActivity activity) {
        return activity.toast;
    }

    public static boolean isCollected(PageDetailActivity activity) {
        return activity.collected;
    }

    public static void launchApp(PageDetailActivity activity) {
        activity.launchAppFromDetail();
    }

    public static ScoreView getScoreView(PageDetailActivity activity) {
        return activity.scoreView;
    }

    /**
     * Repeats the whole initial load: detail, collection query, score query and loading state.
     */
    public static void reloadPage(PageDetailActivity activity) {
        activity.loadPageData();
    }

    public static FrameLayout getTopContainer(PageDetailActivity activity) {
        return activity.topContainer;
    }

    public static PageDetailBean getPageDetail(PageDetailActivity activity) {
        return activity.pageDetail;
    }

    public static MyJzvdStd getVideoPlayer(PageDetailActivity activity) {
        return activity.videoPlayer;
    }

    public static ImageView getBackdrop(PageDetailActivity activity) {
        return activity.backdrop;
    }

    public static ImageView getScreenPlayButton(PageDetailActivity activity) {
        return activity.screenPlayButton;
    }

    public static TextView getSummaryText(PageDetailActivity activity) {
        return activity.summaryText;
    }

    public static TextView getMoreText(PageDetailActivity activity) {
        return activity.moreText;
    }

    /**
     * When isOrCollect is true, only the collection state is queried and isAddCollect is ignored;
     * otherwise isAddCollect picks add or cancel.
     */
    public static void collect(PageDetailActivity activity, boolean isAddCollect, boolean isOrCollect) {
        activity.requestCollect(isAddCollect, isOrCollect);
    }

    /**
     * type follows updateVideoScore: 1 submits score, 2 queries, 3 deletes; name is not used
     * there.
     */
    public static void scoreVideo(PageDetailActivity activity, int type, String name, int score) {
        activity.updateVideoScore(type, name, score);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any class_type containing an uppercase "V" selects the vertical layout; a missing extra
        // selects the horizontal one.
        showVertical = getIntent().getStringExtra("class_type")!=null?getIntent().getStringExtra("class_type").contains("V"):false;
        detailId = getIntent().getStringExtra("detail_id");
        Log.i(TAG,  " onCreate detail_content " + detailId + "bShowVertical " + showVertical);

        // The layout has to be set before initViews, because every findViewById there depends on
        // it.
        if (showVertical) {
            setContentView(R.layout.activity_vpage_detail);
        }else{
            setContentView(R.layout.activity_page_detail);
        }
        // initViews runs before loadPageData because the replies it triggers write into these
        // views.
        initViews();
        setStatusBar();
        loadPageData();
        registerLoginReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing here and in onPause, and clearing isForeground, keeps the player from playing
        // while the page is hidden. onResume only sets the flag back and does not restart
        // playback.
        Jzvd jz = videoPlayer;
        if (jz != null) {
            jz.isForeground = false;
            jz.pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd jz = videoPlayer;
        if (jz != null) {
            jz.isForeground = false;
            jz.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd jz = videoPlayer;
        if (jz != null) {
            jz.isForeground = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
        // The shared players are released only when this page's player is the global current one,
        // so a player owned by another screen is left alone.
        if(videoPlayer != null
                && videoPlayer == Jzvd.CURRENT_JZVD){
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home item finishes the page, but true is returned for every item, so all menu
        // items count as handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    public final void initViews() {
        backdrop = findViewById(R.id.backdrop);
        summaryText = findViewById(R.id.tv_summary_info);
        titleText = findViewById(R.id.tv_movie_title);
        directorText = findViewById(R.id.tv_movie_diractor);
        moreText = findViewById(R.id.tv_more);
        // Each clickable view gets its own PageClickListener, which dispatches on the view id.
        moreText.setOnClickListener(new PageClickListener());
        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new PageClickListener());
        collectLayout = findViewById(R.id.tv_collect);
        collectLayout.setOnClickListener(new PageClickListener());
        collectText = findViewById(R.id.tv_collect_text);

        netStateView = (NetworkDataStateView)findViewById(R.id.pagedetail_netstate_view);
        topContainer = findViewById(R.id.detail_top_container);

        // Only the horizontal layout has a player; in the vertical layout videoPlayer stays null,
        // which the lifecycle methods check for.
        if (!showVertical) {
            videoPlayer = (MyJzvdStd) findViewById(R.id.page_detail_video);
            if (videoPlayer != null) {
                videoPlayer.mIsDetailStyle = true;
                videoPlayer.mIsVideoType = true;
                videoPlayer.mIsMute = false;
            }
        }

        if(showVertical){
            timeText = findViewById(R.id.time_text);
            seriesText = findViewById(R.id.detail_series_text);
            screenText = findViewById(R.id.screen_text);
            screenText.setOnClickListener(new PageClickListener());
        }else{
            ViewGroup.LayoutParams layoutParams = topContainer.getLayoutParams();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Makes the top area 56% of the screen width, rounded: a 1080-pixel-wide screen gives
            // 0.56*1080+0.5 = 605.3, so the height is 605 pixels.
            layoutParams.height = (int)(0.56*metrics.widthPixels +0.5);
            topContainer.setLayoutParams(layoutParams);
        }

        scoreDistributedView = findViewById(R.id.video_score_distributed);
        screenPlayButton = findViewById(R.id.screen_paly);
        screenPlayButton.setOnClickListener(new PageClickListener());
        scoreView = (ScoreView)findViewById(R.id.video_score_view);
        scoreView.setRatingStarChangedCallBack(new RatingChangeListener(this));
        // The rating widget is hidden when logged out; updateVideoScore also does nothing while
        // logged out, so no score is sent or queried.
        if (!UCManager.isLogin()) {
            scoreView.setVisibility(View.GONE);
        }
    }

    public final void setStatusBar(){
        View decorView = this.getWindow().getDecorView();
        // The default flags draw behind a stable, fullscreen status bar with dark icons (light
        // status bar).
        int uichange = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // From API 22 the vertical layout keeps a transparent bar with dark icons, while the
        // horizontal layout drops the light flag and paints the bar black. Below 22 the default
        // flags are applied with no colour change.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if(showVertical){
                this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }else{
                uichange = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                this.getWindow().setStatusBarColor(Color.BLACK);
            }
        }
        decorView.setSystemUiVisibility(uichange);
    }

    /**
     * Does nothing until a detail has been bound; otherwise it opens the app URI from the detail
     * data.
     */
    public final void launchAppFromDetail(){
        if (pageDetail == null) {
            return;
        }

        String url = pageDetail.getData().getAppUri();
        startMiguApp(url);
    }

    public final void registerLoginReceiver(){
        IntentFilter loginFilter = new IntentFilter();
        // Broadcasts with this action reach LoginStateReceiver through the local broadcast manager
        // only.
        loginFilter.addAction("optimal.uc.login.state.changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);
    }
    /**
     * Every request is asynchronous; results arrive later in doEventBusMessage. The state view is
     * switched to loading last, and the PageDetail reply moves it to success or failure.
     */
    public final void loadPageData(){
        CmdcNetClient.getInstance().getPageDetail2(detailId);
        requestCollect(false,true);
        updateVideoScore(2,null,0);
        updatePageState(true,false);
    }

    public final void unregisterLoginReceiver(){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    /**
     * Runs only after startMiguApp has launched the app. It reports the watched id and type to the
     * server and logs an analytics event flagged with watch = 1, adding the name when one is
     * present.
     */
    public final void reportWatch() {
        JsonObject watchVideoInfo = new JsonObject();
        watchVideoInfo.addProperty("id", detailId);
        watchVideoInfo.addProperty("type", pageDetail.getData().getType());
        Log.i(TAG, " updateVideoInfo " + detailId);
        CmdcNetClient.getInstance().updateVideoInfo2(watchVideoInfo);
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("watch","1");
        params.put("resourceId",detailId);
        if(pageDetail!=null && pageDetail.getData().getName()!=null){
            params.put("appname",pageDetail.getData().getName());
        }
        EventUtils.logEventWithParams("100008", "用户点击视频观看", params);
    }

    /**
     * Covers three states. Loading shows the loading view without retry and ignores isSuccess.
     * Failure shows the error view with retryListener attached. Success hides the view entirely.
     */
    public final void updatePageState(boolean isLoading,boolean isSuccess){
        if(isLoading){
            Log.d(TAG, "updatePageState isLoading " + netStateView);
            if(netStateView != null){
                netStateView.updateState(isLoading,false,false,true);
                netStateView.setReconnectAction(false,null);
            }
            return;
        }
        if(!isSuccess){
            if(netStateView != null){
                netStateView.updateState(isLoading,isSuccess,isSuccess,isSuccess);
                netStateView.setReconnectAction(true,retryListener);
            }
        }else {
            if(netStateView != null){
                netStateView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Dispatches every click on this page by view id.
     */
    private class PageClickListener extends NoMultiClickListener {
        @Override
        public void onNoMultiClick(View view) {
            int id = view.getId();
            if (id == R.id.backbutton) {
                finish();
            } else if (id == R.id.tv_collect) {
                // Collecting needs a logged-in user. Any visible toast is cancelled first; the
                // button's look changes only when the reply event arrives.
                if(UCManager.isLogin()){
                    if(toast != null){
                        toast.cancel();
                    }
                    if(collected){
                        requestCollect(false,false);

                    }else{
                        requestCollect(true,false);
                    }
                }else{
                    // When logged out, a login screen is opened instead. The action depends on
                    // whether the device IMEI is empty, and a failed launch, such as having no
                    // handler for the action, is caught.
                    try{
                        Intent intent;
                        if(android.text.TextUtils.isEmpty(SystemUtils.getImei(PageDetailActivity.this))){
                            intent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
                        }else{
                            intent = new Intent("optimal.action.login.user.center");
                        }
                        startActivity(intent);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            } else if (id == R.id.screen_paly){
                // Items whose data source converts to false are played in a web view. Otherwise
                // the external app is launched if its package is installed, or a download dialog
                // is shown. With no detail yet the external branch is taken, and
                // launchAppFromDetail then returns early.
                if (pageDetail != null && !CategoryUtils.toBoolean(pageDetail.getData().getDataSource())) {
                    playH5Video(pageDetail);
                } else {
                    boolean isMigInstalled = DownloadUtil.isPackageInstalled(PageDetailActivity.this,"com.cmcc.cmvideo");
                    if (!isMigInstalled) {
                        DownloadUtil.showMiguDownloadDialog(PageDetailActivity.this);
                    } else {
                        launchAppFromDetail();
                    }
                }
            } else if (id == R.id.tv_more){
                // Expanding the summary lifts its line limit to 1000 and hides the "more" link.
                summaryText.setMaxLines(1000);
                moreText.setVisibility(View.GONE);

            } else if (id == R.id.screen_text){
                // The vertical layout's screen text always goes to the external app, without the
                // web-view branch.
                boolean isMigInstalled = DownloadUtil.isPackageInstalled(PageDetailActivity.this,"com.cmcc.cmvideo");
                if (!isMigInstalled) {
                    DownloadUtil.showMiguDownloadDialog(PageDetailActivity.this);
                } else {
                    launchAppFromDetail();
                }
            }
        }

    }

    /**
     * coverUrl is only a default. Items whose data source converts to false use the detail's cover
     * file URL when one is set. In the horizontal layout, under the condition below, the detail
     * preview image replaces the default when VideoLayout finds one.
     */
    public final void loadCover(String coverUrl) {
        if (pageDetail != null && pageDetail.getData() != null && !CategoryUtils.toBoolean(pageDetail.getData().getDataSource())
                && pageDetail.getData().getCoverFileUrl() != null) {
            coverUrl = pageDetail.getData().getCoverFileUrl();
        } else {
            if (!showVertical && (pageDetail == null || pageDetail.getData() != null
                    || pageDetail.getData().getImageScale() != null && !VideoLayout.isHorizontalScale(pageDetail.getData().getImageScale()))) {
                PageDetailBean.DataBean.VideoInfoFilelistBean infoFileList4PreviewBean = VideoLayout.findDetailVideoInfo(pageDetail);
                if (infoFileList4PreviewBean != null) {
                    coverUrl = infoFileList4PreviewBean.getDpFileDetail();
                }
            }
        }
        // The same default image covers the placeholder, error and null-URL cases. Decoded
        // resources are cached on disk and center-cropped, and the image fades in over 300 ms.
        RequestOptions options = new RequestOptions();
        DrawableCrossFadeFactory.Builder factory = new DrawableCrossFadeFactory.Builder(300);
        factory.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory crossFadeFactory = factory.build();
        options.placeholder(R.drawable.app_default_content_image)
                .error(R.drawable.app_default_content_image)
                .fallback(R.drawable.app_default_content_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop();
        // The horizontal layout loads into a PageDetailImageTarget; the vertical layout loads
        // straight into the backdrop view.
        if (!showVertical) {
            RequestBuilder<Drawable> coverRequest =  Glide.with(this).load(coverUrl);
            coverRequest.apply(options);
            coverRequest.transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory));
            coverRequest.into(new PageDetailImageTarget(this));
        } else {
            RequestBuilder<Drawable> coverRequest = Glide.with(this)
                    .asDrawable();
            coverRequest.load(coverUrl);
            coverRequest.apply(options);
            coverRequest.transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory));
            coverRequest.into(backdrop);
        }
    }

    /**
     * Called by doEventBusMessage after the state view has already been set to success. A failed
     * or null reply only shows a toast, and pageDetail keeps its previous value.
     */
    public void bindPageDetail(PageDetailBean pageDetailBean) {

        if (pageDetailBean != null && pageDetailBean.isSuccess()) {

            // A reply for a different id returns before pageDetail is touched; a null detailId
            // accepts any id.
            if( detailId != null && !detailId.equals(pageDetailBean.getData().getId())) {
                Log.i(TAG, " updateVideoInfo id not smae " + detailId + " pageDetailBean.getData().getId() " +pageDetailBean.getData().getId() );
                return ;
            }

            pageDetail = pageDetailBean;

            titleText.setText(pageDetailBean.getData().getName());
            if(showVertical){
                // Selecting the title lets a TextView set to marquee ellipsizing scroll its text.
                titleText.setSelected(true);
            }

            bindDetail(pageDetailBean);
        } else {
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The vertical layout fills separate views and hides each one whose value is missing. The
     * horizontal layout joins year, directors and score into a single line separated by "/", for
     * example year R, directors D and score 8.5 give "R/" + director label + "D/" + formatted 8.5
     * + score label.
     */
    public final void bindDetail(PageDetailBean pageDetailBean) {
        if (pageDetailBean == null) {
            return;
        }
        if(showVertical){
            int updateText = R.string.movie_time;
            if (pageDetailBean.getData().getReleaseYear() != null) {
                String txt = getString(updateText) + pageDetailBean.getData().getReleaseYear();
                timeText.setText(txt);
            } else {
                timeText.setVisibility(View.GONE);
            }
            if (pageDetailBean.getData().getDirectors() != null) {
                String txt = getString(R.string.movie_diractor) + pageDetailBean.getData().getDirectors();
                directorText.setText(txt);
            } else {
                directorText.setVisibility(View.GONE);
            }
            // A score is shown only when it is above zero, so an unrated item hides seriesText.
            if (pageDetailBean.getData().getAvgScore() > 0) {
                String txt =SystemUtils.formatFloat(pageDetailBean.getData().getAvgScore())+getString(R.string.video_score);
                seriesText.setText(txt);
            } else {
                seriesText.setVisibility(View.GONE);
            }
        }else{
            int updateText = R.string.movie_diractor;
            String releaseInfo = null;

            if (pageDetailBean.getData().getReleaseYear() != null) {
                releaseInfo = pageDetailBean.getData().getReleaseYear();
            }

            if (pageDetailBean.getData().getDirectors() != null) {
                // releaseInfo stays null until some part is present, which decides between adding
                // a "/" and starting from an empty string. With only a score it becomes just the
                // score text; with nothing at all directorText is hidden.
                if (releaseInfo!=null)
                    releaseInfo+="/";
                else
                    releaseInfo="";
                releaseInfo += getString(updateText) + pageDetailBean.getData().getDirectors();
            }

            if (pageDetailBean.getData().getAvgScore() > 0) {
                if (releaseInfo!=null)
                    releaseInfo+="/";
                else
                    releaseInfo="";
                releaseInfo+=SystemUtils.formatFloat(pageDetailBean.getData().getAvgScore())+getString(R.string.video_score);
            }
            if (releaseInfo == null) {
                directorText.setVisibility(View.GONE);
            }else{
                directorText.setText(releaseInfo);
            }
        }
        // The pre-draw listener is attached before setText so it sees the layout of the new remark
        // on the next draw.
        summaryText.getViewTreeObserver().addOnPreDrawListener(new DescriptionPreDrawListener(this));
        summaryText.setText(pageDetailBean.getData().getRemark());

        // The image path only becomes the default cover; loadCover may replace it.
        loadCover(pageDetailBean.getData().getImgPath());
        bindScoreDistribution(pageDetailBean);
    }

    /**
     * Does nothing without a non-empty play link. It opens the WEB_SHOW action in a new task with
     * the link, name and introduction as extras, and logs any launch failure instead of throwing.
     */
    public void playH5Video(PageDetailBean bean){
        if(bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getPlayLink())) {
            return ;
        }
        try {
            Intent intent = new Intent();
            intent = new Intent("android.intent.action.WEB_SHOW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("web_url", bean.getData().getPlayLink());
            intent.putExtra("web_name", bean.getData().getName());
            intent.putExtra("web_description", bean.getData().getVideoIntroduction());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "playH5Video Exception");
        }
    }

    /**
     * Starts whatever activity handles the URI from the detail data. Any failure while parsing or
     * starting is caught and logged. reportWatch runs only when startActivity returns normally.
     */
    public final void startMiguApp(String url){
        try{
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.d(TAG, "startMIGUApp = "+Uri.parse(url));
            startActivity(intent);
            reportWatch();
        }catch (Exception e){
            Log.d(TAG, "startMIGUAppe = ",e);
        }
    }

    /**
     * Spreads the score counts over five buckets, where bucket = score/2 - 1 with integer
     * division. Scores 2 and 3 land in bucket 0, 10 and 11 in bucket 4, and 1 (giving -1) or 12
     * (giving 5) are dropped.
     */
    public final void bindScoreDistribution(PageDetailBean pageDetailBean){
        scoreDistributedView.setScore(pageDetailBean.getData().getAvgScore());
        List<PageDetailBean.DataBean.ScoreValueCountBean> scoreValueCountBeans = pageDetailBean.getData().getScoreValueCount();
        int [] scoreDistribution = new int[]{0,0,0,0,0};
        if(scoreValueCountBeans != null && scoreValueCountBeans.size() > 0){
            for (int i = 0; i < scoreValueCountBeans.size(); i++) {
                int score=  scoreValueCountBeans.get(i).getScoreValue();
                int count = scoreValueCountBeans.get(i).getCount();
                final int bucket = score/2-1;
                if(bucket>=0 && bucket<scoreDistribution.length){
                    // Entries that fall into the same bucket are not added up: a later entry
                    // replaces the earlier count, so scores 2 then 3 leave only the count for 3.
                    // An empty or missing list leaves all zeros.
                    scoreDistribution[bucket] = count;
                }
            }
        }

        scoreDistributedView.setScoreDistributed(scoreDistribution);
    }

    /**
     * The token is read even when logged out. Only the query path checks login here; add and
     * cancel are reached from the collect click, which has already checked it.
     */
    public final void requestCollect(boolean isAddCollect, boolean isOrCollect){
        String accessToken = UCManager.getReqToken(this);
        JsonObject collectInfo = new JsonObject();
        collectInfo.addProperty("resourceId", detailId);
        Log.i(TAG, " requsetCollectvideo " + isAddCollect + " isOrCollect " + isOrCollect);
        if (isOrCollect) {
            if(UCManager.isLogin()) {
                CmdcNetClient.getInstance().getResourceCollectionPageList2(accessToken, collectInfo);
            }
        } else {
            if (isAddCollect) {
                CmdcNetClient.getInstance().addPageCollection2(accessToken, collectInfo);
            } else {
                CmdcNetClient.getInstance().cancelPageCollection2(accessToken, collectInfo);
            }
        }
    }

    // type 1:打分 2:查询分数 3:删除打分
    public final void updateVideoScore(int type,String name,int score){
        // Logged-out users get no request of any type, so the rating widget hidden in initViews
        // never gets a score.
        if(!UCManager.isLogin()) {
            return;
        }

        JsonObject scoreInfo = new JsonObject();
        String token = UCManager.getReqToken(this);
        Log.i(TAG, " updateVideoScoreInfo " + type + " detail_content " + detailId);
        // Type 1 keeps the submitted score for the AddVideoScore reply's analytics. Type 3 sends
        // the id under "id" rather than "resourceId". Any other type sends nothing.
        if(type == 1){
            scoreInfo.addProperty("resourceId", detailId);
            scoreInfo.addProperty("scoreValue", score); //分值
            this.score = String.valueOf(score);
            CmdcNetClient.getInstance().addVideoScore2(token, scoreInfo);
        }else if(type == 2){
            scoreInfo.addProperty("resourceId", detailId);
            CmdcNetClient.getInstance().queryVideoScore2(token, scoreInfo);
        }else if (type == 3){
            scoreInfo.addProperty("id", detailId); //视频资源ID
            CmdcNetClient.getInstance().deleteVideoScore2(token, scoreInfo);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player's backPress returns true it has consumed the press, and the page stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void doEventBusMessage(MessageEvent even) {
            Log.i(PageDetailActivity.class.getSimpleName(), " doEventBusMessage " + even.getMessage() + " object " + even.getObject());
            if (android.text.TextUtils.equals(MessageEventType.PageDetail, even.getMessage())) {
                if(!even.getNetStatus()){
                    updatePageState(false,false);
                }else{
                    if(even.getObject() instanceof PageDetailBean){
                        updatePageState(false,true);
                        bindPageDetail((PageDetailBean) even.getObject());
                    }
                }
            } else if (android.text.TextUtils.equals(MessageEventType.PageDetailCollect, even.getMessage())) {
                // A network failure shows a hint toast, but the object is still checked, so a
                // success body would still be applied.
                if(!even.getNetStatus()){
                    Toast.makeText(this, getString(R.string.check_connect_status), Toast.LENGTH_SHORT).show();
                }
                if (even.getObject() instanceof PageBaseInfoBean) {
                    PageBaseInfoBean pageBaseInfoBean = (PageBaseInfoBean) even.getObject();
                    if (pageBaseInfoBean.isSuccess()) {
                        // A successful add marks the item collected, switches to the selected
                        // style and shows a toast with a 500-pixel vertical offset. It then logs
                        // an analytics event with collection = 1.
                        collected = true;
                        collectLayout.setBackgroundResource(R.drawable.video_shape_collect_selected);
                        collectText.setText(R.string.base_collected);
                        collectText.setTextColor(getColor(R.color.white));
                        collectText.setEnabled(false);
                        toast = Toast.makeText(this, R.string.base_collect_ok, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 500);
                        toast.show();
                        Map<String,Object> params = new HashMap<String,Object>();
                        params.put("collection","1");
                        params.put("resourceId",detailId);
                        if(pageDetail != null && pageDetail.getData().getName()!=null){
                            params.put("appname",pageDetail.getData().getName());
                        }
                        EventUtils.logEventWithParams("100008", "用户点击视频观看", params);
                    }
                    if (pageBaseInfoBean.getSubCode() == 401) {
                        UCManager.refreshToken(100);
                    }
                }
            } else if (android.text.TextUtils.equals(MessageEventType.PageDetailUnCollect, even.getMessage())) {
                if(!even.getNetStatus()){
                    Toast.makeText(this, getString(R.string.check_connect_status), Toast.LENGTH_SHORT).show();
                }
                if (even.getObject() instanceof PageBaseInfoBean) {
                    PageBaseInfoBean pageBaseInfoBean = (PageBaseInfoBean) even.getObject();
                    if (pageBaseInfoBean.isSuccess()) {
                        // A successful cancel clears collected and restores the normal style, so
                        // the next click sends an add again.
                        collected = false;
                        collectLayout.setBackgroundResource(R.drawable.video_shape_collect_normal);
                        collectText.setText(R.string.base_collect);
                        collectText.setTextColor(getColor(R.color.colorPrimaryBlue));
                        collectText.setEnabled(false);
                        toast = Toast.makeText(this, R.string.base_collect_cancel, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 500);
                        toast.show();
                    }
                    if (pageBaseInfoBean.getSubCode() == 401) {
                        UCManager.refreshToken(101);
                    }
                }
            } else if (android.text.TextUtils.equals(MessageEventType.PageCollectList, even.getMessage())) {
                if (even.getObject() instanceof PageListBean) {
                    PageListBean pageListBean = (PageListBean) even.getObject();
                    // The query filters by resourceId, so exactly one list entry means the item is
                    // collected. Any other size leaves collected unchanged instead of clearing it.
                    if (pageListBean.getData() != null && pageListBean.getData().getList() != null && pageListBean.getData().getList().size() == 1) {
                        collected = true;
                        collectLayout.setBackgroundResource(R.drawable.video_shape_collect_selected);
                        collectText.setText(R.string.base_collected);
                        collectText.setTextColor(getColor(R.color.white));
                    }
                    if (pageListBean.getSubCode() == 401) {
                        UCManager.refreshToken(102);
                    }
                }
            } else if (android.text.TextUtils.equals(MessageEventType.QueryVideoScore, even.getMessage())) {
                if (even.getObject() instanceof VideoScoreBean) {
                    VideoScoreBean videoScoreBean = (VideoScoreBean)even.getObject();
                    if(videoScoreBean != null && videoScoreBean.getData() != null){
                        // Shows the score the user gave before, so the rating widget opens at that
                        // value.
                        scoreView.setScore(videoScoreBean.getData().getScoreValue());
                    }
                    if (videoScoreBean.getSubCode() == 401) {
                        UCManager.refreshToken(103);
                    }
                }
            } else if (android.text.TextUtils.equals(MessageEventType.AddVideoScore, even.getMessage())) {
                if (even.getObject() instanceof PageBaseInfoBean) {
                    PageBaseInfoBean pageBaseInfoBean = (PageBaseInfoBean) even.getObject();
                    // A result code of 0 shows a custom toast view centred on screen and logs
                    // analytics with the score saved by updateVideoScore.
                    if (pageBaseInfoBean.getResultCode() == 0) {
                        toast = new Toast(getApplicationContext());
                        View view = getLayoutInflater().inflate(R.layout.base_score_toast_view, null);
                        toast.setView(view);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                        Map<String,Object> params = new HashMap<String,Object>();
                        params.put("score",score);
                        params.put("resourceId",detailId);
                        if(pageDetail != null && pageDetail.getData().getName()!=null){
                            params.put("appname",pageDetail.getData().getName());
                        }
                        EventUtils.logEventWithParams("100008", "用户点击视频观看", params);
                    }
                    if (pageBaseInfoBean.getSubCode() == 401) {
                        UCManager.refreshToken(104);
                    }
                }
            }
    }

}

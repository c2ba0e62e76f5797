/*
 * Shows the detail screen for one cloud game. It reads "detail_id" from the intent, shows a
 * loading state and requests the detail; onDetailLoaded then fills the header media, icon, texts,
 * screenshots and scores, and starts follow-up requests for collection status, the user's own
 * comment and the first comment page. Every request goes through a ResponseParser tagged with a
 * numeric code, and results return through the GameCategoryCallback methods, most of which stop
 * early once the activity is finishing. Lifecycle methods pause and resume the shared Jzvd player
 * and add up visible time in playDuration, which is reported when the screen is destroyed.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.component.basecomponent.model.ContentInfo;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.videoplayer.JZUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.videoplayer.MyJzvdStd;
import com.elvevan.component.basecomponent.view.CommentScoreView;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.basecomponent.view.ScoreDetailView;
import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.net.api.GameApiManager;
import com.elvevan.optimal.component.gamecategory.net.api.GameCategoryCallback;
import com.elvevan.optimal.component.gamecategory.net.api.ResponseParser;
import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;
import com.elvevan.optimal.component.newexperience.photoview.listener.OnPageChangeListener;
import com.elvevan.optimal.component.newexperience.photoview.utils.Gallery;
import com.elvevan.optimal.component.gamecategory.views.CollectionView;
import com.elvevan.ucservice.api.UCManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements GameCategoryCallback so that each ResponseParser created with this activity delivers
 * its parsed result, or its failure code, back into the methods below.
 */
public class GameDetailActivity extends AppCompatActivity implements GameCategoryCallback {

    /**
     * View references are bound once in initViews and read by the callbacks and listener classes,
     * so nothing may touch them before onCreate has run initViews.
     */
    public FrameLayout propagandaLayout;
    public ImageView coverImg, iconImg;
    public MyJzvdStd gameVideo;
    public TextView gameName, gameIntroduction, gameDescription, gameMore, topGameName;
    public Button playButton;
    public RecyclerView screenShotList;
    public CollectionView collectionView;
    public ImageView backWhiteImg, backBlackImg;
    public ScrollView detailScrollView;
    public NetworkDataStateView dataStateView;
    public ScoreDetailView scoreDetailView;
    public CommentScoreView commentScoreView;
    public FrameLayout playLayout;

    private final String VIDEO_TAG = "game";
    /**
     * Overwritten by onAdLoaded, onErrorCode and onRetry; onFinish reports it doubled, so a stored
     * 4 is sent as "8".
     */
    public int avgScore; //用户评分
    /**
     * Refreshed by updateFirstVisiblePosition; ScreenShotPageListener compares a page index
     * against it to decide the isLeft direction.
     */
    public int firstVisiblePos;
    public String commentText, appName, detailId;
    public List<String> tagList = null;


    public BaseEmojiView commentEmojiView;
    /**
     * userScore, pendingCommentText and savedTagList are copies taken in onAdLoaded; onRetry
     * copies them back into avgScore, commentText and tagList.
     */
    public int userScore;
    public String pendingCommentText;
    public List<String> savedTagList = null;
    public LinearLayout backLayout;
    public GameScreenShotAdapter screenShotAdapter;
    public Toast pendingToast;
    public Toast toast;

    /**
     * Seeded by registerNetworkReceiver; canPlayVideo falls back on it when the "game_play_any"
     * preference is false.
     */
    public boolean wifiConnected;

    public int viewState;
    public String extraInfo;
    public List<String> extraImages;
    public List<String> extraTags;

    /**
     * postMessage sends through this handler with what codes 103, 104 and 107.
     */
    public Handler mHandler = new GameDetailHandler(this);

    public BroadcastReceiver loginReceiver = new GameDetailLoginReceiver(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews must run before showLoading because that method uses dataStateView, and
        // detailId must be read before requestGameDetail, which sends nothing when the id is
        // empty.
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_game_detail);
        registerReceivers();
        initViews();
        detailId = getIntent().getStringExtra("detail_id");
        showLoading();
        requestGameDetail();
    }

    @Override
    public void onDestroy() {
        unregisterReceivers();
        if (commentScoreView != null) {
            commentScoreView.dismissDialog();
        }

        reportPageDuration();

        // Releases the global player only when this screen owns Jzvd.CURRENT_JZVD, so a video held
        // by another screen is left alone.
        if (gameVideo == Jzvd.CURRENT_JZVD) {
            Jzvd.releaseAllVideos();
        }
        super.onDestroy();
    }

    /**
     * Set on every onStart so that onStop can measure the interval that just ended.
     */
    public long startTime;

    /**
     * Sum in milliseconds of all onStart-to-onStop intervals; for example, 30000 ms plus 15500 ms
     * gives 45500, which reportPageDuration sends as "45".
     */
    public long playDuration;

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();

        playDuration += (System.currentTimeMillis() - startTime);

        if (gameVideo != null) {
            // Clearing isForeground together with pausing is done in both onStop and onPause;
            // onResume sets it back before autoPlayVideo.
            gameVideo.isForeground = false;
            gameVideo.pauseVideo();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (gameVideo != null) {
            gameVideo.isForeground = false;
            gameVideo.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is marked as foreground first, then autoPlayVideo decides whether to start
        // it.
        gameVideo.isForeground = true;
        autoPlayVideo();
    }

    public final void setStatusBar() {
        // Only layout flags are set, so content is drawn under the status bar while the bar itself
        // stays visible.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }


    /**
     * The login receiver is registered in-process through LocalBroadcastManager, while the network
     * receiver uses the context's registerReceiver; unregisterReceivers undoes both, in the same
     * pairing.
     */
    public final void registerReceivers() {
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("optimal.uc.login.state.changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);
        registerNetworkReceiver();
    }

    public final void registerNetworkReceiver() {
        // Reads the Wi-Fi state once at registration, so canPlayVideo has a value before the first
        // connectivity broadcast arrives.
        wifiConnected = JZUtils.isWifiConnected(this);
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkFilter);
    }

    public final void unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        unregisterNetworkReceiver();
    }

    public final void unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver);
    }

    public final void initViews() {
        propagandaLayout = findViewById(R.id.propaganda_layout);
        ViewGroup.LayoutParams layoutParams = propagandaLayout.getLayoutParams();
        // Width and height come from index 0 and index 1 of GameLayoutUtils.fullWidthSize.
        layoutParams.width = GameLayoutUtils.fullWidthSize[0];
        layoutParams.height = GameLayoutUtils.fullWidthSize[1];
        propagandaLayout.setLayoutParams(layoutParams);

        coverImg = findViewById(R.id.cover_img);
        gameVideo = findViewById(R.id.game_video);
        gameVideo.mIsDetailStyle = true;
        iconImg = findViewById(R.id.icon_img);
        gameName = findViewById(R.id.game_name);
        gameIntroduction = findViewById(R.id.game_introduction);
        playButton = findViewById(R.id.game_play);
        screenShotList = findViewById(R.id.screen_shot_layout);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        screenShotList.setLayoutManager(manager);
        screenShotAdapter = new GameScreenShotAdapter(this, new ScreenShotPageListener());
        screenShotList.setAdapter(screenShotAdapter);
        screenShotList.addOnScrollListener(new GameDetailScrollListener(this));
        // Called only after setLayoutManager; without a layout manager the method returns early
        // and firstVisiblePos stays 0.
        updateFirstVisiblePosition();
        collectionView = findViewById(R.id.collection);
        collectionView.setOnClickListener(new GameDetailLoginClickListener(this));
        gameDescription = findViewById(R.id.game_description);
        gameMore = findViewById(R.id.game_more);
        gameMore.setOnClickListener(new GameDetailExpandListener(this));
        backWhiteImg = findViewById(R.id.back_white);
        backWhiteImg.setOnClickListener(new GameDetailCloseListener(this));
        backBlackImg = findViewById(R.id.back_black);
        backBlackImg.setOnClickListener(new GameDetailBackListener(this));
        backLayout = findViewById(R.id.back_layout);
        topGameName = findViewById(R.id.top_game_name);
        detailScrollView = findViewById(R.id.game_detail_layout);
        dataStateView = findViewById(R.id.detail_data_state_view);
        detailScrollView.setOnScrollChangeListener(new ScrollAlphaListener(this));
        scoreDetailView = findViewById(R.id.score_detail);
        commentScoreView = findViewById(R.id.comment_score_view);
        playLayout = findViewById(R.id.game_play_layout);
        commentScoreView.setCommentScoreCallBack(new CommentScoreListener(this));
        commentEmojiView = findViewById(R.id.game_comment_emoji);
        commentEmojiView.setCommentChangedCallBack(new EmojiCommentListener(this));
    }

    /**
     * The intent action depends on whether an IMEI can be read; any exception, such as no activity
     * matching the action, is caught and printed so the screen stays open.
     */
    public final void openUserCenter() {
        Intent intent = null;
        try {
            String imei = SystemUtils.getImei(this);
            if (TextUtils.isEmpty(imei)) {
                intent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
            } else {
                intent = new Intent("optimal.action.login.user.center");
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestUserCommentStatus() {
        String resourceId = detailId;
        // Skips the request when no id is known or no user is logged in.
        if (TextUtils.isEmpty(resourceId) || !UCManager.isLogin()) {
            return;
        }
        // Code 105 tags the request for page 1 with a single row, filtered by the current resource
        // id.
        ResponseParser parser = new ResponseParser(105, this);
        String reqToken = UCManager.getReqToken(this);
        JsonObject body = new JsonObject();
        body.addProperty("page", 1);
        body.addProperty("rows", 1);
        body.addProperty("resourceId", resourceId);
        GameApiManager.getInstance().getGameResourceCollectionPageList(parser, reqToken, body);
    }

    public final void requestGameDetail() {
        String resourceId = detailId;
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
        // Code 102 tags the detail request; a failure with this code reaches onStringResult, which
        // switches to the error state.
        ResponseParser parser = new ResponseParser(102, this);
        JsonObject body = new JsonObject();
        body.addProperty("id", resourceId);
        GameApiManager.getInstance().getCloudGameDetail(parser, body);
    }

    public final void requestComments() {
        String resourceId = detailId;
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
        // Code 113 asks for the first page of 4 comments with resourceType "2".
        ResponseParser parser = new ResponseParser(113, this);
        JsonObject body = new JsonObject();
        body.addProperty("resourceId", resourceId);
        body.addProperty("resourceType", "2");
        body.addProperty("page", 1);
        body.addProperty("rows", 4);
        GameApiManager.getInstance().getCommentPageInfo(parser, body);
    }

    public final void requestUserComment() {
        String resourceId = detailId;
        if (TextUtils.isEmpty(resourceId) || !UCManager.isLogin()) {
            return;
        }
        // Code 114 asks for the current user's own comment, sending the user id as a string in
        // createId.
        ResponseParser parser = new ResponseParser(114, this);
        JsonObject body = new JsonObject();
        body.addProperty("resourceId", resourceId);
        body.addProperty("resourceType", "2");
        body.addProperty("createId", String.valueOf(UCManager.getUserId(getApplicationContext())));
        GameApiManager.getInstance().getCommentDetail(parser, body);
    }

    public final void showLoading() {
        // The loading, content and error states each set dataStateView and hide or show both the
        // scroll content and the play bar together.
        dataStateView.updateState(true, false, false, true);
        dataStateView.setReconnectAction(false, null);
        detailScrollView.setVisibility(View.GONE);
        playLayout.setVisibility(View.GONE);
    }

    public final void showContent() {
        dataStateView.updateState(false, true, true, true);
        dataStateView.setReconnectAction(false, null);
        detailScrollView.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.VISIBLE);
    }

    public final void showError() {
        dataStateView.updateState(false, true, false, false);
        // Only the error state installs a reconnect action, using retryClickListener.
        dataStateView.setReconnectAction(true, retryClickListener);
        detailScrollView.setVisibility(View.GONE);
        playLayout.setVisibility(View.GONE);
    }

    /**
     * Built at field initialization, so it already exists when showError first passes it to
     * dataStateView.
     */
    public View.OnClickListener retryClickListener = new GameDetailRefreshListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 100 returns RESULT_OK, both the user's comment and the comment page are
        // fetched again.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            requestUserComment();
            requestComments();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player library consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public final void updateFirstVisiblePosition() {
        LinearLayoutManager manager = (LinearLayoutManager) screenShotList.getLayoutManager();
        if (manager == null) {
            return;
        }
        // RecyclerView returns NO_POSITION (-1) here when no item is visible, and that value is
        // stored as it is.
        firstVisiblePos = manager.findFirstVisibleItemPosition();
    }

    public BroadcastReceiver networkReceiver = new GameDetailNetworkReceiver(this);

    /**
     * Does nothing when this player is already the current one. Otherwise it pauses any other
     * current player, then starts this one by simulating a click on its start button, but only if
     * a data source with a non-empty URL map and a current URL exists and canPlayVideo allows it.
     */
    public final void autoPlayVideo() {
        if (gameVideo != Jzvd.CURRENT_JZVD) {
            if (Jzvd.CURRENT_JZVD != null) {
                Jzvd.CURRENT_JZVD.pauseVideo();
            }
            if (gameVideo.jzDataSource != null && !gameVideo.jzDataSource.urlsMap.isEmpty() && gameVideo.jzDataSource.getCurrentUrl() != null && canPlayVideo()) {
                // only start when the player is not already preparing or playing
                if (gameVideo.state != 4 && gameVideo.state != 1 && gameVideo.state != 3) {
                    gameVideo.startButton.performClick();
                }
            }
        }
    }

    public final boolean canPlayVideo() {
        // The preference defaults to true, so playback is allowed on any network unless it was set
        // to false; in that case it needs Wi-Fi.
        return PrefUtils.getBooleanPref("game_play_any", true, this) || (wifiConnected);
    }

    public final void reportPageDuration() {
        if (TextUtils.isEmpty(detailId)) {
            return;
        }
        String resourceId = detailId;
        Map<String, Object> params = new HashMap<>();
        // Integer division truncates to whole seconds, so 1999 ms is sent as "1".
        params.put("pageduration", String.valueOf(playDuration / 1000));
        params.put("resourceId", resourceId);
        params.put("appname", appName);
        EventUtils.logEventWithParams("100004", "访问\"5G新玩法\"tab页", params);
    }

    public final void reportCommentSubmitted() {
        Map<String, Object> params = new HashMap<>();
        params.put("score", String.valueOf(userScore));
        params.put("resourceId", detailId);
        params.put("appname", appName);
        // Exactly one of the two keys is sent: "firstcomment" when firstComment is true,
        // "editcomment" otherwise.
        if (firstComment) {
            params.put("firstcomment", "1");
        } else {
            params.put("editcomment", "1");
        }
        EventUtils.logEventWithParams("100009", "云游戏游玩", params);
    }

    @Override
    public void onStringResult(String result, int code) {
        if (isFinishing()) {
            return;
        }
        if (code == 102) {
            showError();
        } else if (code == 115) {
            if (commentEmojiView != null) {
                commentEmojiView.showResultToast(0, null);
            }
        }
    }

    @Override
    public void onAdLoaded(GameSummaryBean bean) {
        if (bean == null || isFinishing()) {
            return;
        }
        // The summary fields are copied both into the current values and into the pending copies,
        // so a later onRetry restores the same values.
        commentText = bean.getGameId();
        avgScore = bean.getVersionCode();
        tagList = bean.getTags();
        userScore = avgScore;
        pendingCommentText = commentText;
        savedTagList = tagList;
        ContentInfo data = new ContentInfo();
        data.setName(bean.getGameName());
        data.setUrl(bean.getLanguage());
        data.setIconUrl(bean.getPlatform());
        data.setType(bean.getVersionCode());
        data.setDesc(bean.getGameId());
        data.setStatus(bean.getSort());
        data.setUpdateTime(bean.getCreateTime());
        data.setSize(bean.getUpdateTime());
        // A single entry is marked with count 1, unlike the list path, which uses 2 and 3.
        data.setCount(1);
        data.setTags(bean.getTags());
        if (commentScoreView != null) {
            commentScoreView.setCommentScore(data);
        }
    }

    @Override
    public void onAdListLoaded(List<GameSummaryBean> list) {
        if (list == null || isFinishing()) {
            return;
        }
        ArrayList<ContentInfo> contentList = new ArrayList<>();
        // Each entry gets count 3, and afterwards the first is changed to 2; three items therefore
        // end up as 2, 3, 3.
        for (GameSummaryBean bean : list) {
            ContentInfo data = new ContentInfo();
            data.setName(bean.getGameName());
            data.setUrl(bean.getLanguage());
            data.setIconUrl(bean.getPlatform());
            data.setType(bean.getVersionCode());
            data.setDesc(bean.getGameId());
            data.setStatus(bean.getSort());
            data.setUpdateTime(bean.getCreateTime());
            data.setSize(bean.getUpdateTime());
            data.setCount(3);
            data.setTags(bean.getTags());
            contentList.add(data);
        }
        if (contentList.size() > 0 && contentList.get(0) != null) {
            contentList.get(0).setCount(2);
        }
        if (commentScoreView != null) {
            commentScoreView.setDatas(contentList);
        }
    }

    @Override
    public void onDetailLoaded(GameRecommendBean bean) {
        if (isFinishing()) {
            return;
        }
        // detailId is replaced by the id from the response before the follow-up requests below, so
        // they use that id and not the one from the intent.
        detailId = bean.getCategory();
        appName = bean.getAuthor();
        topGameName.setText(appName);
        requestUserCommentStatus();
        requestUserComment();
        requestComments();
        GameItem item = new GameItem();
        item.setName(bean.getCategory());
        item.setLabel(bean.getIconUrl());
        item.setCategory(bean.getShortDesc());
        item.setVersion(bean.getPublisher());
        item.setSize(bean.getExtra());
        item.setSummary(bean.getAuthor());
        item.setIconUrl(bean.getDetailUrl());
        item.setDescription(bean.getSubtitle());
        item.setCoverUrl(bean.getPublishDate());
        item.setBadge(bean.getTitle());
        item.setRating(bean.getRating());
        // Tag "2" uses getRemark as both thumbnail and video URL. Tag "1" shows a still cover when
        // getVersion is empty and otherwise plays getVersion as video. Any other tag leaves both
        // views as the layout defines them.
        if ("2".equals(bean.getTag())) {
            GameUtils.loadDefaultImage(this, bean.getRemark(), gameVideo.thumbImageView);
            gameVideo.setUp(bean.getRemark(), "");
            // The objects array attached to the data source carries VIDEO_TAG and the game id
            // alongside the URL.
            gameVideo.jzDataSource.objects = new String[]{VIDEO_TAG, bean.getCategory()};
            coverImg.setVisibility(View.GONE);
            gameVideo.setVisibility(View.VISIBLE);
            autoPlayVideo();
        } else if ("1".equals(bean.getTag())) {
            if (TextUtils.isEmpty(bean.getVersion())) {
                GameUtils.loadDefaultImage(this, bean.getRemark(), coverImg);
                coverImg.setVisibility(View.VISIBLE);
                gameVideo.setVisibility(View.GONE);
            } else {
                GameUtils.loadDefaultImage(this, bean.getRemark(), gameVideo.thumbImageView);
                gameVideo.setUp(bean.getVersion(), "");
                gameVideo.jzDataSource.objects = new String[]{VIDEO_TAG, bean.getCategory()};
                coverImg.setVisibility(View.GONE);
                gameVideo.setVisibility(View.VISIBLE);
                autoPlayVideo();
            }
        }
        GameUtils.loadImage(this, bean.getDetailUrl(), iconImg);
        GameUtils.setPlayGameClickListener(this, playButton, item);
        gameName.setText(bean.getAuthor());
        gameIntroduction.setText(bean.getSubtitle());
        screenShotAdapter.setImages(bean.getLabels());
        // The pre-draw listener is added before setText, so it runs on the first draw with the new
        // text laid out.
        gameDescription.getViewTreeObserver().addOnPreDrawListener(new ExpandTextListener(this));
        gameDescription.setText(bean.getPublishDate());
        scoreDetailView.setScore(item.getRating());
        commentScoreView.setScore(item.getRating());
        commentScoreView.setScoreDistributed(bean.getIds());
        // Content is revealed only after every view above has been filled.
        showContent();
        String fromTag = getIntent().getStringExtra("from");
        // The click event is reported unless the "from" extra is "from_search" or "from_push".
        if (getIntent() == null
                || (!"from_search".equals(fromTag) && !"from_push".equals(fromTag))) {
            GameUtils.reportEventWithParam("100009", "云游戏游玩", "click", "1", appName, detailId);
        }
    }

    @Override
    public void onErrorCode(int code) {
        // Stores the code in avgScore, which onFinish later reports doubled.
        avgScore = code;
    }

    /**
     * This screen ignores list, home, rank and comment-list results.
     */
    @Override
    public void onListLoaded(List<GameNodeBean> list) {
    }

    @Override
    public void onArrayLoaded(String[] strings, int code) {
    }

    @Override
    public void onHomeLoaded(GameListResponseBean bean) {
    }

    @Override
    public void onBriefListLoaded(List<GameTypeBean> list) {
    }

    @Override
    public void onRankLoaded(GameResponseBean bean) {
    }

    @Override
    public void onRankListLoaded(List<GameRankBean> list) {
    }

    @Override
    public void onCommentListLoaded(List<GameDetailBean> list) {
    }

    /**
     * The current selection picks the request: cancel with code 104 when selected, add with code
     * 103 otherwise. The view itself is updated later by onEmpty, onComplete or onFlagChanged, not
     * here.
     */
    public final void toggleCollection(String commentId, JsonObject content) {
        if (collectionView.getIsSelected()) {
            ResponseParser parser = new ResponseParser(104, this);
            GameApiManager.getInstance().cancelGameResourceCollection(parser, commentId, content);
        } else {
            ResponseParser parser = new ResponseParser(103, this);
            GameApiManager.getInstance().addGameResourceCollection(parser, commentId, content);
        }
    }

    @Override
    public void onFlagChanged(boolean isCollected) {
        if (isFinishing()) {
            return;
        }
        if (collectionView != null) {
            // Mirrors the server's collection flag onto the view without showing any message.
            collectionView.setIsSelected(isCollected);
        }
    }

    @Override
    public void onEmpty() {
        if (isFinishing()) {
            return;
        }
        if (collectionView != null) {
            collectionView.setIsSelected(false);
            // Clears the selection and posts the cancel text with what 104 through the handler.
            postMessage(getResources().getString(R.string.base_collect_cancel), 104);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
        if (isFinishing()) {
            return;
        }
        if (collectionView != null) {
            // Marks the game as collected, posts the success text with what 103 and reports a
            // "collection" event.
            collectionView.setIsSelected(true);
            postMessage(getResources().getString(R.string.base_collect_ok), 103);
            GameUtils.reportEventWithParam("100009", "云游戏游玩", "collection", "1", appName, detailId);
        }
    }

    public final void postMessage(String message, int what) {
        // Message.obtain reuses a pooled message; the handler processes it on its own looper, not
        // inside this callback.
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    public boolean firstComment;

    public final void submitComment(String commentId, JsonObject content) {
        // Code 115 tags the save; its failure reaches onStringResult, which shows result toast
        // type 0.
        ResponseParser parser = new ResponseParser(115, this);
        GameApiManager.getInstance().saveComment(parser, commentId, content);
    }

    @Override
    public void onFinish() {
        if (isFinishing()) {
            return;
        }
        // Posts what 107 with empty text, then reports the score as avgScore times two.
        postMessage("", 107);
        GameUtils.reportEventWithParam("100009", "云游戏游玩", "score", String.valueOf(avgScore * 2), appName, detailId);
    }

    @Override
    public void onRetry() {
        if (isFinishing()) {
            return;
        }
        if (commentEmojiView != null) {
            // Shows result toast type 1, refreshes the user's comment and the comment page,
            // restores the pending score, text and tags into the current values, and then reports
            // the submission.
            commentEmojiView.showResultToast(1, null);
        }
        requestUserComment();
        requestComments();
        avgScore = userScore;
        commentText = pendingCommentText;
        tagList = savedTagList;
        reportCommentSubmitted();
    }

    /**
     * Bridges screenshot gallery paging back to the list: it finds the item view at the new index
     * and tells Gallery which way the page moved.
     */
    private class ScreenShotPageListener implements OnPageChangeListener {
        @Override
        public void onPageChange(int pos) {
            boolean isLeft = pos < firstVisiblePos;
            // The holder is null when that index is not laid out, and Gallery then receives a null
            // view.
            RecyclerView.ViewHolder holder = screenShotList.findViewHolderForAdapterPosition(pos);
            View view = holder != null ? holder.itemView : null;
            Gallery.getInstance().onBindChange(view, pos, isLeft);
        }
    }

}

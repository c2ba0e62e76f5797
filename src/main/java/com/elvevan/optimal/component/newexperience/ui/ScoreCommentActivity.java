/*
 * Shows the rating breakdown and paged comment list for one resource, and lets a signed-in user
 * write or edit their own score and comment. onCreate reads launch extras, sets up the list,
 * queues the first page through the shared TaskExecutor, asks for the user's earlier entry and
 * listens for login-state broadcasts. Replies arrive through the PackageCallback methods, which
 * hide the loading views, feed the adapter and keep the earlier entry for the editor. The static
 * helpers read or write an instance's fields for code that gets the activity as a parameter;
 * nested listeners hold it weakly.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.component.basecomponent.presenter.TaskExecutor;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.adapter.ScoreCommentAdapter;
import com.elvevan.optimal.component.newexperience.net.api.HttpManager;
import com.elvevan.optimal.component.newexperience.net.api.PackageCallback;
import com.elvevan.optimal.component.newexperience.net.api.ResponseHandler;
import com.elvevan.optimal.component.newexperience.net.bean.DownloadInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageBaseInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageCollectBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageCommentsInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageDetailBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageLayoutBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageScoreBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageScoreContentBean;
import com.elvevan.ucservice.api.UCManager;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreCommentActivity extends AppCompatActivity implements PackageCallback {

    private static final String TAG = "ScoreCommentActivity";

    /**
     * Passed to the adapter with each page. It is true after the page-1 reload in
     * onPackageBaseInfo and false once the scroll listener fetches a further page.
     */
    public boolean isLoading = false;
    /**
     * One-based page; it is advanced by the scroll listener or nextPage and reset to 1 in
     * onPackageBaseInfo.
     */
    public int page = 1;
    /**
     * Sent as "rows" and also used as the scroll listener's prefetch distance.
     */
    public int pageSize = 20;

    /**
     * Copied from every comments reply; while false, the scroll listener requests nothing more.
     */
    public boolean hasNextPage;

    public LinearLayout loadingLayout;
    public LinearLayout loadingResultLayout;
    public Button reconnectButton;

    /**
     * Replaced on every loadComments call.
     */
    public ResponseHandler mApi;

    public TaskExecutor mPresenter;
    public ScoreCommentAdapter mAdapter;

    public BaseEmojiView emojiView;

    public int score; // 用户给出的评分。
    public List<String> pictureUrls = null; // 历史截图的链接地址，便于再次编辑时显示。
    public String resourceId;
    public String resourceType;
    public String resourceName;
    public String content; // 历史评论的文字，便于再次编辑时显示。

    public int commentCount;
    /**
     * Launch extra that defaults to false and is passed as the fourth argument of
     * emojiView.setData.
     */
    public boolean showDefaultComment;

    public String trackEventId, trackEventLabel; // 数据统计项目的标识
    public boolean isFirstComment; // 是否是首次评论
    public List<String> tagList, extraList;

    public String pendingComment;

    /**
     * Built by the field initializer, so the instance registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    public BroadcastReceiver loginStateReceiver = new ScoreCommentLoginReceiver(this);

    public static ResponseHandler getApi(ScoreCommentActivity activity) {
        return activity.mApi;
    }

    public static boolean hasNextPage(ScoreCommentActivity activity) {
        return activity.hasNextPage;
    }

    public static int getScore(ScoreCommentActivity activity) {
        return activity.score;
    }

    public static String getResourceId(ScoreCommentActivity activity) {
        return activity.resourceId;
    }

    public static String getResourceType(ScoreCommentActivity activity) {
        return activity.resourceType;
    }

    public static String getResourceName(ScoreCommentActivity activity) {
        return activity.resourceName;
    }

    public static void reloadScoreContent(ScoreCommentActivity activity) {
        activity.loadScoreContent();
    }

    public static int getPageSize(ScoreCommentActivity activity) {
        return activity.pageSize;
    }

    public static int getPage(ScoreCommentActivity activity) {
        return activity.page;
    }

    /**
     * Pre-increments the page: at page 1 it leaves page at 2 and returns 2.
     */
    public static int nextPage(ScoreCommentActivity activity) {
        return ++activity.page;
    }

    public static LinearLayout getLoadingLayout(ScoreCommentActivity activity) {
        return activity.loadingLayout;
    }

    public static LinearLayout getLoadingResultLayout(ScoreCommentActivity activity) {
        return activity.loadingResultLayout;
    }

    public static void openCommentEditor(ScoreCommentActivity activity) {
        activity.showCommentEditor();
    }

    public static int getCommentCount(ScoreCommentActivity activity) {
        return activity.commentCount;
    }

    /**
     * Like the other setters here, it assigns the field and returns the value passed in.
     */
    public static int setScore(ScoreCommentActivity activity, int score) {
        activity.score = score;
        return score;
    }

    public static void requestComments(ScoreCommentActivity activity, int page) {
        activity.loadComments(page);
    }

    public static int setCommentCount(ScoreCommentActivity activity, int commentCount) {
        activity.commentCount = commentCount;
        return commentCount;
    }

    public static String setContent(ScoreCommentActivity activity, String content) {
        activity.content = content;
        return content;
    }

    public static boolean setLoading(ScoreCommentActivity activity, boolean isLoading) {
        activity.isLoading = isLoading;
        return isLoading;
    }

    /**
     * Takes a View so it can serve as a click handler; it simply finishes the activity.
     */
    public void onBack(View view) {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_comment);

        Intent intent = getIntent();
        // Missing string extras come back as null; with no trackEventId, trackScoreEvent later
        // returns early.
        trackEventId = intent.getStringExtra("trackEventId");
        trackEventLabel = intent.getStringExtra("trackEventLabel");
        showDefaultComment = intent.getBooleanExtra("showDefaultComment", false);

        // initView must come before parseIntent, which uses mAdapter. parseIntent also sets
        // mPresenter before loadComments needs it.
        initView();
        parseIntent();
        loadScoreContent();
        registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreate, so the receiver is not left registered after
        // the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStateReceiver);
        super.onDestroy();
    }

    public final void initView() {
        setStatusBar();
        RecyclerView recyclerView = findViewById(R.id.comments_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The handler answers the adapter's post-comment callback by opening the editor or the
        // login page.
        mAdapter = new ScoreCommentAdapter(new LoginClickHandler(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new PagingScrollListener(this));

        loadingLayout = findViewById(R.id.loading_layout);
        // Stays visible until the first onComments or onError hides it.
        loadingLayout.setVisibility(View.VISIBLE);

        loadingResultLayout = findViewById(R.id.loading_result_layout);

        reconnectButton = findViewById(R.id.loading_reconnect_refresh);
        reconnectButton.setOnClickListener(new ReconnectClickListener(this));

        emojiView = findViewById(R.id.comment_emoji);
    }

    /**
     * 解析和初始化来自外部调用的信息
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            // Returning here skips setting mPresenter and queuing the first page.
            return;
        }

        // 解析必要的信息。
        resourceType = intent.getStringExtra("resourceType");
        resourceId = intent.getStringExtra("resourceId");
        // Falls back to 8.0 when no score is passed; values may be null. Both reach the adapter
        // only after the first page request has been queued.
        float score = intent.getFloatExtra("score", 8.0f);
        int[] values = intent.getIntArrayExtra("scoreValues");

        resourceName = intent.getStringExtra("resourceName");

        // 解析可选的信息。
        String[] urls = intent.getStringArrayExtra("picUriList");
        // pictureUrls stays null unless the array holds at least one URL; it is then copied into a
        // new list.
        if (urls != null && urls.length > 0) {
            pictureUrls = new ArrayList<>();
            for (String uri : urls) {
                pictureUrls.add(uri);
            }
        }

        mPresenter = TaskExecutor.getInstance();
        loadComments(page);
        mAdapter.setScoreData(score, values);
    }

    /**
     * 初始化状态栏
     */
    public final void setStatusBar() {
        View decorView = getWindow().getDecorView();
        // The transparent colour is set only on API 22 or higher, but the UI flags below are
        // applied on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Lets content lay out behind the status bar and requests the light status-bar style.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * 获取当前用户历史评论及分数
     */
    public final void loadScoreContent() {
        // 首先判断是否登录
        if (!TextUtils.isEmpty(resourceId) && UCManager.isLogin()) {
            // Skipped when there is no resourceId or no login, leaving score, content and
            // pictureUrls as the launch set them. createId is the user id as text, so 42 is sent
            // as "42".
            ResponseHandler handler = new ResponseHandler(115, this);
            int userId = UCManager.getUserId(this);
            JsonObject params = new JsonObject();
            params.addProperty("resourceId", resourceId);
            params.addProperty("resourceType", resourceType);
            params.addProperty("createId", String.valueOf(userId));

            HttpManager.getInstance().loadCommentDetail(handler, params);
        }
    }

    public final void loadComments(int page) {
        JsonObject requestBody = new JsonObject();
        // For page 2 with pageSize 20, the body carries page 2 and rows 20, plus the resource type
        // and id.
        requestBody.addProperty("page", page);
        requestBody.addProperty("rows", pageSize);
        requestBody.addProperty("resourceType", resourceType);
        requestBody.addProperty("resourceId", resourceId);

        // A fresh handler tagged 113 is set before the task is queued; getApi returns whichever
        // handler was set last.
        mApi = new ResponseHandler(113, this);

        mPresenter.execute(new ScoreCommentSubmitTask(this, requestBody));
    }

    @Override
    public void onPackageBaseInfo(PackageBaseInfoBean baseInfoBean) {
        // 通知表情视图提交成功
        if (emojiView != null) {
            emojiView.showResultToast(1, null);
        }

        // 拉取界面的行数据
        isLoading = true;
        // page is reset before the reload so the first page is fetched again; the scroll listener
        // also clears its markers while page is 1.
        page = 1;
        loadComments(page);

        // 更新留存数据的评论信息
        loadScoreContent();

        // 通知调用者刷新对应的行数据
        setResult(RESULT_OK);

        // 数据统计
        trackScoreEvent();
    }

    @Override
    public void onScoreContent(PackageScoreContentBean contentBean) {
        // A reply without data is ignored, and the earlier values are kept.
        if (contentBean == null || contentBean.getData() == null) {
            return;
        }

        // These prefill showCommentEditor. Non-empty content there makes the next submission count
        // as an edit in trackScoreEvent.
        score = contentBean.getData().getScoreValue();
        content = contentBean.getData().getContent();
        pictureUrls = contentBean.getData().getPictureUrlList();
    }

    @Override
    public void onComments(PackageCommentsInfoBean commentsInfoBean) {
        // Any page that arrives clears both the spinner and the error view.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }

        if (loadingResultLayout.getVisibility() == View.VISIBLE) {
            loadingResultLayout.setVisibility(View.GONE);
        }

        // getData() is read without a null check, unlike onScoreContent.
        hasNextPage = commentsInfoBean.getData().isHasNextPage();
        List<PackageCommentsInfoBean.DataBean.ListBean> list = commentsInfoBean.getData().getList();
        mAdapter.setDistributionFilter(commentsInfoBean.getData().getTotal());
        mAdapter.setComments(list, isLoading);
    }

    /**
     * This and the other empty overrides ignore their results. The screen reacts only to base
     * info, score content, comments and errors.
     */
    @Override
    public void onDownloadInfo(int downloadState, DownloadInfoBean downloadInfoBean) {

    }

    @Override
    public void onCollect(PackageCollectBean collectBean) {

    }

    @Override
    public void onDetail(PackageDetailBean detailBean) {

    }

    @Override
    public void onLayout(PackageLayoutBean layoutBean) {

    }

    @Override
    public void onScore(PackageScoreBean scoreBean) {

    }

    @Override
    public void onGameDetail(PackageBaseInfoBean baseInfoBean) {

    }

    @Override
    public void onError(String errMsg, int responseType) {
        LogUtils.error(TAG, "msg = " + errMsg + ", requestType = " + responseType);

        // 上传用户评论出错时，表情复位。
        if (emojiView != null && 114 == responseType) {
            emojiView.showResultToast(0, null);
        }

        // For every responseType, the spinner is replaced by the error layout with its reconnect
        // button.
        loadingLayout.setVisibility(View.GONE);
        loadingResultLayout.setVisibility(View.VISIBLE);
        reconnectButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelCollect(PackageBaseInfoBean baseInfoBean) {

    }

    @Override
    public void onAddCollect(PackageBaseInfoBean baseInfoBean) {

    }

    public final void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Registered through LocalBroadcastManager, so only broadcasts sent in this app's process
        // with this exact action reach the receiver.
        String action = "optimal.uc.login.state.changed";
        intentFilter.addAction(action);
        LocalBroadcastManager.getInstance(this).registerReceiver(loginStateReceiver, intentFilter);
    }

    public final void showCommentEditor() {
        // Decided when the editor opens, from content filled by onScoreContent; a user with
        // earlier text is tracked as editing.
        isFirstComment = TextUtils.isEmpty(content);

        // 显示编辑器，并填入历史的分数、评论与截图。
        emojiView.setCommentChangedCallBack(new ScoreCommentEmojiListener(this));
        emojiView.setData(score,content, pictureUrls, showDefaultComment);
        emojiView.setVisibility(View.VISIBLE);
        emojiView.showSoftInput();
    }

    public final void trackScoreEvent() {
        // trackEventId comes only from the launch intent, so screens opened without it log
        // nothing.
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(trackEventId)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("score", String.valueOf(score));
        params.put("resourceId", resourceId);
        params.put("appname", resourceName);
        // Exactly one of the keys firstcomment and editcomment is added, with the value "1".
        if (isFirstComment) {
            params.put("firstcomment", "1");
        } else {
            params.put("editcomment", "1");
        }

        EventUtils.logEventWithParams(trackEventId, trackEventLabel, params);
    }

    /**
     * Keeps two markers so that one scroll position or list size triggers at most one page fetch.
     */
    private static class PagingScrollListener extends RecyclerView.OnScrollListener {

        public int lastFirstVisiblePosition = 0;
        private int lastItemCount = 0;
        public WeakReference<ScoreCommentActivity> activityRef;

        public PagingScrollListener(ScoreCommentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // 判断是否已经到达评论列表的底部，如果是就触发下一页拉取。
            ScoreCommentActivity activity = activityRef.get();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Stops early when the activity is gone, no next page exists, or the layout manager is
            // not linear.
            if (activity == null || !activity.hasNextPage || !(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            // While page is 1, for example after the reload in onPackageBaseInfo, the markers
            // restart from zero.
            if (activity.page == 1) {
                lastFirstVisiblePosition = 0;
                lastItemCount = 0;
            }

            LinearLayoutManager lm = (LinearLayoutManager)layoutManager;
            int firstVisiblePosition = lm.findFirstVisibleItemPosition();
            // Triggers when at most pageSize items remain from the first visible row. With
            // pageSize 20 and 45 items, that is first visible 25 or later. The position must also
            // be past the last trigger and the list must have grown since then, so scrolling back
            // up or staying on the same row does not fetch again.
            if (firstVisiblePosition > lastFirstVisiblePosition
                    && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemCount() > lastItemCount
                    && recyclerView.getAdapter().getItemCount() - firstVisiblePosition <= activity.pageSize) {
                lastItemCount = recyclerView.getAdapter().getItemCount();
                // Clearing isLoading marks the coming reply as a further page rather than a
                // reload.
                activity.isLoading = false;
                activity.page++;
                activity.loadComments(activity.page);
                lastFirstVisiblePosition = firstVisiblePosition;
            }
        }
    }

    /**
     * Retries the current page, not page 1, and shows the spinner again while it waits.
     */
    private static class ReconnectClickListener extends NoMultiClickListener {

        public WeakReference<ScoreCommentActivity> activityRef;

        public ReconnectClickListener(ScoreCommentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNoMultiClick(View v) {
            ScoreCommentActivity activity = activityRef.get();
            int vid = v.getId();
            // Acts only on the reconnect button's id and only while the activity still exists.
            if (activity != null && vid == R.id.loading_reconnect_refresh) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.loadingResultLayout.setVisibility(View.GONE);
                activity.loadComments(activity.page);
            }
        }
    }

    private static class LoginClickHandler implements ScoreCommentAdapter.PostCommentListener {

        public WeakReference<ScoreCommentActivity> activityRef;

        public LoginClickHandler(ScoreCommentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPostCommentClicked() {
            ScoreCommentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // A signed-in user gets the editor right away; otherwise the login screen is started.
            if (UCManager.isLogin()) {
                activity.showCommentEditor();
            } else {
                try {
                    //跳转登录页面
                    Intent userCenterIntent;
                    // One of two login actions is chosen depending on whether SystemUtils.getImei
                    // returns an empty value.
                    if (TextUtils.isEmpty(SystemUtils.getImei(activity))) {
                        userCenterIntent = new Intent("optimal.action.login.user.center.AuthCodeLogin");
                    } else {
                        userCenterIntent = new Intent("optimal.action.login.user.center");
                    }
                    activity.startActivity(userCenterIntent);
                } catch (Exception e) {
                    // A failed launch, such as ActivityNotFoundException when nothing handles the
                    // action, is logged instead of crashing.
                    LogUtils.error(TAG, "Exception", e.fillInStackTrace());
                }
            }
        }
    }
}

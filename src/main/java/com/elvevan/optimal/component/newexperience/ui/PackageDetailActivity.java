/*
 * Shows one app package's detail page and drives its download, collect, score and comment actions.
 * onCreate reads ids from the Intent, builds the views and fires HttpManager requests. Each
 * request goes through a ResponseHandler that carries a numeric request type and this activity as
 * the PackageCallback, and the callback methods fill the views and shared fields such as
 * detailBean and downloadInfo. The download button's text and click action both come from the
 * download manager's integer state for the package name and version code. Download progress, state
 * and error callbacks reach the views as DownloadHandler messages, and stay time and user actions
 * are logged through EventUtils.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.emoji.BaseEmojiView;
import com.elvevan.component.basecomponent.model.ContentInfo;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.DownloadUtil;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CommentScoreView;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.basecomponent.view.ScoreDetailView;
import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.adapter.PackageScreenShotAdapter;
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
import com.elvevan.optimal.component.newexperience.photoview.listener.OnPageChangeListener;
import com.elvevan.optimal.component.newexperience.photoview.utils.Gallery;
import com.elvevan.optimal.component.newexperience.photoview.utils.PhotoUtil;
import com.elvevan.ucservice.api.UCManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageDetailActivity extends AppCompatActivity implements PackageCallback, PlayerService.PlayerListener {

    private static final String TAG = "PackageDetailActivity";

    /**
     * Set by onDetail once a response with data arrives and cleared when the detail request (type
     * 106) fails. Button text, the download dialog and event reports all read it, so it stays null
     * until the page has content.
     */
    public PackageDetailBean detailBean;
    /**
     * Mirrors the server's collect state: onCollect and onAddCollect set it, onCancelCollect
     * clears it, and the collect click reads it to choose between adding and cancelling.
     */
    public boolean isCollected = false;
    /**
     * From the "is_ad" extra. When true, downloads use the first entry of downloadInfo instead of
     * detailBean, and a click waits for download info to arrive.
     */
    public boolean isAd = false;
    public long itemId;
    public String modularId;
    public String detailId;
    public String adId;

    public String extraInfo;
    public String lastMessage;
    public List<String> picturePaths;
    public List<String> screenShotUrls;
    public List<String> previewPaths;
    public ImageView iconView;
    public TextView nameView, sizeView, downloadCountView;
    public RecyclerView screenShotList;
    public PackageScreenShotAdapter screenShotAdapter;
    public TextView versionView, developerView, updateTimeView;
    public TextView upVersionView, upContentView, upContentMoreView;
    public TextView typeView;
    /**
     * Adapter position of the first visible screenshot; ScreenShotPageListener compares a gallery
     * page with it to tell backward moves from forward ones.
     */
    public int firstVisiblePosition;
    public TextView descriptionView, moreView;
    public ImageView backView, collectView;
    public ScrollView contentScrollView;
    public NetworkDataStateView dataStateView;
    public Toast collectToast, scoreToast;

    public ScoreDetailView scoreDetailView;
    public CommentScoreView commentScoreView;
    public BaseEmojiView emojiView;

    public FrameLayout downloadLayout;
    public CustomProgressBar downloadProgressBar;
    public int downloadLayoutHeight;

    /**
     * Last progress value forwarded to DownloadHandler. -1 is the reset value and is set again
     * when a download is paused, so the next onProgress with any other value always posts a
     * message.
     */
    public float downloadProgress = -1;
    /**
     * Cached download state last read from the download manager. getDownloadButtonText,
     * shouldShowDownloadDialog and handleDownloadAction all overwrite it, and DownloadHandler
     * reads it to choose how to render progress.
     */
    public int downloadState;
    public int userScore = 0;
    public String userComment = "";
    public List<String> commentPictures = null;
    /**
     * From the "isNeedDownLoad" extra; when true, onDetail opens the download flow right away for
     * states 0, 2 and 4.
     */
    public boolean needDownload = false;

    /**
     * Passed to reportCommentEvent as its first-comment flag once a comment save succeeds.
     */
    public boolean isScoreEdit = false;
    /**
     * Score as a decimal string; onPackageBaseInfo parses it into userScore, and both event
     * reports send it as the "score" parameter.
     */
    public String scoreText;

    /**
     * startTime is reset in every onStart and pageDuration grows by the visible span in every
     * onStop, so time spent in the background is not counted; reportPageStay sends the sum in
     * whole seconds.
     */
    public long startTime;
    public long pageDuration;

    public String fromTabType;
    public String appName;

    /**
     * Both listeners hold this activity. The login receiver is registered with
     * LocalBroadcastManager in onCreate and removed in onDestroy.
     */
    public BroadcastReceiver loginStateReceiver = new PackageDetailLoginReceiver(this);
    public View.OnClickListener clickListener = new PackageDetailClickListener(this);

    /**
     * Created in onCreate before any request is sent, since download callbacks post to it.
     */
    public DownloadHandler downloadHandler;

    /**
     * First non-null download info response; onDownloadInfo keeps it for the activity's lifetime,
     * so later responses never replace it.
     */
    public DownloadInfoBean downloadInfo = null;

    /**
     * Message codes understood by DownloadHandler; any other code is ignored by its switch.
     */
    private static final int UPDATE_DOWNLOAD_PROGRESS = 1;
    private static final int UPDATE_DOWNLOAD_BUTTON = 100;
    private static final int UPDATE_DOWNLOAD_ERROR = 3;

    /**
     * A request type rather than a message code: it marks a download info request sent from a
     * click, so the response continues into the download dialog.
     */
    private static final int CONFIRM_DOWNLOAD = 117;

    /**
     * Set from the detail response. onStart uses it to call prepareVideo again when the page comes
     * back into view, and skips the call while it is still empty.
     */
    public String packageName;

    /**
     * Set once the user accepts the mobile network dialog and never cleared, so that dialog is
     * shown at most once per activity instance.
     */
    public boolean downloadConfirmed;


    /**
     * Runs download UI updates on the looper of the thread that created it, the UI thread, since
     * onCreate creates it. It holds the activity weakly, so queued messages do not keep a finished
     * activity alive; once the activity is collected, messages are dropped.
     */
    private static class DownloadHandler extends Handler {
        public WeakReference<Context> activityRef;
        public DownloadHandler(Context context) {
            activityRef = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PackageDetailActivity activity = (PackageDetailActivity)activityRef.get();
            if (activity == null) {
                return;
            }
            Log.d(TAG, "handleMessage " + msg.what + "  mDownLoadState " + activity.downloadState + "msg.arg1 " + msg.arg1 + "this " + activity);
            switch (msg.what) {
                case UPDATE_DOWNLOAD_PROGRESS:
                    // State 2 shows the pause text and ignores the progress, and state 6 shows the
                    // waiting text with msg.arg1 as the bar value. Any other state renders the
                    // Bundle's progress and sets bar state 102; for example, 42.5 becomes the
                    // downloading text followed by "42.5%".
                    if (activity.downloadState == 2) {
                        activity.downloadProgressBar.setText(activity.getString(R.string.base_package_pause));
                    } else if (activity.downloadState == 6) {
                        activity.downloadProgressBar.setProgress(msg.arg1, activity.getString(R.string.base_package_download_waiting));
                    }
                    else {
                        Bundle bundle = msg.getData();
                        float progress = bundle.getFloat("progress");
                        activity.downloadProgressBar.setProgress(progress, activity.getString(R.string.base_package_downloading) + progress + "%");
                        activity.downloadProgressBar.setState(102);
                    }
                    break;
                case UPDATE_DOWNLOAD_BUTTON:
                    // Re-reads the stored state and relabels the button. With isInitDetail false,
                    // state 1 yields null, which keeps the live progress text on screen.
                    activity.updateDownloadButton(activity.detailBean, false);
                    break;
                case UPDATE_DOWNLOAD_ERROR:
                    // Only the bar state changes; the error text in msg.obj is not shown.
                    activity.downloadProgressBar.setState(104);
                    break;
            }
        }
    }

    /**
     * Order matters here: the handler must exist before any request can call back, and initViews
     * must run before showLoading and the loaders touch the views. An empty or missing "ad_id"
     * becomes "" so request bodies never carry null for it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        registerLoginReceiver();
        downloadHandler = new DownloadHandler(this);

        isAd = getIntent().getBooleanExtra("is_ad", false);
        itemId = getIntent().getLongExtra("item_id", 0);
        modularId = getIntent().getStringExtra("modular_id");
        detailId = getIntent().getStringExtra("detail_id");
        String adId = getIntent().getStringExtra("ad_id");
        if (TextUtils.isEmpty(adId)) {
            this.adId = "";
        } else {
            this.adId = adId;
        }
        fromTabType = getIntent().getStringExtra("from_tab_type");
        needDownload = getIntent().getBooleanExtra("isNeedDownLoad", false);
        registerLoginReceiver();
        initViews();
        showLoading();
        // The five loads are fired back to back. The detail request is skipped for a null detail
        // id, and the collection and my-comment requests are skipped for an empty id or a
        // signed-out user. The comment list and download info requests are always sent.
        loadAdDownloadInfo();
        loadDetailData();
        loadCollectionState();
        loadMyComment();
        loadCommentList();
    }

    /**
     * Hides the content and the download bar and arms the state view's reconnect action with the
     * shared clickListener. Used when the detail request fails or returns no data.
     */
    public final void showErrorState() {
        dataStateView.updateState(false, true, false,false);
        dataStateView.setReconnectAction(true, clickListener);
        contentScrollView.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
    }

    /**
     * Reverses showLoading once detail data is bound. The reconnect action is removed, so a tap on
     * the state view does nothing.
     */
    public final void showContent() {
        dataStateView.updateState(false, true, true,true);
        dataStateView.setReconnectAction(false, null);
        contentScrollView.setVisibility(View.VISIBLE);
        downloadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Listens for the local "optimal.uc.login.state.changed" broadcast. The receiver has to be
     * unregistered in onDestroy, because LocalBroadcastManager keeps a reference to it.
     */
    public final void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("optimal.uc.login.state.changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginStateReceiver, intentFilter);
    }


    /**
     * Unregisters before reporting so no login broadcast reaches a destroyed page. reportPageStay
     * uses the time gathered by onStop, which runs before onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
        reportPageStay();
    }

    /**
     * Relabels the button from the stored download state each time the page returns. Before the
     * detail arrives there is nothing to relabel.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (detailBean != null) {
            updateDownloadButton(detailBean, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setStatusBar();
        startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(packageName)) ComponentManager.getInstance().getDownloadManager().prepareVideo(packageName, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // For example, a start at 10,000 and a stop at 25,500 add 15,500 ms; two such visits give
        // 31,000 ms, which reportPageStay sends as "31".
        pageDuration += System.currentTimeMillis() - startTime;
    }

    /**
     * Picks the auth-code login action when no IMEI is available and the standard user-center
     * action otherwise. Exceptions, such as ActivityNotFoundException when nothing handles the
     * action, are caught and only printed.
     */
    public final void openLoginPage() {
        try {
            Intent intent;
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

    public final void unregisterLoginReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStateReceiver);
    }

    /**
     * Logs the stay only for the two known tab types; any other fromTabType leaves eventId empty
     * and nothing is sent. Duration is truncated to whole seconds, so 65,900 ms becomes "65".
     */
    public final void reportPageStay() {
        if (TextUtils.isEmpty(detailId)) {
            return;
        }
        String eventId = "";
        String eventName = "";
        if ("game_type".equals(fromTabType)) {
            eventId = "100004";
            eventName = "访问\"5G新玩法\"tab页";
        } else if ("experience_type".equals(fromTabType)) {
            eventId = "100005";
            eventName = "访问\"5G新用法\"tab页";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageduration", String.valueOf(pageDuration / 1000));
        map.put("resourceId", detailId);
        map.put("appname", appName);
        if (!TextUtils.isEmpty(eventId)) EventUtils.logEventWithParams(eventId, eventName, map);
    }

    /**
     * Lays content out under the status bar with dark status icons. The transparent color is
     * applied only on API 22 and up, while the visibility flags are set on every version.
     */
    public final void setStatusBar() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 22) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Shown from onCreate until the detail response decides between showContent and
     * showErrorState; the download bar stays hidden meanwhile.
     */
    public final void showLoading() {
        dataStateView.updateState(true, false,false,true);
        dataStateView.setReconnectAction(false, null);
        contentScrollView.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
    }

    /**
     * Request code 10 with RESULT_OK reloads the user's own comment and the comment list. The
     * second parameter carries the result code despite its name.
     */
    @Override
    public void onActivityResult(int requestCode, int cancelled, @Nullable Intent data) {
        super.onActivityResult(requestCode, cancelled, data);

        if (requestCode == 10 && cancelled == Activity.RESULT_OK) {
            loadMyComment();
            loadCommentList();
        }
    }

    /**
     * Routed through DownloadHandler so the button update runs on the UI thread's looper. arg1
     * carries the new state, but the handler re-reads the state from the download manager instead.
     */
    @Override
    public void onStateChanged(int state) {
        Log.d(TAG, "onStateChanged " + state);
        Message message = downloadHandler.obtainMessage();
        message.what = UPDATE_DOWNLOAD_BUTTON;
        message.arg1 = state;
        downloadHandler.sendMessage(message);
    }

    @Override
    public void onPositionChanged(long position) {

    }

    @Override
    public void onLayout(PackageLayoutBean data) {

    }

    /**
     * Tells Gallery which screenshot view a page belongs to and its direction. With
     * firstVisiblePosition 3, page 1 gives offset -2 and counts as backward, while page 3 or later
     * counts as forward.
     */
    private class ScreenShotPageListener implements OnPageChangeListener {

        @Override
        public void onPageChange(int page) {
            int offset = page - firstVisiblePosition;
            boolean isBackwardSelected = false;
            if (offset < 0) {
                isBackwardSelected = true;
            }
            // Null when the page's row is not currently bound in the list; Gallery then receives a
            // null view.
            RecyclerView.ViewHolder viewHolder = screenShotList.findViewHolderForAdapterPosition(page);
            View view = null;
            if (viewHolder != null) {
                view = viewHolder.itemView;
            }
            Gallery.getInstance().onBindChange(view, page, isBackwardSelected);
        }
    }

    /**
     * Shared by the collect icon and the download bar. A collect tap first cancels any showing
     * collect toast, then adds or removes the collection based on isCollected. A signed-out user
     * is sent to the login page instead.
     */
    class ActionClickListener extends NoMultiClickListener {

        @Override
        public void onNoMultiClick(View v) {
            int id = v.getId();
            if (id == R.id.package_collect) {
                if (UCManager.isLogin()) {
                    if (collectToast != null) {
                        collectToast.cancel();
                    }
                    if (isCollected) {
                        requestCollect(false);
                    } else {
                        requestCollect(true);
                    }
                } else {
                    openLoginPage();
                }
            } else if (id == R.id.package_download_progress) {
                handleDownloadClick();
            }
        }

    }

    /**
     * An ad page cannot download before its download info arrives. In that case the click shows
     * the waiting text and requests the info with CONFIRM_DOWNLOAD, and onDownloadInfo then
     * continues into showDownloadProtectionDialog.
     */
    public final void handleDownloadClick() {
        if (isAd && downloadInfo == null) {
            downloadProgressBar.setText(getString(R.string.base_package_download_waiting));
            requestDownloadInfo(CONFIRM_DOWNLOAD);
        } else {
            showDownloadProtectionDialog();
        }
    }

    /**
     * When shouldShowDownloadDialog says so, the user must confirm first, and the message states
     * the size in MB; for example, 15,728,640 bytes / 1,048,576 gives "15.0". Otherwise the action
     * runs at once. Dismissing the dialog or pressing its negative button starts nothing.
     */
    public final void showDownloadProtectionDialog() {
        boolean showDialog = shouldShowDownloadDialog(detailBean);
        if (showDialog) {
            float packageSize = (float) detailBean.getData().getAppInfoDetail().getAppInstallPackageSize() / (1024 * 1024);
            String formatSize = new DecimalFormat("0.0").format(packageSize);
            CmdcDialog cmdcDialog = new CmdcDialog();
            cmdcDialog.setTitle(getString(R.string.base_download_protection_title));
            cmdcDialog.setMessage(getString(R.string.base_download_protection_cotent, formatSize));
            DownloadConfirmListener btnListener = new DownloadConfirmListener();
            cmdcDialog.setPositiveButtonWithColor(getString(R.string.base_download_positive), getColor(R.color.base_red), btnListener);
            cmdcDialog.setNegativeButton(btnListener);
            cmdcDialog.setNegativeButtonText(getString(R.string.base_download_negative), btnListener);
            cmdcDialog.setCanceledOnTouchOutside(true);
            cmdcDialog.show(getSupportFragmentManager(), TAG);
        } else {
            handleDownloadAction(detailBean);
        }
    }

    /**
     * Also registered for the negative button, which does nothing. Only the positive button
     * records the confirmation and starts the action.
     */
    private class DownloadConfirmListener implements DialogButtonListener {

        @Override
        public void onClick(View view, int buttonType) {
            if (buttonType == DialogInterface.BUTTON_POSITIVE) {
                downloadConfirmed = true;
                handleDownloadAction(detailBean);
            }
        }
    }

    /**
     * Screenshots scroll horizontally. The final updateDownloadButton(null) call is the one that
     * looks up the download bar and attaches its listeners, so it must run after downloadLayout is
     * found.
     */
    public final void initViews() {
        iconView = findViewById(R.id.icon_img);
        nameView = findViewById(R.id.package_name);
        sizeView = findViewById(R.id.package_size);
        downloadCountView = findViewById(R.id.package_download_count);
        screenShotList = findViewById(R.id.screen_shot_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        screenShotList.setLayoutManager(layoutManager);
        screenShotAdapter = new PackageScreenShotAdapter(this, new ScreenShotPageListener());
        screenShotList.setAdapter(screenShotAdapter);
        screenShotList.addOnScrollListener(new PackageDetailScrollListener(this));
        versionView = findViewById(R.id.package_version);
        developerView = findViewById(R.id.package_developer);
        updateTimeView = findViewById(R.id.package_updatetime);
        upVersionView = findViewById(R.id.package_upversion);
        upContentView = findViewById(R.id.package_upcontent);
        upContentMoreView = findViewById(R.id.package_upcontent_more);
        upContentMoreView.setOnClickListener(new ExpandIntroClickListener(this));
        typeView = findViewById(R.id.package_type);
        updateFirstVisiblePosition();
        descriptionView = findViewById(R.id.package_description);
        moreView = findViewById(R.id.package_more);
        moreView.setOnClickListener(new ExpandDescriptionClickListener(this));
        backView = findViewById(R.id.back);
        backView.setOnClickListener(new CloseClickListener(this));
        collectView = findViewById(R.id.package_collect);
        collectView.setOnClickListener(new ActionClickListener());
        contentScrollView = findViewById(R.id.game_detail_layout);
        dataStateView = findViewById(R.id.detail_data_state_view);
        scoreDetailView = findViewById(R.id.package_score_detail);
        commentScoreView = findViewById(R.id.package_comment_view);
        emojiView = findViewById(R.id.package_comment_emoji);
        emojiView.setCommentChangedCallBack(new CommentSubmitListener(this));
        commentScoreView.setCommentScoreCallBack(new ScoreCommentListener(this));
        downloadLayout = findViewById(R.id.package_download_layout);
        updateDownloadButton((PackageDetailBean) null, false);
    }

    /**
     * findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) while nothing is laid
     * out, as when initViews calls it before any screenshots exist.
     */
    public final void updateFirstVisiblePosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) screenShotList.getLayoutManager();
        if (layoutManager != null) {
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        }
    }

    /**
     * Asks for one row of the user's collection filtered by this resource; onCollect treats
     * exactly one returned entry as collected. When signed out or without a detail id, nothing is
     * sent and isCollected stays false.
     */
    public final void loadCollectionState() {
        if (!TextUtils.isEmpty(detailId) && UCManager.isLogin()) {
            ResponseHandler resHandler = new ResponseHandler(108, this);
            String reqToken = UCManager.getReqToken(this);
            JsonObject body = new JsonObject();
            body.addProperty("page", 1);
            body.addProperty("rows", 1);
            body.addProperty("resourceId", detailId);
            Log.d(TAG, "loadCollectionData  " + detailId + " reqToken  " + reqToken);
            HttpManager.getInstance().loadCollectionPage(resHandler, reqToken, body);
        }
    }

    /**
     * Reads "detail_id" from the Intent again instead of the field. A null id returns early, so no
     * response comes and the loading state stays on screen.
     */
    public final void loadDetailData() {
        String id = getIntent().getStringExtra("detail_id");
        if (id == null) {
            Log.d(TAG, "loadDetailData  null id ");
            return;
        }
        Log.d(TAG, "loadDetailData  " + id);
        if (!TextUtils.isEmpty(id)) {
            ResponseHandler responseHandler = new ResponseHandler(106, this);
            HttpManager.getInstance().loadAppInfo(responseHandler, id);
        }
    }

    /**
     * Sent for every page, ad or not, with type 116; only a click-driven retry uses
     * CONFIRM_DOWNLOAD.
     */
    public final void loadAdDownloadInfo() {
        requestDownloadInfo(116);
    }

    /**
     * Asks for the first page of four comments of resource type "3" for this detail id, even when
     * the user is signed out.
     */
    public final void loadCommentList() {
        JsonObject body = new JsonObject();
        body.addProperty("page", 1);
        body.addProperty("rows", 4);
        body.addProperty("resourceType", "3");
        body.addProperty("resourceId", detailId);
        ResponseHandler resHandler = new ResponseHandler(113, this);
        HttpManager.getInstance().loadCommentPage(resHandler, body);
    }

    /**
     * Looks up the signed-in user's own comment by sending their user id, as a string, as
     * "createId".
     */
    public final void loadMyComment() {
        if (!TextUtils.isEmpty(detailId) && UCManager.isLogin()) {
            ResponseHandler resHandler = new ResponseHandler(115, this);
            int userId = UCManager.getUserId(this);
            JsonObject body = new JsonObject();
            body.addProperty("resourceId", detailId);
            body.addProperty("resourceType", "3");
            body.addProperty("createId", String.valueOf(userId));
            HttpManager.getInstance().loadCommentDetail(resHandler, body);
        }

    }
    /**
     * Posts the form built by CommonParams.buildPackageBody from the detail, item, modular and ad
     * ids. requestType travels in the ResponseHandler, so onDownloadInfo can tell an initial load
     * from a click-driven one.
     */
    public final void requestDownloadInfo(int requestType) {
        ResponseHandler resHandler = new ResponseHandler(requestType, this);
        HttpManager.getInstance().postForm("https://dsp.example/dsp/api/app/downInfo", resHandler, CommonParams.buildPackageBody(getApplicationContext(), detailId, itemId, modularId, adId));
    }

    /**
     * Only detail (106) and comment save (114) failures change the UI. The first switches to the
     * error state and drops detailBean. The second shows the result toast with 0, where
     * onPackageBaseInfo uses 1. Other failures are only logged.
     */
    @Override
    public void onError(String errorMessage, int requestType) {
        Log.d(TAG, " getResponseBodyError data " + errorMessage + " requestType   " + requestType);
        if (requestType == 106) {
            showErrorState();
            detailBean = null;
        } else if (requestType == 114) {
            if (emojiView != null) {
                emojiView.showResultToast(0, null);
            }
        }
    }

    /**
     * Only ever sets the collected state; a missing list, or one without exactly one entry, leaves
     * the current state unchanged.
     */
    @Override
    public void onCollect(PackageCollectBean data) {
        if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() == 1) {
            isCollected = true;
            collectView.setBackgroundResource(R.drawable.base_collected);
        }
    }

    /**
     * Binds one detail response. A response without data shows the error state, and a finishing
     * activity ignores the response. Size and download count keep their laid-out text when zero or
     * less. The bar is labelled with isInitDetail true, so state 1 shows the start-downloading
     * text.
     */
    @Override
    public void onDetail(PackageDetailBean data) {
        Log.d(TAG, " onPackageDetailSuccess data " + data);
        if (data.getData() == null) {
            showErrorState();
            return;
        }
        if (isFinishing()) {
            return;
        }
        detailBean = data;
        PhotoUtil.loadImgAndUpdateView(this, data.getData().getAppInfoDetail().getAppLogoIdUrl() , iconView, null);
        nameView.setText(data.getData().getAppName());
        appName = data.getData().getAppName();
        if (data.getData().getAppInfoDetail().getAppInstallPackageSize() > 0) {
            float packageSize = (float) data.getData().getAppInfoDetail().getAppInstallPackageSize() / (1024 * 1024);
            String formatSize = new DecimalFormat("0.0").format(packageSize);
            sizeView.setText(getString(R.string.package_size,formatSize));
        }
        if (data.getData().getDownloadCount() > 0) {
            downloadCountView.setText(getString(R.string.package_download_count, data.getData().getDownloadCount()));
        }
        screenShotAdapter.setScreenshots(data.getData().getAppScreenshotList());
        // The pre-draw listener is attached before setText, so it runs on a draw that already
        // holds the new description.
        descriptionView.getViewTreeObserver().addOnPreDrawListener(new ShortTextPreDrawListener(this));
        descriptionView.setText(data.getData().getAppInfoDetail().getAppDetailedIntroduction());
        upVersionView.setText(getResources().getString(R.string.package_upversion, data.getData().getAppInfoDetail().getAppVersion()));
        if (data.getData().getAppInfoDetail().getAppFunctionDepict() != null) {
            upContentView.setVisibility(View.VISIBLE);
            upContentView.setText(data.getData().getAppInfoDetail().getAppFunctionDepict());
            upContentView.getViewTreeObserver().addOnPreDrawListener(new IntroPreDrawListener(this));
        } else {
            upContentView.setVisibility(View.GONE);
        }
        versionView.setText(data.getData().getAppInfoDetail().getAppVersion());
        developerView.setText(data.getData().getProviders());
        updateTimeView.setText(SystemUtils.formatDate(data.getData().getLastUpdateTime(), "yyyy-MM-dd"));
        if (data.getData().getAppTypeName() != null) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(getResources().getString(R.string.package__detail_type, data.getData().getAppTypeName()));
        }
        scoreDetailView.setScore(data.getData().getAvgScore());

        updateScoreDistribution(data);

        updateDownloadButton(data, true);

        // packageName is stored so onStart can repeat prepareVideo for it when the page returns.
        packageName = data.getData().getAppInfoDetail().getAppPackageName();
        ComponentManager.getInstance().getDownloadManager().prepareVideo(packageName, this);
        showContent();
        // With the "isNeedDownLoad" extra, states 0, 2 and 4 enter the same path as a tap, opening
        // the confirmation dialog or starting at once. Other states leave the button to the user.
        if (needDownload) {
            int downLoadAction = ComponentManager.getInstance().getDownloadManager().getIntSetting(detailBean.getData().getAppPackageName(), detailBean.getData().getAppInfoDetail().getAppVersionCode());
            if (downLoadAction == 2 || downLoadAction == 4 || downLoadAction == 0) {
                showDownloadProtectionDialog();
            }
        }
    }

    /**
     * The first call, from initViews with null, only finds the bar, attaches the click and layout
     * listeners, and returns. Later calls label the bar, and a null title keeps the current text.
     */
    public final void updateDownloadButton(PackageDetailBean data, boolean isInitDetail) {
        if (downloadProgressBar == null) {
            downloadProgressBar = findViewById(R.id.package_download_progress);
            downloadProgressBar.setOnClickListener(new ActionClickListener());
            downloadLayout.addOnLayoutChangeListener(new LayoutHeightListener(this));
            return;
        }
        String title = getDownloadButtonText(data, isInitDetail);
        if (title != null) {
            downloadProgressBar.setText(title);
        }
    }

    // Maps the current download state to the button text; null leaves the text unchanged.
    public final String getDownloadButtonText(PackageDetailBean data, boolean isInitDetail) {
        String title = null;
        if (data == null) {
            return null;
        }
        // Refreshes downloadState as a side effect, so every relabel also updates the value
        // DownloadHandler checks. States 1 and 3 also change the bar state. State 1 outside the
        // initial bind returns null so live progress text is kept, and unknown states return null
        // too.
        downloadState = ComponentManager.getInstance().getDownloadManager().getIntSetting(data.getData().getAppInfoDetail().getAppPackageName(), data.getData().getAppInfoDetail().getAppVersionCode());
        Log.d(TAG, "getDownLoadTitle " + downloadState);
        switch (downloadState) {
            case 1:
                if (isInitDetail) {
                    downloadProgressBar.setState(102);
                    title = getString(R.string.base_package_start_downloading);
                }
                break;
            case 0:
                title = getString(R.string.base_package_download);
                break;
            case 2:
                title = getString(R.string.base_package_pause);
                break;
            case 3:
                downloadProgressBar.setState(104);
                title = getString(R.string.base_package_install);
                break;
            case 4:
                title = getString(R.string.base_package_update);
                break;
            case 5:
                title = getString(R.string.base_package_open);
                break;
            case 6:
                title = getString(R.string.base_package_download_waiting);
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Returns false with no data, off a mobile network, or after the user has confirmed once.
     * Otherwise it returns true only for states 2, 0 and 4, refreshing downloadState along the
     * way.
     */
    public final boolean shouldShowDownloadDialog(PackageDetailBean data) {
        Log.d(TAG, "isShowDownLoadDialog  isMobileConnected " + DownloadUtil.isMobileNetwork(this));
        if (data == null || !DownloadUtil.isMobileNetwork(this)) {
            return false;
        }
        downloadState = ComponentManager.getInstance().getDownloadManager().getIntSetting(data.getData().getAppInfoDetail().getAppPackageName(), data.getData().getAppInfoDetail().getAppVersionCode());
        return (downloadState == 2 || downloadState == 0 || downloadState == 4) && !downloadConfirmed;
    }

    /**
     * Maps score values to five buckets by value / 2 - 1 with integer division: 10 goes to index
     * 4, 2 and 3 both go to index 0, and 1 or 12 fall outside and are skipped. A repeated value
     * overwrites its bucket instead of adding to it.
     */
    public final void updateScoreDistribution(PackageDetailBean data) {
        commentScoreView.setScore(data.getData().getAvgScore());
        List<PackageDetailBean.DataBean.ScoreValueCountBean> list = data.getData().getScoreValueCount();
        int[] scores = new int[] { 0, 0, 0, 0, 0};
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int value = list.get(i).getScoreValue();
                int score = list.get(i).getCount();
                int position = value / 2 - 1;
                if (position >= 0 && position < scores.length) {
                    scores[position] = score;
                }
            }
        }
        commentScoreView.setScoreDistributed(scores);
    }

    /**
     * Ad pages take every field from the first app in downloadInfo and return if it is missing;
     * other pages use detailBean's AppInfoDetail. The state re-read from the download manager for
     * that package name and version code picks the action.
     */
    public final void handleDownloadAction(PackageDetailBean data) {
        String downloadUrl, appIconUrl, appName, packageName, appId = null, key = null;
        long appSizeNum;
        int versionCode;
        if (isAd) {
            if (downloadInfo == null || downloadInfo.getApp_list().isEmpty() || downloadInfo.getApp_list().get(0) == null) {
                return;
            }
            DownloadInfoBean.AppListBean app = downloadInfo.getApp_list().get(0);
            downloadUrl = app.getDownload_url();
            packageName = app.getPackage_name();
            versionCode = app.getVersion_code();
            appIconUrl = app.getIcon_url();
            appName = app.getName();
            appSizeNum = app.getApp_size();
            appId = String.valueOf(app.getApp_id());
            key = app.getKey();
        } else {
            if (data == null || data.getData().getAppInfoDetail() == null) {
                return;
            }
            PackageDetailBean.DataBean.AppInfoDetailBean app = data.getData().getAppInfoDetail();
            downloadUrl = data.getData().getAppInfoDetail().getAppInstallPackageUrl();
            packageName = app.getAppPackageName();
            versionCode = app.getAppVersionCode();
            appIconUrl = app.getAppLogoIdUrl();
            appName = data.getData().getAppName();
            appSizeNum = app.getAppInstallPackageSize();
        }

        downloadState = ComponentManager.getInstance().getDownloadManager().getIntSetting(packageName, versionCode);
        Log.d(TAG, "getDownLoadAction " + downloadState);
        switch (downloadState) {
            case 3:
                // Looks up the stored file path by app name and installs it. For ads, playVideo is
                // called first.
                String path = ComponentManager.getInstance().getDownloadManager().getStringSetting(appName);
                Log.d(TAG, "getDownLoadAction path " + path);
                if (isAd) ComponentManager.getInstance().getDownloadManager().playVideo(packageName);
                SystemUtils.installApk(this, path);
                downloadProgressBar.setState(104);
                reportDownloadEvent("install", null, null);
                break;
            case 0:
                // States 0, 2 and 4 stop when storage permission is not granted. Otherwise the
                // parameters go to reportPlayCompletion, with the ad's id and key, for ad pages,
                // or to reportPlayProgress for other pages; both calls are tagged "10001" and the
                // detail id.
                if(!SystemUtils.checkStoragePermission(this)){
                    return;
                }
                if (isAd) {
                    ComponentManager.getInstance().getDownloadManager().reportPlayCompletion(downloadUrl, appIconUrl, appName, packageName, appSizeNum, versionCode,  "10001", detailId, appId, key,  this);
                } else {
                    ComponentManager.getInstance().getDownloadManager().reportPlayProgress(downloadUrl, appIconUrl, appName, packageName, appSizeNum, versionCode,  this, "10001", detailId);
                }
                downloadProgressBar.setState(105);
                break;
            case 1:
                // States 1 and 6 pass the app to reportPlayEvent and switch the page to paused at
                // once. Resetting downloadProgress to -1 makes the next progress value post even
                // if it equals the last one.
                ComponentManager.getInstance().getDownloadManager().reportPlayEvent(downloadUrl, appIconUrl, appName, packageName);
                downloadState = 2;
                downloadProgressBar.setText(getString(R.string.base_package_pause));
                downloadProgressBar.setState(103);
                downloadProgress = -1;
                break;
            case 2:
                if(!SystemUtils.checkStoragePermission(this)){
                    return;
                }
                if (isAd) {
                    ComponentManager.getInstance().getDownloadManager().reportPlayCompletion(downloadUrl, appIconUrl, appName, packageName, appSizeNum, versionCode, "10001", detailId, appId, key,  this);
                } else {
                    ComponentManager.getInstance().getDownloadManager().reportPlayProgress(downloadUrl, appIconUrl, appName, packageName, appSizeNum, versionCode,  this, "10001", detailId);
                }
                // From the paused state, the local state moves to 1 and the bar to 102 before any
                // callback arrives.
                downloadState = 1;
                downloadProgressBar.setState(102);
                break;
            case 6:
                ComponentManager.getInstance().getDownloadManager().reportPlayEvent(downloadUrl, appIconUrl, appName, packageName);
                downloadState = 2;
                downloadProgressBar.setText(getString(R.string.base_package_pause));
                downloadProgressBar.setState(103);
                downloadProgress = -1;
                break;
            case 4:
                if(!SystemUtils.checkStoragePermission(this)){
                    return;
                }
                if (isAd) {
                    ComponentManager.getInstance().getDownloadManager().reportPlayCompletion(downloadUrl, appIconUrl, appName, packageName, appSizeNum, versionCode, "10001", detailId, appId, key,  this);
                } else {
                    ComponentManager.getInstance().getDownloadManager().reportPlayProgress(downloadUrl, appIconUrl, appName, packageName, appSizeNum, versionCode,  this, "10001", detailId);
                }
                downloadProgressBar.setState(105);
                break;
            case 5:
                // State 5 opens the installed app: through SdkManager, with the current location
                // and the ad's id and key, for ad pages, or through SystemUtils.launchApp
                // otherwise.
                if (isAd) {
                    MacroInfo macro = new MacroInfo();
                    macro.lat = DeviceInfoUtils.getLatitude();
                    macro.lon = DeviceInfoUtils.getLongitude();
                    SdkManager.getInstance().openAppByPkgName(getApplicationContext(), macro, appId, key, packageName, 1);
                } else {
                    SystemUtils.launchApp(this, packageName);
                }
                downloadProgressBar.setState(106);
                break;
            default:
                break;
        }
    }

    /**
     * Adds with type 107 or cancels with type 109, sending only the resource id and the user's
     * request token.
     */
    public final void requestCollect(boolean addCollect) {
        String reqToken = UCManager.getReqToken(this);
        JsonObject body = new JsonObject();
        body.addProperty("resourceId", detailId);
        Log.i(PackageDetailActivity.class.getSimpleName(), " requsetPackageCollect " + addCollect);
        if (addCollect) {
            ResponseHandler resHandler = new ResponseHandler(107, this);
            HttpManager.getInstance().addResourceCollection(resHandler, reqToken, body);
        } else {
            ResponseHandler resHandler = new ResponseHandler(109, this);
            HttpManager.getInstance().cancelCollection(resHandler, reqToken, body);
        }
    }

    /**
     * The toast is kept in collectToast so the next collect tap can cancel it before sending a new
     * request.
     */
    @Override
    public void onCancelCollect(PackageBaseInfoBean data) {
        if (collectView != null) {
            isCollected = false;
            collectView.setBackgroundResource(R.drawable.base_collect);
            collectToast = Toast.makeText(this, getString(R.string.base_collect_cancel), Toast.LENGTH_SHORT);
            collectToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 500);
            collectToast.show();
        }
    }

    /**
     * Shows the custom score toast inflated from base_score_toast_view and reports a "score" event
     * carrying scoreText.
     */
    @Override
    public void onGameDetail(PackageBaseInfoBean data) {
        scoreToast = new Toast(getApplicationContext());
        View view = getLayoutInflater().inflate(R.layout.base_score_toast_view, null);
        scoreToast.setView(view);
        scoreToast.setDuration(Toast.LENGTH_SHORT);
        scoreToast.setGravity(Gravity.CENTER, 0, 0);
        scoreToast.show();
        reportDownloadEvent("score", null, scoreText);
    }

    /**
     * Download errors go through DownloadHandler; a null message is dropped and sends nothing.
     */
    @Override
    public void onError(String errorMsg) {
        Log.d(TAG, "onComplete " + errorMsg);
        if (errorMsg == null) {
            return;
        }
        Message message = downloadHandler.obtainMessage();
        message.what = UPDATE_DOWNLOAD_ERROR;
        message.obj = errorMsg;
        downloadHandler.sendMessage(message);
    }

    /**
     * Keeps the first non-null response and reports one exposure to SdkManager, with the app list
     * as JSON, the current location, and all size and touch coordinates set to zero. A
     * CONFIRM_DOWNLOAD response continues into the dialog check whether or not it was the first.
     */
    @Override
    public void onDownloadInfo(int requestType, DownloadInfoBean data) {
        if (data == null) {
            return;
        }
        if (downloadInfo == null) {
            downloadInfo = data;
            MacroInfo macroInfo = new MacroInfo();
            macroInfo.lat = DeviceInfoUtils.getLatitude();
            macroInfo.lon = DeviceInfoUtils.getLongitude();
            macroInfo.req_height = 0;
            macroInfo.req_width = 0;
            macroInfo.adv_width = 0;
            macroInfo.adv_height = 0;
            macroInfo.down_x = 0;
            macroInfo.down_y = 0;
            macroInfo.up_x = 0;
            macroInfo.up_y = 0;
            macroInfo.down_offset_x = 0;
            macroInfo.down_offset_y = 0;
            macroInfo.up_offset_x = 0;
            macroInfo.up_offset_y = 0;
            SdkManager.getInstance().exposure(getApplicationContext(), macroInfo, new Gson().toJson(downloadInfo.getApp_list()), 1);
        }
        if (requestType == CONFIRM_DOWNLOAD) {
            showDownloadProtectionDialog();
        }
    }

    /**
     * Stores the user's own score, text and pictures and shows them as a single ContentInfo with
     * count 1, apart from the counts 2 and 3 that onComments uses.
     */
    @Override
    public void onScoreContent(PackageScoreContentBean data) {
        if (data != null && data.getData() != null) {
            userScore = data.getData().getScoreValue();
            userComment = data.getData().getContent();
            commentPictures = data.getData().getPictureUrlList();
            ContentInfo info = new ContentInfo();
            info.setName(data.getData().getCreateId());
            info.setUrl(data.getData().getUserInfo().getUserLogoUrl());
            info.setIconUrl(data.getData().getUserInfo().getUserName());
            info.setType(data.getData().getScoreValue());
            info.setDesc(data.getData().getContent());
            info.setStatus(data.getData().getTotal());
            info.setUpdateTime(data.getData().getCreateTime());
            info.setSize(data.getData().getLastUpdateTime());
            info.setTags(data.getData().getPictureUrlList());
            info.setCount(1);
            if (commentScoreView != null) {
                commentScoreView.setCommentScore(info);
            }
        }
    }

    /**
     * Only updates userScore; nothing is redrawn.
     */
    @Override
    public void onScore(PackageScoreBean data) {
        if (data != null && data.getData() != null) {
            userScore = data.getData().getScoreValue();
        }
    }

    /**
     * After a successful save, the success toast shows and both comment requests reload. scoreText
     * is then parsed as an integer, so it must hold digits only; for example, "8" gives 8, while
     * other text throws NumberFormatException.
     */
    @Override
    public void onPackageBaseInfo(PackageBaseInfoBean data) {
        Log.d(TAG, " addPackageScoreContentSuccess data " + data);
        if (emojiView != null) {
            emojiView.showResultToast(1, null);
        }
        loadMyComment();
        loadCommentList();
        userScore = Integer.valueOf(scoreText);
        reportCommentEvent(isScoreEdit, scoreText);
    }

    /**
     * Same toast handling as onCancelCollect, plus a "collection" event report.
     */
    @Override
    public void onAddCollect(PackageBaseInfoBean data) {
        if (collectView != null) {
            isCollected = true;
            collectView.setBackgroundResource(R.drawable.base_collected);
            collectToast = Toast.makeText(this, getString(R.string.base_collect_ok), Toast.LENGTH_SHORT);
            collectToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 500);
            collectToast.show();

            reportDownloadEvent("collection", null, null);
        }
    }

    /**
     * Events go out only for app type "10001" or BaseEmojiView.defaultAppId, and any other type logs
     * nothing. A non-null score is sent in place of the type flag, and extraFlag adds one more flag.
     */
    public final void reportDownloadEvent(String type, String extraFlag, String score) {
        // Callers must run after onDetail has stored detailBean; a bean without data returns
        // without logging.
        if (detailBean.getData() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("resourceId", detailId);
        params.put("appname", detailBean.getData().getAppName());
        if (detailBean.getData().getAppType().equals("10001")) {
            if (extraFlag != null) {
                params.put(extraFlag, "1");
            }
            if (score != null) {
                params.put("score", score);
            } else {
                params.put(type, "1");
            }
            EventUtils.logEventWithParams("100010", "用户下载应用类别APP", params);
        } else if (detailBean.getData().getAppType().equals(BaseEmojiView.defaultAppId)) {
            if (extraFlag != null) {
                params.put(extraFlag, "1");
            }
            if (score != null) {
                params.put("score", score);
            } else {
                params.put(type, "1");
            }
            EventUtils.logEventWithParams("100011", "用户下载游戏类别APP", params);
        }
    }

    /**
     * Uses the same two event ids as reportDownloadEvent. The score is added for either type when
     * present, and the flag becomes "firstcomment" when true or "editcomment" when false.
     */
    public final void reportCommentEvent(boolean isFistComment, String score) {
        if (detailBean.getData() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("resourceId", detailId);
        params.put("appname", detailBean.getData().getAppName());
        if (score != null) {
            params.put("score", score);
        }
        if (detailBean.getData().getAppType().equals("10001")) {
            if (isFistComment) {
                params.put("firstcomment", "1");
            } else {
                params.put("editcomment", "1");
            }
            EventUtils.logEventWithParams("100010", "用户下载应用类别APP", params);
        } else if (detailBean.getData().getAppType().equals(BaseEmojiView.defaultAppId)) {
            if (isFistComment) {
                params.put("firstcomment", "1");
            } else {
                params.put("editcomment", "1");
            }
            EventUtils.logEventWithParams("100011", "用户下载游戏类别APP", params);
        }
    }

    /**
     * Ignored when finishing or when the comment view is missing. Each item gets count 3 except
     * the first, which is set to 2, and every item carries the list total as its status.
     */
    @Override
    public void onComments(PackageCommentsInfoBean data) {
        if (data != null && data.getData() != null && data.getData().getList() != null) {
            if (isFinishing()) {
                return;
            }
            if (commentScoreView == null) {
                return;
            }
            ArrayList<ContentInfo> infos = new ArrayList<>();
            for (PackageCommentsInfoBean.DataBean.ListBean bean : data.getData().getList()) {
                ContentInfo info = new ContentInfo();
                info.setName(bean.getCreateId());
                info.setUrl(bean.getUserInfo().getUserLogoUrl());
                info.setIconUrl(bean.getUserInfo().getUserName());
                info.setType(bean.getScoreValue());
                info.setDesc(bean.getContent());
                info.setStatus(data.getData().getTotal());
                info.setUpdateTime(bean.getCreateTime());
                info.setSize(bean.getLastUpdateTime());
                info.setTags(bean.getPictureUrlList());
                info.setCount(3);
                infos.add(info);
            }
            if (infos.size() > 0 && infos.get(0) != null) {
                infos.get(0).setCount(2);
            }
            commentScoreView.setDatas(infos);
        }
    }

    /**
     * Saves with type 114, so a failure comes back to onError with that type and shows the failure
     * toast.
     */
    public final void submitCommentRequest(String reqToken, JsonObject body) {
        ResponseHandler resHandler = new ResponseHandler(114, this);
        HttpManager.getInstance().saveComment(resHandler, reqToken, body);
    }

    /**
     * Consecutive identical values are forwarded once, so 30.0 followed by 30.0 posts a single
     * message. The field is updated on every call.
     */
    @Override
    public void onProgress(float progress) {
        if (downloadProgress != progress) {
            Log.d(TAG, "onProgress " + progress + "mCurrentProgress " + downloadProgress);
            Message message = downloadHandler.obtainMessage();
            message.what = UPDATE_DOWNLOAD_PROGRESS;
            Bundle bundle = new Bundle();
            bundle.putFloat("progress", progress);
            message.setData(bundle);
            downloadHandler.sendMessage(message);
        }
        downloadProgress = progress;

    }

}

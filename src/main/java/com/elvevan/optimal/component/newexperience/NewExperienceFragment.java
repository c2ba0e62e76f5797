/*
 * Hosts a vertical list of layout-driven content with inline videos, and moves it between loading,
 * error, empty and content states. onCreateView finds the views, creates the video manager and
 * registers a connectivity receiver. onViewCreated then builds the adapter and sends the layout
 * request, whose reply arrives through the PackageCallback methods onLayout or onError. The inner
 * video manager tracks the visible, current, previous and nearest players and starts at most one
 * per pass; scroll idle, content refresh and tab visibility all lead into autoPlayVideo. Time
 * spent on the tab, from resume or show to pause or hide, is logged once it reaches two seconds.
 */
package com.elvevan.optimal.component.newexperience;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.widget.PullRefreshLayout;
import com.elvevan.component.basecomponent.BaseFragment;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.videoplayer.JZUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.optimal.component.newexperience.adapter.NewExperienceContentAdapter;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * classDesc: 5G新用法首页
 */

public class NewExperienceFragment extends BaseFragment implements PackageCallback {

    /**
     * Paging offset, which the pull-to-refresh listener resets to 0 together with page.
     */
    public int pageOffset = 0;

    /**
     * Current page, 1 for the first; the loading-check handler acts only while it is 1, and
     * pull-to-refresh sets it back to 1.
     */
    public int page = 1;

    /**
     * elapsedRealtime in ms when the tab was last resumed or shown; 0 means no start was recorded,
     * and then no duration is logged.
     */
    public long resumeTimestamp = 0;

    /**
     * Last value passed to setUserVisibleHint; onPause logs tab duration only while it is true.
     */
    public boolean userVisible = false;

    public RecyclerView recyclerView;

    public NetworkDataStateView networkDataStateView;

    public PullRefreshLayout refreshLayout;

    public NewExperienceContentAdapter contentAdapter;

    /**
     * Created in onCreateView; callers null-check it because visibility and lifecycle callbacks
     * may arrive before it exists.
     */
    public VideoPlayManager videoManager;

    /**
     * Updates wifiConnected on each connectivity broadcast; it is registered in onCreateView and
     * unregistered in onDestroyView, and those two calls must stay paired.
     */
    public BroadcastReceiver networkReceiver = new NetworkChangeReceiver();

    /**
     * Wifi state, read at registration and on each connectivity change; when the preference value
     * is 2 it decides whether auto-play is allowed.
     */
    public boolean wifiConnected;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_experience_fragment, container, false);
        initViews(view);
        // The manager must exist before scrolling or visibility changes call autoPlayVideo, which
        // otherwise returns early.
        videoManager = new VideoPlayManager();
        registerNetworkReceiver();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 释放资源
        Jzvd.releaseAllVideos();
        // Pairs with the registration made in onCreateView.
        unregisterNetworkReceiver();
        // A refresh still due would auto-play in a tab that has no view or context left.
        if (contentAdapter != null) {
            contentAdapter.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(userVisible) {
            long currentTime = SystemClock.elapsedRealtime();
            // The cast applies to the millisecond difference before integer division: resumed at
            // 10000 and paused at 15500 gives 5500 / 1000 = 5 seconds.
            int elapsedSeconds = (int) (currentTime - resumeTimestamp) / 1000;
            // A visit under 2 seconds, or one with no recorded start, logs nothing, and this
            // return also comes before the video pausing below.
            if (resumeTimestamp <= 0 || elapsedSeconds < 2) {
                return;
            }
            if (elapsedSeconds > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("tabduration", String.valueOf(elapsedSeconds));
                EventUtils.logEventWithParams("100005",
                        "\u8bbf\u95ee\"5G\u65b0\u7528\u6cd5\"tab\u9875", params);
                // Restarts the timer so that a later hide does not count this interval again.
                resumeTimestamp = SystemClock.elapsedRealtime();
            }
        }
        if (null != videoManager) {
            // Clears the foreground flag on every collected visible player, then pauses the
            // current one.
            videoManager.setVideosForeground(false);
        }
        pauseVideoPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != videoManager) {
            videoManager.setVideosForeground(true);
        }
        if (contentAdapter != null) {
            // Rebinds every row when the fragment returns to the foreground.
            contentAdapter.notifyDataSetChanged();
        }
        // Starts the tab-duration timer that onPause and setUserVisibleHint(false) read.
        resumeTimestamp = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != videoManager) {
            videoManager.setVideosForeground(false);
        }
        pauseVideoPlayback();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views were found in onCreateView, so the state view can switch to loading before any
        // data exists.
        showLoadingState();

        contentAdapter = new NewExperienceContentAdapter(getContext());
        // The listener sends each adapter content refresh to autoPlayVideo.
        contentAdapter.setCallback(new NewExperienceContentListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(contentAdapter);
        // 为RecyclerView设置滚动监听，用于滚动停止时播放视频
        recyclerView.addOnScrollListener(new NewExperienceScrollListener(this));
        // The layout request goes out last, after the adapter and listeners are in place, because
        // its reply arrives through onLayout or onError.
        requestLayout();
    }

    public final void initViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.networkDataStateView = (NetworkDataStateView) view.findViewById(R.id.network_data_state_view);
        this.refreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh resets paging and schedules the delayed loading check instead of
        // requesting the layout itself.
        refreshLayout.setOnRefreshListener(new NewExperienceRefreshListener(this));
    }
    /**
     * 检测是否超过网络请求超时时间
     */
    private static final int MSG_REFRESH_MODEL_TITLE = 0x0;
    /**
     * Handler for the delayed loading check; its message uses the what-value
     * MSG_REFRESH_MODEL_TITLE.
     */
    public Handler mHandler = new ExperienceHandler(this);

    /**
     * Handles the delayed loading check; it does nothing once the weakly held fragment has been
     * collected.
     */
    class ExperienceHandler extends Handler{
        private final WeakReference<NewExperienceFragment> mActivity;

        public ExperienceHandler(NewExperienceFragment activity) {
            mActivity = new WeakReference<NewExperienceFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtils.debug("NewExperienceFragmentscheduleLoadingCheck..handleMessage" +  ((page == 1)
                    && mHandler.hasMessages(MSG_REFRESH_MODEL_TITLE)));
            NewExperienceFragment outer = mActivity.get();
            if (outer != null) {
                switch (msg.what) {
                    case MSG_REFRESH_MODEL_TITLE:
                        // refreshEmptyState runs only when page is 1 and another message of this
                        // kind is still queued, and that queued message is then removed.
                        if (page == 1 && mHandler.hasMessages(MSG_REFRESH_MODEL_TITLE)) {
                            refreshEmptyState();
                            mHandler.removeMessages(MSG_REFRESH_MODEL_TITLE);
                        }
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    public final void scheduleLoadingCheck() {
        // At most one check is queued at a time; a call made while one is pending does nothing, so
        // repeated refreshes do not stack checks.
        if (!mHandler.hasMessages(MSG_REFRESH_MODEL_TITLE)) {
            Message msg = Message.obtain();
            msg.what = MSG_REFRESH_MODEL_TITLE;
            // Delay in milliseconds before the handler looks at the list again.
            mHandler.sendMessageDelayed(msg, 2000);
        }
    }

    public final void showLoadingState() {
        // Passes the state flags (true, false, false, true), hides the list and stops the refresh
        // spinner while loading.
        networkDataStateView.updateState(true, false, false, true);
        networkDataStateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 刷新空布局状态
     */
    public final void refreshEmptyState() {
        // Skipped when the fragment is detached or the adapter does not exist yet.
        if (!isDetached() && contentAdapter != null) {
            // A non-empty adapter shows the list; an empty one shows the state view with its retry
            // action set to retryListener, which sends the layout request again.
            if (contentAdapter.getItems().size() > 0) {
                networkDataStateView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
            } else {
                networkDataStateView.updateState(false, true, false, false);
                networkDataStateView.setReconnectAction(true, retryListener);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public final void showErrorState() {
        // Passes (false, true, false, true), which differs from the empty state only in its last
        // flag; it also stops the spinner, and retry sends the layout request again.
        networkDataStateView.updateState(false, true, false, true);
        networkDataStateView.setReconnectAction(true, retryListener);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    public final void showContentState() {
        // Passes (false, true, true, true) with no retry action and shows the list.
        networkDataStateView.updateState(false, true, true, true);
        networkDataStateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for onPause, which logs duration only while this is true.
        userVisible = isVisibleToUser;
        if (null != videoManager) {
            videoManager.setVideosForeground(isVisibleToUser);
        }
        if (isVisibleToUser) {
            // Playback selection runs first and then the timer restarts; autoPlayVideo itself
            // returns early unless the hint is true.
            autoPlayVideo();
            resumeTimestamp = SystemClock.elapsedRealtime();
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }
        } else {
            pauseVideoPlayback();
            long currentTime = SystemClock.elapsedRealtime();
            int elapsedSeconds = (int) (currentTime - resumeTimestamp) / 1000;
            // Same rule as onPause: under 2 seconds or no recorded start logs nothing, but unlike
            // onPause the timer is not restarted here.
            if (resumeTimestamp > 0 && elapsedSeconds >= 2) {
                if (elapsedSeconds > 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("tabduration", String.valueOf(elapsedSeconds));
                    EventUtils.logEventWithParams("100005",
                            "\u8bbf\u95ee\"5G\u65b0\u7528\u6cd5\"tab\u9875", params);
                }
            }
        }
    }

    /**
     * 视频播放管理器
     * 支持同一时间一个视频播放
     * 与滚动事件及滚动停滞事件结合，做到滚动停止时恰好显示一个播放视频
     */
    private class VideoPlayManager {
        // 最靠近屏幕中央的一个播放视频
        public Jzvd nearestVideo;
        // 当前视频
        public Jzvd currentVideo;
        // 上一个视频
        public Jzvd previousVideo;
        // 当前屏幕中可见的所有视频
        public ArrayList<Jzvd> visibleVideos = new ArrayList<>();
        // 屏幕中第一个可见条目位置
        public int firstVisible;
        // 屏幕中最后一个可见条目位置
        public int lastVisible;

        /**
         * Reads the home_recommend preference: 1 allows auto-play at any time, 2 allows it only
         * while wifiConnected, and any other value, including the default 0, does not allow it.
         */
        public final boolean canAutoPlay() { // 无wifi不自动播放
            return (PrefUtils.getIntPref("home_recommend", 0, getContext())
                    == 1) ||
                    ((PrefUtils.getIntPref("home_recommend", 0, getContext())
                            == 2) && (wifiConnected));
        }

        /**
         * 以当前播放器为起点，重新收集可见视频并更新播放状态
         */
        public final void refreshPlayback() {
            // Uses the player library's global current player as the starting point before
            // collecting and selecting.
            currentVideo = Jzvd.CURRENT_JZVD;
            collectVisibleVideos();
            updatePlayback();
        }

        public final void pauseCurrentVideo() {
            if (currentVideo != null) {
                currentVideo.pauseVideo();
            }
            // If the global current player is a different one and is among the visible ones, it is
            // taken as current and paused too, so both end up paused.
            if (Jzvd.CURRENT_JZVD != null && currentVideo != Jzvd.CURRENT_JZVD
                    && visibleVideos.contains((Jzvd.CURRENT_JZVD))) {
                currentVideo = Jzvd.CURRENT_JZVD;
                currentVideo.pauseVideo();
            }
            // The paused player is kept so that updatePlayback can restart it first while it is
            // still collected.
            previousVideo = currentVideo;
        }

        /**
         * 根据当前可见视频更新播放状态，同一时间只播放一个视频
         */
        public final void updatePlayback() {
            // Window position of the list, shared by every isViewInRange check in this pass.
            int[] recyclerViewLoc = new int[2];
            recyclerView.getLocationInWindow(recyclerViewLoc);
            // A current player that has left the collected set is paused and replaced by the first
            // visible player in state 5, or by null if none is.
            if (!this.visibleVideos.contains(currentVideo)) {
                if (null != currentVideo) {
                    currentVideo.pauseVideo();
                }
                currentVideo = null;
                for (Jzvd video : this.visibleVideos) {
                    if (video.state == 5) {
                        currentVideo = video;
                        break;
                    }
                }
            }
            // Previous and nearest players that are no longer collected are paused and dropped.
            if (!visibleVideos.contains(previousVideo)) {
                if (null != previousVideo) {
                    previousVideo.pauseVideo();
                }
                previousVideo = null;
            }
            if (!visibleVideos.contains(nearestVideo)) {
                if (null != nearestVideo) {
                    nearestVideo.pauseVideo();
                }
                nearestVideo = null;
            }
            // Priority order is the previous player, then the current one, then the nearest; each
            // is started by clicking its start button when it is not in state 4, 3 or 1 and
            // isViewInRange is false for it, and the pass ends there.
            if (previousVideo != null && previousVideo != currentVideo
                    && previousVideo.state != 4
                    && previousVideo.state != 3
                    && previousVideo.state != 1
                    && !isViewInRange(previousVideo, recyclerViewLoc)) {
                previousVideo.startButton.performClick();
                return;
            }
            if (currentVideo != null
                    && currentVideo.state != 4
                    && currentVideo.state != 3
                    && currentVideo.state != 1
                    && !isViewInRange(currentVideo, recyclerViewLoc)) {
                currentVideo.startButton.performClick();
                return;
            }
            //默认播放屏幕中间位置的视频
            if (currentVideo == null
                    || isViewInRange(currentVideo, recyclerViewLoc)) {
                if (nearestVideo != null && nearestVideo != currentVideo) {
                    if (!isViewInRange(nearestVideo, recyclerViewLoc)
                            && nearestVideo.state != 4
                            && nearestVideo.state != 1
                            && nearestVideo.state != 3) {
                        nearestVideo.startButton.performClick();
                        return;
                    }
                }
                //不允许同时播放多个
                for (Jzvd videoView : this.visibleVideos) {
                    if (isViewInRange(videoView, recyclerViewLoc)) {     //暂停出屏幕范围的视频
                        videoView.pauseVideo();
                    } else {      //可见视频只播放一个
                        // The first video with isViewInRange false ends the pass. It returns
                        // without starting anything if the current player is in state 4, 3 or 1
                        // with isViewInRange false; otherwise it starts that video unless the
                        // video is itself in state 4, 1 or 3.
                        if (currentVideo != null
                                && (currentVideo.state == 4
                                || currentVideo.state == 3
                                || currentVideo.state == 1) && !isViewInRange(currentVideo, recyclerViewLoc)) {
                            return;
                        } else if (videoView.state != 4 &&
                        			videoView.state != 1 &&
                        			videoView.state != 3) {
                            videoView.startButton.performClick();
                        }
                        return;
                    }
                }
            }
        }

        /**
         * True when the child's top has moved at least a third of its height above the list's top,
         * or when its top plus two thirds of its height reaches the list's bottom. Example: list
         * top 200, list height 1000, child height 300 gives true for a child top of 100 or less,
         * or 1000 or more.
         */
        public final boolean isViewInRange(View child, int[] recyclerViewLoc) {
            int[] childLoc = new int[2];
            child.getLocationInWindow(childLoc);
            if (recyclerViewLoc[1] - childLoc[1] >= child.getHeight() / 3
                    || childLoc[1] + child.getHeight() * 2 / 3 >= recyclerViewLoc[1] + recyclerView.getHeight()
                    ) {    //如果视频上移已经超过1/3边界或者距离底部1/3也是
                return true;
            }
            return false;
        }

        public final void collectVisibleVideos() {
            LinearLayoutManager layoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();

            // These positions come from the layout manager, which must be the LinearLayoutManager
            // set in onViewCreated for the cast to hold.
            firstVisible = layoutManager.findFirstVisibleItemPosition();
            lastVisible = layoutManager.findLastVisibleItemPosition();

            // Old entries lose the foreground flag before the list is cleared, and the rebuilt
            // list gets it back at the end.
            setVideosForeground(false);
            visibleVideos.clear();
            // Reference height is half the larger screen dimension plus twice the status bar
            // height; for example 1920 and 60 give 960 + 120 = 1080.
            int recyclerViewCenterH =  SystemUtils.getScreenMaxSize(getContext()) / 2
                    + SystemUtils.getStatusBarHeight(getContext()) * 2;

            for (int i = firstVisible; i <= lastVisible; i++) {
                if (layoutManager.findViewByPosition(i) instanceof AdModuleService.VideoPlayerView) {
                    AdModuleService.VideoPlayerView playerView = (AdModuleService.VideoPlayerView) (layoutManager.findViewByPosition(i));
                    // Only players that report isVideoPlaying are collected and compared for
                    // nearest; nearestVideo is not reset here, so the earlier choice stays a
                    // candidate until updatePlayback drops it.
                    if (playerView.isVideoPlaying()) {
                        visibleVideos.add(playerView.getVideoView());
                        chooseNearestVideo(playerView.getVideoView(), recyclerViewCenterH);
                    }
                }            }
            setVideosForeground(true);
        }

        /**
         * 择出离屏幕中心最近的一个视频
         */
        public final void chooseNearestVideo(Jzvd videoView, int recyclerViewCenterH) {
            // Distance runs from the reference height to the video's vertical centre on screen: a
            // top of 800 and height of 400 against 1080 gives |1080 - 800 - 200| = 80.
            if (videoView == null) {
                return;
            }
            int[] videoViewLoc = new int[2];
            videoView.getLocationOnScreen(videoViewLoc);
            int distanceFromRecyclerViewCenter =
                    Math.abs(recyclerViewCenterH - videoViewLoc[1] - videoView.getHeight() / 2);
            if (nearestVideo == null) {
                nearestVideo = videoView;
            } else if (nearestVideo != videoView) {
                int[] nearestVideoViewLoc = new int[2];
                nearestVideo.getLocationOnScreen(nearestVideoViewLoc);
                int distanceFromRecyclerViewCenterNow =
                        Math.abs(recyclerViewCenterH - nearestVideoViewLoc[1] - videoView.getHeight() / 2);

                // The new video replaces the stored one only when it is strictly closer, so on a
                // tie the earlier choice stays.
                if (distanceFromRecyclerViewCenter < distanceFromRecyclerViewCenterNow) {
                    nearestVideo = videoView;
                }
            }
        }

        public final void setVideosForeground(boolean isForeground) {
            // Does nothing when the list is empty.
            if (visibleVideos != null && visibleVideos.size() > 0) {
                for (Jzvd videoView : visibleVideos) {
                    videoView.isForeground = isForeground;
                }
            }
        }


    }

    @Override
    public void onCancelCollect(PackageBaseInfoBean packageBaseInfoBean) {

    }

    @Override
    public void onAddCollect(PackageBaseInfoBean packageBaseInfoBean) {

    }

    @Override
    public void onError(String url, int requestCode) {
        // A failed request falls back to the empty or content state, depending on what the adapter
        // already holds.
        refreshEmptyState();
    }

    /**
     * 请求布局
     */
    public final void requestLayout() {
        // No request is sent once the fragment is detached.
        if (isDetached()) {
            return;
        }

        // The response handler is given request code 100 and this fragment as its callback.
        ResponseHandler callback = new ResponseHandler(100, this);
        HttpManager.getInstance().loadBusinessLayout(callback);
    }

    @Override
    public void onPackageBaseInfo(PackageBaseInfoBean packageBaseInfoBean) {

    }

    @Override
    public void onLayout(final PackageLayoutBean packageLayoutBean) {
        // A detached fragment or a null body shows the error state with retry.
        if (isDetached() || packageLayoutBean == null) {
            showErrorState();
        } else {
            // The layout type string is comma-separated; the number of ad positions requested is
            // one per four entries plus one, so 9 entries give 9 / 4 + 1 = 3.
            String[] methods = packageLayoutBean.getData().getLayoutTypeArray().split(",");
            final ArrayList resources = new ArrayList<>();
            // The item builder receives this fragment, an empty list, the layout types and the
            // resource list, and is passed to the ad loader as its callback.
            ComponentManager.getInstance().getModuleService().loadAdsByPosition(getContext(), (methods.length / 4 ) + 1, new ExperienceItemBuilder(this, resources, methods, packageLayoutBean.getData().getLayoutResourceList()));
        }
    }

    @Override
    public void onDetail(PackageDetailBean packageDetailBean) {

    }

    @Override
    public void onScore(PackageScoreBean packageScoreBean) {

    }

    @Override
    public void onGameDetail(PackageBaseInfoBean packageBaseInfoBean) {

    }

    @Override
    public void onScoreContent(PackageScoreContentBean packageScoreContentBean) {

    }

    @Override
    public void onComments(PackageCommentsInfoBean packageCommentsInfoBean) {

    }

    @Override
    public void onDownloadInfo(int apkStatus, DownloadInfoBean downloadInfoBean) {

    }

    @Override
    public void onCollect(PackageCollectBean packageCollectBean) {

    }



    public void autoPlayVideo() {
        // Does nothing while the tab is hidden or before the manager exists.
        if (!getUserVisibleHint()) {
            return;
        }
        if (null == videoManager) {
            return;
        }
        // When auto-play is allowed, selection runs from the global current player.
        if (videoManager.canAutoPlay()) {
            videoManager.refreshPlayback();
        } else {
            // When auto-play is not allowed, a player already in progress is paused if
            // isViewInRange is true for it; with no such player only the visible set is rebuilt.
            if (null != Jzvd.CURRENT_JZVD) {
                videoManager.collectVisibleVideos();
                videoManager.currentVideo = Jzvd.CURRENT_JZVD;
                int[] recyclerViewLoc = new int[2];
                recyclerView.getLocationInWindow(recyclerViewLoc);
                if (videoManager.isViewInRange(
                        videoManager.currentVideo, recyclerViewLoc)) {
                    pauseVideoPlayback();
                }
            } else {
                videoManager.collectVisibleVideos();
            }
        }
    }

    public final void registerNetworkReceiver() {
        // Sets wifiConnected before the first broadcast arrives.
        wifiConnected = JZUtils.isWifiConnected(getContext());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Uses the fragment's context, so this must run while attached; onDestroyView unregisters
        // it.
        getContext().registerReceiver(networkReceiver, filter);
    }

    public final void unregisterNetworkReceiver() {
        getContext().unregisterReceiver(networkReceiver);
    }

    // 网络状态更改广播接收器
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-reads the wifi state through the fragment's context instead of reading the
            // broadcast's extras.
            wifiConnected = JZUtils.isWifiConnected(getContext());
        }
    }

    public View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retry from the error or empty state sends the layout request again.
            requestLayout();
        }
    };

    public void pauseVideoPlayback() {
        // The null check lets lifecycle and visibility callbacks call this before the manager
        // exists.
        if (null != videoManager) {
            videoManager.pauseCurrentVideo();
        }
    }
}

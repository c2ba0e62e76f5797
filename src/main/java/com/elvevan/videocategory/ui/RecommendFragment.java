/*
 * Shows a vertical feed of banner, video pages and a load-more footer, filled by requests sent
 * through CmdcNetClient and by MessageEvents that doEventBusMessage handles on the main thread.
 * onCreateView builds the views, registers with EventBus and asks for the device's layout. Layout
 * messages parse any span config and call loadFirstPage, and page-list messages go through
 * renderPageList, which loads ads before PageDataCallback builds the rows. Paging and refresh
 * state is shared with listener classes in the package through the static accessors.
 * VideoPlayHelper marks on-screen players as foreground, and lifecycle callbacks pause the current
 * player and log how long the tab was shown.
 */
package com.elvevan.videocategory.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.widget.PullRefreshLayout;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.videocategory.PageListHolder;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.VideoLayout;
import com.elvevan.videocategory.adapter.VideoContentAdapter;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.net.tvbean.RequestPageListBean;
import com.elvevan.videocategory.net.tvbean.VideoLayoutBean;
import com.elvevan.videocategory.widget.RefreshSettings;
import com.elvevan.videocategory.widget.SingleVideoView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends Fragment {

    public RecyclerView contentRecyclerView;
    public NetworkDataStateView networkStateView;
    public PullRefreshLayout refreshLayout;
    public VideoContentAdapter contentAdapter;
    /**
     * Created in onCreateView; lifecycle and visibility callbacks check it for null because they
     * can run before that.
     */
    public RecommendFragment.VideoPlayHelper videoPlayHelper;
    public Object cacheBannerData = null;//缓存的轮播数据
    /**
     * While true, the next ContentListUri message stops the pull-refresh spinner and clears this
     * flag; if that reply failed, nothing else is changed.
     */
    public boolean refreshState = false;//刷新
    /**
     * When true, a failed page-1 reply shows the footer retry instead of the full-page retry
     * state; a reply that gets past the refresh check clears it.
     */
    public boolean reuestIOStateForRefresh = false; //刷新请求错误
    /**
     * totalPage and loadCurrPage are taken from each successful page reply (getPages and
     * getPageNum); loadFirstPage resets loadCurrPage to 1 before requesting.
     */
    public int totalPage = 0;
    public int loadCurrPage = 1;
    //页面耗时跟踪
    public long tabStartPageTime = 0;//当前页开始计数点
    public boolean currentPageVisible = false;//是否显示(是否为手机端当前显示)
    /**
     * Read and changed only through the static accessors below.
     */
    public int lastReportedPage = 0;

    /**
     * Given to networkStateView as its reconnect action when a load ends without data.
     */
    public View.OnClickListener retryClickListener = new RefreshClickListener(this);

    /**
     * 加载更多失败后底部的重试点击
     */
    public View.OnClickListener refreshAction = new LoadMoreClickListener(this);

    public Handler mUiHandler = new RecommendHandler(this);

    /**
     * Starts at 1 and is read and changed only through the static accessors.
     */
    public int requestPage = 1;

    // 供同包的监听类访问
    public static Handler getUiHandler(RecommendFragment fragment) {
        return fragment.mUiHandler;
    }

    public static int getRequestPage(RecommendFragment fragment) {
        return fragment.requestPage;
    }

    /**
     * Post-increment: it returns the value before the increment, e.g. requestPage 3 returns 3 and
     * leaves 4.
     */
    public static int incrementRequestPage(RecommendFragment fragment) {
        return fragment.requestPage++;
    }

    public static VideoPlayHelper getVideoPlayHelper(RecommendFragment fragment) {
        return fragment.videoPlayHelper;
    }

    public static RecyclerView getContentRecyclerView(RecommendFragment fragment) {
        return fragment.contentRecyclerView;
    }

    public static boolean isCurrentPageVisible(RecommendFragment fragment) {
        return fragment.currentPageVisible;
    }

    public static boolean isReuestIOStateForRefresh(RecommendFragment fragment) {
        return fragment.reuestIOStateForRefresh;
    }

    public static int getLoadCurrPage(RecommendFragment fragment) {
        return fragment.loadCurrPage;
    }

    public static int getTotalPage(RecommendFragment fragment) {
        return fragment.totalPage;
    }

    public static int getLastReportedPage(RecommendFragment fragment) {
        return fragment.lastReportedPage;
    }

    /**
     * Same post-increment rule: 2 is returned and 3 is stored.
     */
    public static int incrementLastReportedPage(RecommendFragment fragment) {
        return fragment.lastReportedPage++;
    }

    /**
     * Each setter returns the value it stored.
     */
    public static int setRequestPage(RecommendFragment fragment, int requestPage) {
        fragment.requestPage = requestPage;
        return requestPage;
    }

    public static boolean setRefreshState(RecommendFragment fragment, boolean refreshState) {
        fragment.refreshState = refreshState;
        return refreshState;
    }

    public static void doLoadFirstPage(RecommendFragment fragment, boolean showLoading) {
        fragment.loadFirstPage(showLoading);
    }

    public static void doShowLoadState(RecommendFragment fragment, boolean isLoading, boolean isError) {
        fragment.showLoadState(isLoading, isError);
    }

    public static int setLastReportedPage(RecommendFragment fragment, int lastReportedPage) {
        fragment.lastReportedPage = lastReportedPage;
        return lastReportedPage;
    }

    public static void doUpdateRefreshFooter(RecommendFragment fragment, boolean visible, boolean loading, boolean needClear) {
        fragment.updateRefreshFooter(visible, loading, needClear);
    }

    public static boolean setReuestIOStateForRefresh(RecommendFragment fragment, boolean reuestIOStateForRefresh) {
        fragment.reuestIOStateForRefresh = reuestIOStateForRefresh;
        return reuestIOStateForRefresh;
    }

    public static void doRequestPageList(RecommendFragment fragment, int requestPageNO, int requestSpanCount) {
        fragment.requestPageList(requestPageNO, requestSpanCount);
    }

    /**
     * Runs on the main thread for each MessageEvent posted while this fragment is registered, and
     * branches on the message type; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doEventBusMessage(MessageEvent messageEvent) {
        Log.d(RecommendFragment.class.getSimpleName(), "doEventBusMessage begin " + messageEvent);
        // A successful layout reply parses the comma-separated span config from position 0 when
        // one is present and then loads page 1; a failed one shows the retry state.
        if (TextUtils.equals(MessageEventType.VideoLayout, messageEvent.getMessage())) {
            if (messageEvent.getNetStatus()) {
                if(messageEvent.getObject() instanceof VideoLayoutBean){
                    VideoLayoutBean modelLayout = (VideoLayoutBean) messageEvent.getObject();
                    if (modelLayout.getData().getLayoutTypeArray()!=null){
                        VideoLayout.parseSpanConfig(modelLayout.getData().getLayoutTypeArray().split(","),0);
                    }
                }
                loadFirstPage(false);
            } else {
                showLoadState(false, false);
            }
        } else if (TextUtils.equals(MessageEventType.ContentListUri, messageEvent.getMessage())) {
            // A reply to a pull-refresh ends the spinner. A failed one is dropped here, so the
            // list already shown stays as it is.
            if (refreshState) {
                refreshState = false;
                refreshLayout.setRefreshing(false);
                //来自下拉刷新
                if (!messageEvent.getNetStatus()) {
                    return;
                }
            }
            if (!messageEvent.getNetStatus()) {
                //加载失败和第一次加载失败
                if (loadCurrPage == 1 && !reuestIOStateForRefresh) {
                    showLoadState(false, false);
                } else {
                    reuestIOStateForRefresh = false;
                    updateRefreshFooter(true, true, true);
                }
                return;
            }
            if (reuestIOStateForRefresh) {
                reuestIOStateForRefresh = false;
            }
            //获取视频列表并加载完毕
            PageListBean pageFeeds = (PageListBean) messageEvent.getObject();
            totalPage = pageFeeds.getData().getPages();
            loadCurrPage = pageFeeds.getData().getPageNum();
            Log.i(RecommendFragment.class.getSimpleName(), " doEventBusMessage mTotalPage " +
                    totalPage + "mLoadCurrPage " + loadCurrPage);
            // Rendering waits until initViews has set the list view.
            if (contentRecyclerView != null) {
                renderPageList(pageFeeds);
                // The footer stays available while pages remain: totalPage 5 with loadCurrPage 2
                // shows it, while 5 of 5 hides it.
                updateRefreshFooter(totalPage != loadCurrPage, false, false);
            }
        } else if (TextUtils.equals(MessageEventType.BannerUri, messageEvent.getMessage())) {
            if (contentRecyclerView != null) {
                contentAdapter.updateBanner(getActivity(), messageEvent.getObject());
            }
        } else if (TextUtils.equals(MessageEventType.VideoModelLayout, messageEvent.getMessage())) {
            // A failed model-layout reply still loads page 1, using whatever span config
            // VideoLayout already holds.
            if (!messageEvent.getNetStatus()) {
                loadFirstPage(false);
            } else {
                if(messageEvent.getObject() instanceof VideoLayoutBean){
                    VideoLayoutBean modelLayout = (VideoLayoutBean) messageEvent.getObject();
                    if (modelLayout.getData().getLayoutTypeArray()!=null){
                        VideoLayout.parseSpanConfig(modelLayout.getData().getLayoutTypeArray().split(","),0);
                    }
                }
                loadFirstPage(false);
            }
        }
    }

    /**
     * Sends Build.MODEL as modelType and shows the loading state while the layout is fetched.
     */
    public final void requestModelLayout() {
        JsonObject para = new JsonObject();
        para.addProperty("modelType", Build.MODEL);
        CmdcNetClient.getInstance().getVideoLayoutByModelType2(para);
        showLoadState(true,false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_recommend, null);
        initViews(view);
        videoPlayHelper = new RecommendFragment.VideoPlayHelper();
        // Registration comes before requestModelLayout, so a MessageEvent posted in reply can
        // reach doEventBusMessage.
        EventBus.getDefault().register(this);
        requestModelLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops replies from reaching views that are being torn down.
        EventBus.getDefault().unregister(this);
        if (contentRecyclerView != null) {
            // contentAdapter is created together with contentRecyclerView in initViews, so this
            // null check covers both.
            contentAdapter.releaseLoop();
        }
        // Releases every player, including the static Jzvd.CURRENT_JZVD.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayHelper != null) {
            // Foreground flags are cleared before the current player is paused.
            videoPlayHelper.updateForeground(false);
        }
        pauseCurrentVideo();

        //页面5g新看法统计
        if (currentPageVisible) {
            // The interval is cut to whole seconds, e.g. 5400 ms gives 5. It is logged only if
            // timing had started and lasted at least 2 seconds, after which the timer restarts.
            long tabEndPageTime = SystemClock.elapsedRealtime();
            int tabTime = (int) (tabEndPageTime - tabStartPageTime) / 1000;
            if (tabStartPageTime > 0 && tabTime >= 2 && tabTime > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("tabduration", String.valueOf(tabTime));
                EventUtils.logEventWithParams("100003", "\u8bbf\u95ee\"5G\u65b0\u770b\u6cd5\"tab\u9875", params);
                tabStartPageTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts tab timing and marks the shared current player as foreground again.
        tabStartPageTime = SystemClock.elapsedRealtime();
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.isForeground = true;
        }
        if (contentAdapter != null) {
            // Rebinds all rows so players and banners refresh after returning.
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // Does the same as onPause, for when the fragment stops without a matching pause.
        super.onStop();
        if (videoPlayHelper != null) {
            videoPlayHelper.updateForeground(false);
        }
        pauseCurrentVideo();
    }

    /**
     * 暂停当前播放器，对应第三方播放器
     */
    public final void pauseCurrentVideo() {
        // Jzvd.CURRENT_JZVD is a static player shared by all screens; it is null when nothing is
        // set up.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.pauseVideo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before onCreateView, so videoPlayHelper and contentAdapter may still be null.
        currentPageVisible = isVisibleToUser;
        if (videoPlayHelper != null) {
            videoPlayHelper.updateForeground(isVisibleToUser);
        }
        if (isVisibleToUser) {
            tabStartPageTime = SystemClock.elapsedRealtime();
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }
        } else {
            // Hiding the tab pauses playback and logs the visible time with the same two-second
            // rule as onPause.
            pauseCurrentVideo();
            long tabEndPageTime = SystemClock.elapsedRealtime();
            int tabTime = (int) (tabEndPageTime - tabStartPageTime) / 1000;
            if (tabStartPageTime > 0 && tabTime >= 2 && tabTime > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("tabduration", String.valueOf(tabTime));
                EventUtils.logEventWithParams("100003", "\u8bbf\u95ee\"5G\u65b0\u770b\u6cd5\"tab\u9875", params);
                tabStartPageTime = SystemClock.elapsedRealtime();
            }
        }
    }

    // 加载第一页
    public final void loadFirstPage(boolean showLoading) {
        // The banner request is sent only when AppConfigs enables the carousel. Page 1 is then
        // asked for with VideoLayout.totalSpan rows.
        loadCurrPage = 1;
        if (AppConfigs.getShowTheNewViewCarousel()) {
            JsonObject para = new JsonObject();
            para.addProperty("adPosition", 1);
            CmdcNetClient.getInstance().getPageBannerData2(para);
        }
        requestPageList(loadCurrPage, VideoLayout.totalSpan);
    }
    public final void initViews(View view) {
        contentRecyclerView = view.findViewById(R.id.content_view);
        networkStateView = view.findViewById(R.id.video_netdata_view);

        // A LinearLayoutManager is needed, because collectVisibleVideos casts the manager to that
        // type.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        contentRecyclerView.setLayoutManager(manager);
        contentAdapter = new VideoContentAdapter(getContext());
        contentRecyclerView.setAdapter(contentAdapter);

        contentRecyclerView.addOnScrollListener(new RecommendScrollListener(this));

        // 下拉刷新视图
        refreshLayout = view.findViewById(R.id.videoRefreshLayout);
        refreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));
        // A banner already cached is shown at once with no activity passed, and the network state
        // view is hidden.
        if (cacheBannerData != null) {
            if (networkStateView != null) {
                networkStateView.setVisibility(View.GONE);
            }
            contentAdapter.updateBanner(null, cacheBannerData);
        }
    }

    /**
     * There are three outcomes. Loading shows the spinner with no reconnect action. A finished
     * load that is not an error shows the retry state wired to retryClickListener. isError hides
     * the state view.
     */
    public final void showLoadState(boolean isLoading, boolean isError) {
        if (isLoading) {
            if (networkStateView != null) {
                networkStateView.updateState(isLoading, false, false, true);
                networkStateView.setReconnectAction(false, null);
            }
        } else {
            if (!isError) {
                if (networkStateView != null) {
                    networkStateView.updateState(isLoading, isError, isError, isError);
                    networkStateView.setReconnectAction(true, retryClickListener);
                }
            } else {
                if (networkStateView != null) {
                    networkStateView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Single-element arrays let PageDataCallback update the holder, index, page number and item
     * count while it builds pages. Building starts from spanSizes[0]. Ads asked for: feeds / 3 +
     * 1, e.g. 10 feeds ask for 4 ads, and an empty list asks for 1.
     */
    public final void renderPageList(PageListBean pageFeeds) {
        // Requires getData().getList() to be non-null, since its size is read before ads are
        // requested. Rows are built later, inside PageDataCallback, once the ad service answers.
        ArrayList pageItems = new ArrayList<>();
        PageListHolder[] pageHolder = {new PageListHolder()};
        int[] index = {0};
        int[] pageNo = {VideoLayout.spanSizes[index[0]]};
        int[] itemCount = {VideoLayout.spanOf(pageNo[0])};
        pageHolder[0].setPageNo(pageNo[0]);
        List feedList = pageFeeds.getData().getList();
        ComponentManager.getInstance().getAdModuleService()
                .loadAds(getContext(), feedList.size() / 3 + 1,
                        new PageDataCallback(this, feedList, pageHolder, itemCount, pageItems, index, pageNo, pageFeeds));
    }

    /**
     * Sends the page number, the row count and Build.MODEL as one JSON object.
     */
    public final void requestPageList(int requestPageNO, int requestSpanCount) {
        Log.d(RecommendFragment.class.getSimpleName(), "requstPageListData: " + requestSpanCount);
        RequestPageListBean requestPageList = new RequestPageListBean();
        requestPageList.setPage(requestPageNO);
        requestPageList.setRows(requestSpanCount);
        requestPageList.setModelType(Build.MODEL);
        Gson gson = new Gson();
        JsonObject dataInfo;
        try {
            // If Gson's tree is not a JsonObject, the cast fails and the request is only logged,
            // not sent.
            dataInfo = (JsonObject) gson.toJsonTree(requestPageList);
            CmdcNetClient.getInstance().getVideoInfoPageListAll2(dataInfo);
        } catch (Exception e) {
            Log.e(RecommendFragment.class.getSimpleName(), "JSONException is " + e.fillInStackTrace());
        }
    }

    /**
     * Reuses the adapter's footer settings when present. loading hides and disables the footer and
     * attaches refreshAction, visible shows and enables it, and otherwise it stays enabled but
     * hidden. needClear is passed on to the adapter.
     */
    public final void updateRefreshFooter(boolean visible, boolean loading, boolean needClear) {
        RefreshSettings settings = contentAdapter.getFooterData() != null ? contentAdapter.getFooterData() : new RefreshSettings();
        if (loading) {
            settings.setVisible(false);
            settings.setEnabled(false);
            settings.setRefreshListener(refreshAction);
        } else {
            if (visible) {
                settings.setVisible(true);
                settings.setEnabled(true);
            } else {
                settings.setVisible(false);
                settings.setEnabled(true);
            }
        }
        contentAdapter.setFooterData(settings, needClear);
    }

    /**
     * Keeps the players found in the visible rows and sets their foreground flag, and pauses the
     * shared current player when it is scrolled partly out of view.
     */
    class VideoPlayHelper {

        /**
         * Holds the players of visible rows that have a playable source; collectVisibleVideos
         * rebuilds it.
         */
        public ArrayList<Jzvd> playingVideos = new ArrayList<>();

        public VideoPlayHelper() {
        }

        /**
         * If the current player is in a visible row, it is paused once a third or more of it is
         * clipped. If it is not in one and this tab is shown, it is paused outright.
         */
        public final void pauseOffscreenVideos() {
            collectVisibleVideos();
            if (Jzvd.CURRENT_JZVD != null) {
                if (playingVideos.contains(Jzvd.CURRENT_JZVD)) {
                    int[] location = new int[2];
                    contentRecyclerView.getLocationInWindow(location);
                    boolean visibleEnough = isViewVisibleEnough(Jzvd.CURRENT_JZVD, location);
                    if (visibleEnough) {
                        Jzvd.CURRENT_JZVD.pauseVideo();
                    }
                } else {
                    if (currentPageVisible) {
                        Jzvd.CURRENT_JZVD.pauseVideo();
                    }
                }
            }
        }

        public final void updateForeground(boolean isForeground) {
            setVideosForeground(isForeground);
        }

        /**
         * Walks every visible adapter position and keeps video tiles with a playable source and
         * video ads that are ready.
         */
        public final void collectVisibleVideos() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) contentRecyclerView.getLayoutManager();
            int firstPosi = layoutManager.findFirstVisibleItemPosition();
            int lastPosi = layoutManager.findLastVisibleItemPosition();
            // The old list is marked background before it is cleared, so players scrolled away do
            // not keep the foreground flag.
            setVideosForeground(false);
            playingVideos.clear();
            while (firstPosi <= lastPosi) {
                 // With an empty list both positions are -1, so the loop runs once, finds no view
                 // and adds nothing.
                 if(layoutManager.findViewByPosition(firstPosi) instanceof SingleVideoView){
                    SingleVideoView videoView = (SingleVideoView) layoutManager.findViewByPosition(firstPosi);
                    if (videoView.hasPlayableSource()){
                        playingVideos.add(videoView.getVideoView());
                    }
                }else if(layoutManager.findViewByPosition(firstPosi) instanceof  AdModuleService.VideoAdView){
                     AdModuleService.VideoAdView videoAdView = (AdModuleService.VideoAdView) layoutManager.findViewByPosition(firstPosi);
                     if(videoAdView.isVideoReady()){
                         playingVideos.add(videoAdView.getVideoView());
                     }
                }
                firstPosi ++;
            }
            setVideosForeground(true);
        }

        /**
         * True when at least a third of the tile is clipped. For example, with the container top
         * at 100 and height 1000, a 300-high tile at 900 gives 900+200 >= 1100 (lower third
         * hidden), and a tile at 0 gives 100-0 >= 100 (upper third hidden).
         */
        public final boolean isViewVisibleEnough(View tileView, int[] containerLocation) {
            int[] currentLocation = new int[2];
            tileView.getLocationInWindow(currentLocation);
            return currentLocation[1] + tileView.getHeight() * 2 / 3 >= containerLocation[1] + contentRecyclerView.getHeight()
                    || containerLocation[1] - currentLocation[1] >= tileView.getHeight() / 3;
        }

        public final void setVideosForeground(boolean isForeground) {
            if (playingVideos != null && playingVideos.size() > 0) {
                for (Jzvd videoPlayer : playingVideos) {
                    videoPlayer.isForeground = isForeground;
                }
            }
        }

    }
}

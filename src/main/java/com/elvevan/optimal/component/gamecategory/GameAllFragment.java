/*
 * Shows a vertically scrolling game feed built from three network requests, and auto-plays the
 * inline videos inside it. Loading is chained: loadGameLayout fetches the layout pattern, and its
 * callback onArrayLoaded stores it in GameLayoutUtils and then requests the carousel and a page of
 * games. The callbacks for those two requests merge their results into the adapter's list of
 * GameGroup rows. buildItemList cuts each game page into groups that follow the stored layout and
 * weaves in ad, rank, modular and load-more rows, while pageIndex and hasMoreData carry the paging
 * state between calls. The inner VideoPlayHelper tracks which Jzvd players are on screen and picks
 * one to start, driven by tab visibility and lifecycle callbacks, and pull-to-refresh resets
 * paging and restarts the chain from the layout request.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baoyz.widget.PullRefreshLayout;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseFragment;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.videoplayer.JZUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.optimal.component.gamecategory.model.GameGroup;
import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.model.RefreshItem;
import com.elvevan.optimal.component.gamecategory.net.api.GameApiManager;
import com.elvevan.optimal.component.gamecategory.net.api.GameCategoryCallback;
import com.elvevan.optimal.component.gamecategory.net.api.ResponseParser;
import com.elvevan.optimal.component.gamecategory.net.beans.DownloadItemBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameItemBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;
import com.elvevan.optimal.component.gamecategory.views.SingleLineView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GameAllFragment extends BaseFragment implements GameCategoryCallback {
    public FrameLayout contentFrame;
    public RecyclerView recyclerView;
    public NetworkDataStateView stateView;
    public PullRefreshLayout refreshLayout;
    public GameContentAdapter adapter;
    /**
     * Next page number to request, starting at 1. buildItemList increments it after a page that
     * reports more data, and resetToFirstPage puts it back to 1. A value of 1 also selects the
     * full-screen error in showLoadFailure and the header-only rebuild in onRankLoaded.
     */
    public int pageIndex = 1;
    /**
     * Cleared when a page reports no more data, or when an empty or repeated page arrives. It also
     * decides whether the footer added by addLoadMoreItem shows as loading or as finished.
     */
    public boolean hasMoreData = true;
    /**
     * Elapsed-realtime milliseconds when the tab last became visible or resumed. A value of 0
     * means it was never set, and then no duration event is logged.
     */
    public long lastTabTime = 0L;
    public boolean isTabVisible = false;
    /**
     * Count of groups appended since the current modular entry was taken. appendModularItem
     * inserts the modular row when this count equals the entry's position.
     */
    public int itemIndex = 0;
    public boolean hasBoundList;
    /**
     * Queue of modular entries from the last response that carried them. Each layout cycle in
     * buildItemList polls one entry from it.
     */
    public LinkedList<GameRankSearchBean.ModularListBean> modularList;
    /**
     * Modular entry waiting to be inserted. appendModularItem sets it to null once it is inserted,
     * so each entry appears at most once.
     */
    public GameRankSearchBean.ModularListBean currentModular;
    /**
     * Wi-Fi state read when the receiver is registered. isAutoPlayEnabled uses it for the
     * Wi-Fi-only setting.
     */
    public boolean isWifi;

    @Override
    public View onCreateView(LayoutInflater inflaterI, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterI.inflate(R.layout.game_fragment, null);
        bindViews(view);
        // videoHelper is created here, so callbacks that can run before the view exists check it
        // for null.
        videoHelper = new VideoPlayHelper();
        // This registration is undone in onDestroyView, so the two calls must stay paired across
        // each view recreation.
        registerNetworkReceiver();
        return view;
    }

    public final void bindViews(View view) {
        contentFrame = (FrameLayout) view.findViewById(R.id.content_fl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        stateView = (NetworkDataStateView) view.findViewById(R.id.network_data_state_view);
        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Pulling down calls resetToFirstPage, which reloads everything, starting from the layout
        // request.
        refreshLayout.setOnRefreshListener(this::resetToFirstPage);
        ComponentManager.getInstance().getContainerService().attachToContainer(contentFrame);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The loading state hides the list until showList or showLoadFailure runs from a response
        // callback.
        showLoading();
        adapter = new GameContentAdapter(getContext());
        adapter.setLoadMoreListener(new GameAllLoadListener(this));
        ArrayList<GameGroup> groups = adapter.getGroups();
        // The type-1 group added here is an empty placeholder at index 0. onHomeLoaded only fills
        // in the carousel when the first group has type 1.
        if (AppConfigs.getShowTheNewPlayCarousel()) {//轮播图
            GameGroup group = new GameGroup();
            group.setType(1);
            groups.add(group);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new GameAllScrollListener(this));
        // Only the layout request starts here; the carousel and list requests wait for
        // onArrayLoaded.
        loadGameLayout();//一进来，就去获取游戏的布局
    }

    //加载游戏 布局
    public final void loadGameLayout() {
        // Returns without sending a request once the fragment is detached. The other two loaders
        // use the same guard.
        if (isDetached()) {
            return;
        }
        LogUtils.debug("loadingGameLayout()....");
        // The number given to ResponseParser tags the request. Its results come back through this
        // fragment's GameCategoryCallback methods.
        ResponseParser parser = new ResponseParser(106, this);
        JsonObject properties = new JsonObject();
        properties.addProperty("modelType", Build.MODEL);
        GameApiManager.getInstance().getCloudGameLayoutInfo(parser, properties);
    }

    //加载游戏下载列表
    public final void loadGameList() {
        if (isDetached()) {
            return;
        }
        LogUtils.debug("loadingListGameData()....mCurrentPageIndex:" + pageIndex);
        ResponseParser parser = new ResponseParser(112, this);
        JsonObject parameters = new JsonObject();
        //参数配置(入参 )
        parameters.addProperty("page", pageIndex);
        // Asks for three rows' worth of items per page; for example, a span count of 4 requests 12
        // items.
        parameters.addProperty("rows", GameLayoutUtils.gameSpanCount * 3);
        parameters.addProperty("appType", 10002);
        parameters.addProperty("modelType", Build.MODEL);
        // When getMiguH5GameZone() returns "1", the request also lists the data sources '0' to
        // '4', which are added as characters.
        if ("1".equals(AppConfigs.getMiguH5GameZone())) {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add('0');
            jsonArray.add('1');
            jsonArray.add('2');
            jsonArray.add('3');
            jsonArray.add('4');
            parameters.add("dataSourceList", jsonArray);
        }
        GameApiManager.getInstance().getAppOrGameInfoList(getContext(), parser, parameters);
    }

    //加载轮播图数据
    public final void loadLoopData() {
        if (isDetached()) {
            return;
        }
        LogUtils.debug("loadingLoopGameData()....");
        ResponseParser carouselParser = new ResponseParser(100, this);
        JsonObject parameters = new JsonObject();
        parameters.addProperty("adPosition", 2);
        GameApiManager.getInstance().getCarouselAdInfoListWithAd(getContext(), carouselParser, parameters);
    }

    /**
     * Empty, like the other no-op callbacks below. Only onArrayLoaded, onHomeLoaded, onRankLoaded
     * and onStringResult change this screen.
     */
    @Override
    public void onListLoaded(List<GameNodeBean> list) {

    }

    @Override
    public void onAdListLoaded(List<GameSummaryBean> list) {

    }

    @Override
    public void onBriefListLoaded(List<GameTypeBean> list) {

    }

    @Override
    public void onAdLoaded(GameSummaryBean gameSummaryBean) {

    }

    @Override
    public void onRankListLoaded(List<GameRankBean> list) {

    }

    @Override
    public void onFlagChanged(boolean flag) {

    }

    /**
     * 游戏布局数据加载
     */
    @Override
    public void onArrayLoaded(String[] url, int requestType) {
        LogUtils.debug("onSelectGameLayoutSuccess()....layouts size:" + url.length + " --requestType:" + requestType);
        // buildItemList reads GameLayoutUtils.gameSpanLayout, so the layout update happens here
        // before loadGameList is called.
        GameLayoutUtils.updateLayoutTypes(url, requestType);
        loadLoopData();//第二步 加载轮播图数据
        loadGameList();//第三步。加载游戏列表的数据
    }

    /**
     * 轮播图数据加载
     */
    @Override
    public void onHomeLoaded(GameListResponseBean homeResponseBean) {
        // A null response or a detached fragment leaves the placeholder carousel as it is.
        if (null == homeResponseBean || isDetached()) return;
        LogUtils.debug("onLoopGameDataSuccess()...datas size:" + homeResponseBean.getList().size());
        // Builds a new list holding the current groups and hands it to setGroups, so the adapter
        // gets a single update.
        ArrayList<GameGroup> groupList = new ArrayList<>();
        groupList.addAll(adapter.getGroups());
        GameGroup homeItems = new GameGroup();
        homeItems.setType(1);
        // Each banner becomes one carousel item. Fields are copied across as mapped below, not by
        // matching names.
        for (DownloadItemBean bannerBean : homeResponseBean.getList()) {
            GameItem item = new GameItem();
            item.setName(bannerBean.getTitle());
            item.setSummary(bannerBean.getLinkUrl());
            item.setCoverUrl(bannerBean.getSubtitle());
            item.setUrl(bannerBean.getExtra());
            item.setBadge(bannerBean.getBannerUrl());
            item.setHint(bannerBean.getSummary());
            homeItems.addItem(item);
        }
        // The ad, when present, becomes the last carousel item.
        if (homeResponseBean.getAd() != null) {
            GameItem bannerAd = new GameItem();
            bannerAd.setBannerAd(homeResponseBean.getAd());
            homeItems.addItem(bannerAd);
        }
        // Replaces the first group only when it is a carousel. If the carousel setting was off,
        // index 0 holds no type-1 group: the built carousel is dropped, and setGroups still
        // receives the unchanged list.
        if (groupList.size() > 0 && groupList.get(0).getType() == 1) {
            groupList.remove(0);
            groupList.add(0, homeItems);
        }
        adapter.setGroups(groupList);
    }


    @Override
    public void onDetailLoaded(GameRecommendBean gameRecommendBean) {

    }

    @Override
    public void onRankLoaded(GameResponseBean gameResponseBean) {
        List<GameItemBean> homeList = gameResponseBean.getItems();
        LogUtils.debug("onGetAppOrGameInfoListSuccess()...datas size:" + (null != homeList ? homeList.size() : 0));
        if (isDetached()) {
            return;
        }
        //最后的数据源
        ArrayList<GameGroup> lastData;
        // For a non-empty page, decides which existing groups to keep, then appends the page
        // through buildItemList.
        if (null != homeList && homeList.size() != 0) {
            ArrayList<GameGroup> groupList = new ArrayList<>();
            groupList.addAll(adapter.getGroups());
            if (groupList.size() > 0) {
                //提取最后一条数据,移除加载更多样式
                GameGroup gameData = groupList.get(groupList.size() - 1);
                // Type 6 is the load-more footer created by addLoadMoreItem. It is taken off so
                // that new groups follow the content.
                if (gameData.getType() == 6) {
                    groupList.remove(gameData);
                }
                // The repeat check compares against the last item of the last group left in the
                // list.
                if (groupList.size() > 0 && null != groupList.get(groupList.size() - 1).getItems()) {
                    ArrayList<GameItem> listDatas = groupList.get(groupList.size() - 1).getItems();
                    GameItem preItem = listDatas.get(listDatas.size() - 1);
                    GameItemBean curNewItem = homeList.get(homeList.size() - 1);
                    //拼接新部分数据,判断前部分数据中最后一条数据与新数据中的最后一条数据是否相同
                    if (curNewItem.getAuthor().equals(preItem.getName()) && pageIndex != 1) {
                        // When status equals rank, the list counts as complete: paging stops and
                        // the footer is re-added in its finished form.
                        if (hasMoreData && curNewItem.getStatus() == curNewItem.getRank()) {//判断是都需要继续加载后续数据
                            hasMoreData = false;
                            addLoadMoreItem(groupList, false);//设置显示加载更过了“以显示全部”
                            adapter.setGroups(groupList);
                        }
                        showList();
                        return;
                    }
                    // A first-page load, whether initial or from pull-to-refresh, rebuilds the
                    // list from the header groups only.
                    if (hasMoreData && pageIndex == 1) {//刷新第一页时，只保留头部的分组
                        refreshLayout.setRefreshing(false);
                        lastData = new ArrayList<>();
                        // Keeps the carousel at index 0 only while the carousel setting is on,
                        // plus any type-7 group at index 0 or 1. Every other old group is
                        // discarded.
                        if (groupList.size() > 0 && AppConfigs.getShowTheNewPlayCarousel() && groupList.get(0).getType() == 1) {//banner不移除
                            lastData.add(groupList.get(0));
                        }
                        if (groupList.size() > 0 && groupList.get(0).getType() == 7) {
                            lastData.add(groupList.get(0));
                        }
                        if (groupList.size() > 1 && groupList.get(1).getType() == 7) {
                            lastData.add(groupList.get(1));
                        }
                    } else {
                        // Later pages are appended after all the current groups.
                        lastData = groupList;
                    }
                } else {
                    lastData = groupList;
                }
            } else {
                lastData = groupList;
            }
            // buildItemList changes lastData in place, and its return value is that same list.
            buildItemList(lastData, gameResponseBean);
            adapter.setGroups(lastData);
            showList();
            return;
        }
        // An empty or null page ends paging once: the trailing footer, if present, is switched to
        // its finished, visible form. Later empty pages only call showList.
        if (hasMoreData) {
            hasMoreData = false;
            ArrayList<GameGroup> list = new ArrayList<>();
            list.addAll(adapter.getGroups());
            if (list.size() > 0) {
                //移除现加载更多样式
                GameGroup gameData = list.get(list.size() - 1);
                if (gameData.getType() == 6 && gameData instanceof RefreshItem) {
                    RefreshItem refreshItem = (RefreshItem) gameData;
                    refreshItem.setLoading(false);
                    //刷新“已显示全部”提示
                    refreshItem.setVisible(true);
                    adapter.setGroups(list);
                }
            }
        }
        showList();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onCommentListLoaded(List<GameDetailBean> list) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStringResult(String method, int requestType) {
        // Any failure, whatever its request type, goes through showLoadFailure.
        showLoadFailure();
    }

    @Override
    public void onErrorCode(int requestType) {

    }

    /**
     * The footer's loading flag is true while more pages can be requested; false renders it as
     * finished. A null target is ignored.
     */
    public final void addLoadMoreItem(ArrayList<GameGroup> target, boolean isLoading) {
        if (target != null) {
            RefreshItem item = new RefreshItem();
            item.setType(6);
            item.setLoading(isLoading);
            item.setVisible(true);
            target.add(item);
        }
    }

    /**
     * The listener, handler and receiver are built with the fragment instance, before any view
     * exists. retryClickListener is also attached to the footer when a later page fails.
     */
    public View.OnClickListener retryClickListener = new GameAllActionClickListener(this);
    public Handler handler = new GameAllFragmentHandler(this);
    public BroadcastReceiver networkReceiver = new TimerManager(this);

    public final void showLoadFailure() {
        // A failure on the first page with fewer than three groups (for example, only the carousel
        // placeholder) shows the full-screen error with a retry action and hides the list.
        if (pageIndex == 1 && this.adapter != null && this.adapter.getGroups().size() < 3) {
            stateView.updateState(false, true, false, false);
            stateView.setReconnectAction(true, retryClickListener);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Otherwise the loaded content stays, and the trailing footer becomes a hidden,
            // non-loading row that carries the retry listener.
            stateView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList<GameGroup> items = new ArrayList<>();
            items.addAll(this.adapter.getGroups());
            if (items.size() > 0) {
                // 移除加载更多样式
                GameGroup target = items.get(items.size() - 1);
                if (target.getType() == 6 && target instanceof RefreshItem) {
                    RefreshItem item = (RefreshItem) target;
                    item.setLoading(false);
                    item.setVisible(false);
                    item.setRefreshListener(retryClickListener);
                    adapter.setGroups(items);
                }
            }
        }
        // Stops the pull-to-refresh spinner in both branches.
        refreshLayout.setRefreshing(false);
    }


    /**
     * Holds the on-screen Jzvd players plus three references used by the auto-play rules.
     * currentVideo is the reference player, lastPlayedVideo is the one paused by
     * handlePlaybackSwitch, and nearestVideo is the one closest to the reference line.
     */
    private class VideoPlayHelper {
        public Jzvd currentVideo;
        public Jzvd lastPlayedVideo;
        public Jzvd nearestVideo;
        public int firstVisible;
        public int lastVisible;

        public VideoPlayHelper() {
        }

        /**
         * Rebuilt by collectVisibleVideos on each pass. autoPlayNearest only starts or keeps
         * players that are in this list.
         */
        public ArrayList<Jzvd> visibleVideos = new ArrayList<>();

        //以当前播放器为准，重新收集视频并自动播放
        public final void onPlayerStarted() {
            // Takes the global current player as the reference before collecting, so
            // autoPlayNearest can keep it if it is still in view.
            currentVideo = Jzvd.CURRENT_JZVD;
            collectVisibleVideos();
            autoPlayNearest();
        }

        //是否开启自动播放
        public final boolean isAutoPlayEnabled() {
            // && binds tighter than ||. Setting 1 enables auto-play always, setting 2 enables it
            // only when isWifi is true, and any other value, including the default 0, disables it.
            return PrefUtils.getIntPref("home_recommend", 0, getContext()) == 1
                    || PrefUtils.getIntPref("home_recommend", 0, getContext()) == 2 && isWifi;
        }

        //是否超出当前可视区域
        public final boolean isOutOfVisibleArea(View view, int[] position) {
            // position holds the RecyclerView's window location. Both tests compare the player's
            // window location with the list's top and bottom edges.
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int outTop = 0;
            int outBottom = 0;
            // A player is out at the top when at least a third of it is above the list top. For
            // example, list top 200, player top 100 and height 300 give 200 − 100 = 100 ≥ 100, so
            // it is out.
            if (position[1] - location[1] >= view.getHeight() / 3) {
                outTop = 1;
            }
            // A player is out at the bottom when the point two thirds down it reaches the list
            // bottom. For example, list top 200, list height 1000, player top 1000 and height 300
            // give 1000 + 200 = 1200 ≥ 1200, so it is out.
            if (location[1] + view.getHeight() * 2 / 3 >= position[1] + recyclerView.getHeight()) {
                outBottom = 1;
            }
            return outTop == 1 || outBottom == 1;
        }

        //收集所有视频源
        public final void collectVisibleVideos() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            // The old list is marked background before it is cleared, and the new list foreground
            // at the end, so players that scrolled off stay marked background.
            setVideosForeground(false);
            visibleVideos.clear();
            firstVisible = start;
            lastVisible = end;
            // The reference line is half the larger screen dimension plus twice the status bar
            // height. For example, 1920 and 60 give 960 + 120 = 1080.
            int centerPosition = SystemUtils.getScreenMaxSize(getContext()) / 2 + SystemUtils.getStatusBarHeight(getContext()) * 2;
            for (int i = firstVisible; i <= lastVisible; i++) {
                // List rows count only when they have a video source. Ad player views count only
                // while they are already playing.
                if (layoutManager.findViewByPosition(i) instanceof SingleLineView) {
                    SingleLineView view = (SingleLineView) layoutManager.findViewByPosition(i);
                    if (view.hasVideoSource()) {
                        visibleVideos.add(view.getVideoView());
                        updateNearestVideo(view.getVideoView(), centerPosition);
                    }
                } else if (layoutManager.findViewByPosition(i) instanceof AdModuleService.VideoPlayerView) {
                    AdModuleService.VideoPlayerView videoView = (AdModuleService.VideoPlayerView) layoutManager.findViewByPosition(i);
                    if (videoView.isVideoPlaying()) {
                        visibleVideos.add(videoView.getVideoView());
                        updateNearestVideo(videoView.getVideoView(), centerPosition);
                    }
                }
            }
            setVideosForeground(true);
        }

        /**
         * Replaces nearestVideo when the given player's centre is closer to centerVertical. If
         * nearestVideo is null, the player becomes it without comparison. The reference is kept
         * between passes until autoPlayNearest clears it.
         */
        public final void updateNearestVideo(Jzvd view, int centerVertical) {
            if (view != null) {
                int[] outLocation = new int[2];
                view.getLocationOnScreen(outLocation);
                // Distance from the reference line to the player's vertical centre. For example,
                // reference 1080, top 800 and height 300 give |1080 − 800 − 150| = 130.
                int result = Math.abs(centerVertical - outLocation[1] - view.getHeight() / 2);
                if (nearestVideo == null) {
                    nearestVideo = view;
                    return;
                }
                if (nearestVideo != view) {
                    nearestVideo.getLocationOnScreen(outLocation);
                    if (result < Math.abs(centerVertical - outLocation[1] - view.getHeight() / 2)) {
                        nearestVideo = view;
                    }
                }
            }
        }

        //播放离屏幕最近的一个
        public final void autoPlayNearest() {
            int[] position = new int[2];
            recyclerView.getLocationInWindow(position);
            // A current player no longer in the list is paused and replaced by the first listed
            // player whose state is 5, or by null if there is none.
            if (!visibleVideos.contains(currentVideo)) {
                if (currentVideo != null) {
                    currentVideo.pauseVideo();
                }
                currentVideo = null;
                for (Jzvd video : visibleVideos) {
                    if (video.state == 5) {
                        currentVideo = video;
                        break;
                    }
                }
            }

            // Stale lastPlayedVideo and nearestVideo references are paused and cleared the same
            // way, so the rules below only deal with players collected this pass.
            if (!visibleVideos.contains(lastPlayedVideo)) {
                if (lastPlayedVideo != null) {
                    lastPlayedVideo.pauseVideo();
                }
                lastPlayedVideo = null;
            }

            if (!visibleVideos.contains(nearestVideo)) {
                if (nearestVideo != null) {
                    nearestVideo.pauseVideo();
                }
                nearestVideo = null;
            }

            // Priority order: the player paused by handlePlaybackSwitch resumes first, then the
            // current player, then the nearest one, then the first listed player. Players in state
            // 1, 3 or 4 are not clicked, and starting goes through startButton.performClick().
            if (lastPlayedVideo != null && lastPlayedVideo != currentVideo &&
                    lastPlayedVideo.state != 4 &&
                    lastPlayedVideo.state != 3 &&
                    lastPlayedVideo.state != 1 && !isOutOfVisibleArea(lastPlayedVideo, position)
            ) {
                lastPlayedVideo.startButton.performClick();
                return;
            }

            if (currentVideo != null &&
                    currentVideo.state != 4 &&
                    currentVideo.state != 3 &&
                    currentVideo.state != 1 && !isOutOfVisibleArea(currentVideo, position)) {
                currentVideo.startButton.performClick();
                return;
            }

            // The nearest or first player is only considered when there is no current player or it
            // is out of view.
            if (currentVideo == null || isOutOfVisibleArea(currentVideo, position)) {
                if (nearestVideo != null && nearestVideo != currentVideo && !isOutOfVisibleArea(nearestVideo, position) &&
                        nearestVideo.state != 4 && nearestVideo.state != 1 && nearestVideo.state != 3) {
                    nearestVideo.startButton.performClick();
                    return;
                }
                // Walks the listed players in order, pausing those out of view, and stops at the
                // first one in view. That player is started unless its state is 1, 3 or 4, or
                // unless the current player is in view and in one of those states.
                for (Jzvd video : visibleVideos) {
                    if (isOutOfVisibleArea(video, position)) {
                        video.pauseVideo();
                        continue;
                    }
                    if (currentVideo != null &&
                            (currentVideo.state == 4 ||
                                    currentVideo.state == 3 ||
                                    currentVideo.state == 1) && !isOutOfVisibleArea(currentVideo, position)) {
                        break;
                    }
                    if (video.state != 4 && video.state != 1 && video.state != 3) {
                        video.startButton.performClick();
                    }
                    break;
                }
            }
        }

        //暂停当前播放，并记录为上次播放的视频
        public final void handlePlaybackSwitch() {
            // Pauses the current player. If a different global player is in the list, it becomes
            // current and is paused too.
            if (currentVideo != null) {
                currentVideo.pauseVideo();
            }
            if (Jzvd.CURRENT_JZVD != null && currentVideo != Jzvd.CURRENT_JZVD && visibleVideos.contains(Jzvd.CURRENT_JZVD)) {
                currentVideo = Jzvd.CURRENT_JZVD;
                currentVideo.pauseVideo();
            }
            // Remembering this player lets the next autoPlayNearest resume it before choosing any
            // other.
            lastPlayedVideo = currentVideo;
        }

        //设置视频前后台
        public final void setVideosForeground(boolean isForeground) {
            // Only players in the last collected list are flagged; players outside it keep their
            // previous value.
            if (visibleVideos != null && visibleVideos.size() > 0) {
                for (Jzvd video : visibleVideos) {
                    video.isForeground = isForeground;
                }
            }
        }
    }

    /**
     * Created in onCreateView and null before that.
     */
    public VideoPlayHelper videoHelper;

    //用于构建大游戏列表的数据源
    public final ArrayList<GameGroup> buildItemList(ArrayList<GameGroup> target, GameResponseBean homeResponseBean) {
        List<GameItemBean> itemBeans = homeResponseBean.getItems();
        // The modular queue is replaced only when the response carries one; otherwise what remains
        // from an earlier page is kept.
        if (null != homeResponseBean.getRankSearch() && null != homeResponseBean.getRankSearch().getModular_list()) {
            modularList = homeResponseBean.getRankSearch().getModular_list();
        }
        // itemIndex restarts at 0 for each page and each layout cycle, and one modular entry is
        // taken from the queue.
        itemIndex = 0;
        currentModular = null != modularList ? modularList.poll() : null;
        if (null != target && null != itemBeans) {
            // A trailing footer is dropped so new groups follow the content.
            if (target.size() > 0) {
                GameGroup group = target.get(target.size() - 1);
                if (group.getType() == 6) {
                    target.remove(group);
                }
            }
            // A modular entry with position 0 is inserted before any group.
            appendModularItem(target, false);
            // The bottom ad group is added before this page's game groups and counts toward
            // itemIndex.
            if (null != homeResponseBean.getBottomAd()) {
                GameItem adItem = new GameItem();
                adItem.setAdBean(homeResponseBean.getBottomAd());
                GameGroup adGroup = new GameGroup();
                adGroup.setType(8);
                adGroup.addItem(adItem);
                target.add(adGroup);
                itemIndex++;
            }
            // index walks the items and adIndex picks the current layout entry. topAdIndex and
            // rankIndex count the groups of type 5 and type 3 started inside the loop.
            int index = 0;
            //当前布局类型的序号
            int adIndex = 0;
            int topAdIndex = 0;
            int rankIndex = 0;
            //第一个分组的类型
            int itemCount = GameLayoutUtils.gameSpanLayout[adIndex];
            // spanSize is cumulative: it holds the item count at which the current group closes.
            // For example, sizes 2 then 3 close groups after the 2nd and 5th items, since (1+1) %
            // 2 == 0, then spanSize becomes 5 and (4+1) % 5 == 0.
            int spanSize = GameLayoutUtils.getSpanSize(itemCount);
            GameGroup gameGroup = new GameGroup();
            gameGroup.setType(itemCount);
            while (index < itemBeans.size()) {
                appendModularItem(target, false);
                GameItemBean itemBean = itemBeans.get(index);
                GameItem gameItem = new GameItem();
                // The name comes from getAuthor, and onRankLoaded compares it to detect a repeated
                // page.
                gameItem.setName(itemBean.getAuthor());
                gameItem.setTitle(itemBean.getIconUrl());
                gameItem.setDescription(itemBean.getImageUrl());
                gameItem.setSummary(itemBean.getDeveloper());
                gameItem.setIconUrl(itemBean.getVersionName());
                gameItem.setVersion(itemBean.getReleaseDate());
                gameItem.setSize(itemBean.getVersionCode());
                gameItem.setLabel(itemBean.getChannel());
                gameItem.setSubtitle(itemBean.getCoverUrl());
                gameItem.setCategory(itemBean.getGameIcon());
                gameItem.setBadge(itemBean.getSize());
                gameItem.setRating(itemBean.getRatio());
                gameItem.setNote(itemBean.getAuthor());
                gameItem.setExtraInfo(itemBean.getCategoryId());
                // The position is parsed only from a non-empty package size; a non-numeric value
                // throws NumberFormatException.
                if (!TextUtils.isEmpty(itemBean.getPackageSize())) {
                    gameItem.setPosition(Integer.parseInt(itemBean.getPackageSize()));
                }
                gameItem.setTypeName(itemBean.getContent());
                gameItem.setCount(itemBean.getScore());
                gameItem.setTip(itemBean.getUpdateTime());
                // An item with channel "4" turns its whole group into type 2.
                if ("4".equals(itemBean.getChannel())) {
                    gameGroup.setType(2);
                }
                gameGroup.addItem(gameItem);

                // Closes the current group after its last item, except at the page's final item;
                // that last group is added after the loop.
                if ((index + 1) % spanSize == 0 && index < itemBeans.size() - 1) {
                    // Type-2 groups, together with all their items, are left out unless
                    // getMiguH5GameZone() returns "1". The layout bookkeeping below still
                    // advances.
                    if ("1".equals(AppConfigs.getMiguH5GameZone()) || 2 != gameGroup.getType()) {
                        //满足条件时，在该分组前插入广告
                        if (null != homeResponseBean.getTopAd() && (gameGroup.getType() == 5) && topAdIndex == 1) {
                            GameItem topAdItem = new GameItem();
                            topAdItem.setAdBean(homeResponseBean.getTopAd());
                            GameGroup adGroup = new GameGroup();
                            adGroup.setType(8);
                            adGroup.addItem(topAdItem);
                            target.add(adGroup);
                            itemIndex++;
                            appendModularItem(target, false);
                        }
                        target.add(gameGroup);
                        itemIndex++;
                        appendModularItem(target, false);

                        //有排行数据时，在该分组后插入排行分组
                        if (null != homeResponseBean.getRankSearch() && (gameGroup.getType() == 3) && rankIndex == 2) {
                            GameItem topAdItem = new GameItem();
                            GameGroup separator = new GameGroup();
                            separator.setType(9);
                            topAdItem.setRankBean(homeResponseBean.getRankSearch());
                            separator.addItem(topAdItem);
                            target.add(separator);
                            itemIndex++;
                            appendModularItem(target, false);
                        }
                    }
                    adIndex++;
                    // At the end of a layout cycle, any pending modular entry is forced in, the
                    // next one is polled with itemIndex back at 0, and adIndex wraps to the first
                    // layout entry.
                    if (adIndex == GameLayoutUtils.gameSpanLayout.length) {
                        appendModularItem(target, true);
                        itemIndex = 0;
                        currentModular = null != modularList ? modularList.poll() : null;
                        adIndex = 0;
                    }
                    itemCount = GameLayoutUtils.gameSpanLayout[adIndex];
                    spanSize += GameLayoutUtils.getSpanSize(itemCount);
                    gameGroup = new GameGroup();
                    // topAdIndex and rankIndex keep counting across cycles; they are not reset on
                    // wrap.
                    if (itemCount == 5) {
                        ++topAdIndex;
                    } else if (itemCount == 3) {
                        ++rankIndex;
                    }
                    gameGroup.setType(itemCount);
                }
                index++;
            }
            // The open last group is added unless it is already in target or is a type-2 group
            // being left out. Only then is a pending modular entry forced in after it.
            if (!target.contains(gameGroup) && ("1".equals(AppConfigs.getMiguH5GameZone()) || 2 != gameGroup.getType())) {
                target.add(gameGroup);
                appendModularItem(target, true);
            }
            GameItemBean bean = itemBeans.get(0);
            // More pages are assumed when the first item's getPageSize() equals its
            // getPageIndex().
            hasMoreData = bean.getPageSize() == bean.getPageIndex();
            LogUtils.debug("onGetAppOrGameInfoListSuccess()...data size:" + bean.getPageSize() + " --page size:" +
                    bean.getPageIndex() + " --mHasMoreData:" + hasMoreData + " --mCurrentPageIndex:" +
                    pageIndex + " --total:" + bean.getTotalCount() + " --page count:" + bean.getRank() +
                    " --page num:" + bean.getStatus());
            if (hasMoreData) {
                //有更多数据
                pageIndex++;
            }
            // The footer appears once the list has more than five groups, or when paging has
            // ended. It shows as loading while more data is expected.
            if (target.size() > 5 || !hasMoreData) {
                addLoadMoreItem(target, hasMoreData);
            }
        }
        return target;
    }

    /**
     * Adds the pending modular entry as a type-10 group when its position equals itemIndex, or
     * whenever force is true, then clears it. With no pending entry it does nothing.
     */
    public final void appendModularItem(ArrayList<GameGroup> groups, boolean force) {
        if (null != currentModular && (currentModular.getPosition() == itemIndex || force)) {
            GameGroup moduralGroup = new GameGroup();
            moduralGroup.setType(10);
            GameItem item = new GameItem();
            item.setModularInfo(currentModular);
            moduralGroup.addItem(item);
            groups.add(moduralGroup);
            currentModular = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isTabVisible = isVisibleToUser;
        if (videoHelper != null) {
            videoHelper.setVideosForeground(isVisibleToUser);
        }
        // Leaving the tab pauses videos and logs the visit length in whole seconds, once at least
        // 2 s have passed. The long difference is cast to int before dividing by 1000, so for
        // example 4500 ms is logged as "4".
        if (!isVisibleToUser) {
            pauseVideos();
            int diffTime = (int) (SystemClock.elapsedRealtime() - lastTabTime) / 1000;
            if (lastTabTime > 0 && diffTime >= 2) {
                if (diffTime > 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("tabduration", String.valueOf(diffTime));
                    EventUtils.logEventWithParams("100004", "访问\"5G新玩法\"tab页", params);
                }
            }
        } else {
            // Entering the tab restarts auto-play, restarts the visit timer and rebinds every row.
            autoPlayVisibleVideo();
            lastTabTime = SystemClock.elapsedRealtime();
            if (this.adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void pauseVideos() {
        if (videoHelper != null) {
            videoHelper.handlePlaybackSwitch();
        }
    }

    public void autoPlayVisibleVideo() {
        // Runs only while the tab is visible. With auto-play off, a player that is already playing
        // is paused once it is out of view; otherwise the on-screen list is just recollected.
        if (this.getUserVisibleHint() && videoHelper != null) {
            if (videoHelper.isAutoPlayEnabled()) {
                videoHelper.onPlayerStarted();
            } else if (Jzvd.CURRENT_JZVD != null) {
                videoHelper.collectVisibleVideos();
                videoHelper.currentVideo = Jzvd.CURRENT_JZVD;
                int[] position = new int[2];
                recyclerView.getLocationInWindow(position);
                if (videoHelper.isOutOfVisibleArea(videoHelper.currentVideo, position)) {
                    pauseVideos();
                }
            } else {
                videoHelper.collectVisibleVideos();
            }
        }
    }


    //执行显示列表数据操作
    public final void showList() {
        stateView.updateState(false, true, true, true);
        stateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        // The list service is attached to the RecyclerView only once per fragment instance.
        if (!this.hasBoundList) {
            this.hasBoundList = true;
            ComponentManager.getInstance().getListService().setupRecyclerAdapter(getContext(), recyclerView, new GameAllViewCallback(this));
        }
    }

    public final void resetToFirstPage() {
        // Resetting both values first makes onRankLoaded treat the next page as a first-page
        // rebuild.
        hasMoreData = true;
        pageIndex = 1;
        loadGameLayout();//重新开始重刷数据
    }

    //加载中
    public final void showLoading() {
        stateView.updateState(true, false, false, true);
        stateView.setReconnectAction(false, null);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Posts message 0 to handler after a 300 ms delay.
     */
    public final void scheduleDelayedMessage() {
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessageDelayed(message, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoHelper != null) {
            videoHelper.setVideosForeground(true);
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // Restarting the timer on resume makes onPause measure only this visible stretch.
        this.lastTabTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When paused while the tab is visible, logs the seconds since lastTabTime and restarts
        // the timer. A visit under 2 s, or an unset timer, returns from onPause at this point.
        if (this.isTabVisible) {
            int diffTime = (int) (SystemClock.elapsedRealtime() - lastTabTime) / 1000;
            if (lastTabTime <= 0 || diffTime < 2) {
                return;
            }
            if (diffTime > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("tabduration", String.valueOf(diffTime));
                EventUtils.logEventWithParams("100004", "访问\"5G新玩法\"tab页", params);
                lastTabTime = SystemClock.elapsedRealtime();
            }
        }
        if (videoHelper != null) {
            videoHelper.setVideosForeground(false);
        }
        pauseVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping also marks the players background and pauses playback.
        if (videoHelper != null) {
            videoHelper.setVideosForeground(false);
        }
        pauseVideos();
    }

    public final void registerNetworkReceiver() {
        // Wi-Fi is read once here, before the connectivity receiver is registered on the context.
        isWifi = JZUtils.isWifiConnected(getContext());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(networkReceiver, filter);
    }

    public final void unregisterNetworkReceiver() {
        getContext().unregisterReceiver(networkReceiver);
    }

    // fragment销毁时,注意停止播放
    @Override
    public void onDestroyView() {
        // Releases the adapter and every Jzvd player, then unregisters the receiver that was
        // registered in onCreateView.
        if (this.adapter != null) {
            this.adapter.release();
        }
        Jzvd.releaseAllVideos();
        unregisterNetworkReceiver();
        super.onDestroyView();
    }

}

/*
 * Drives a VIP page made of a member header and five game sections: exclusive picks, newest, hot,
 * upcoming and categories. Setup must go in order: initData creates the adapters, helper and
 * presenter; initViews binds the views and wires the recyclers and click and scroll listeners to
 * those objects; initListeners starts the presenter. The presenter reports back through the
 * VipView callbacks. Each callback returns early once isDestroyed is set, fills its section's
 * adapter, and hides the section when the data is empty or fails. Resuming, a RefreshEvent or a
 * PayResultEvent reloads everything through presenter.refresh, and the static accessors share
 * scroll and load state with the external listener, handler and runnable classes.
 */
package cn.telvebex.gamehall.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseFragment;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.game.ClassifyNameBeen;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.CommingGamesBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipChooseGameBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipHotGameBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipChooseGameAdapter;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipCommingUpGamesAdapter;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipFragmentClassifyAdapter;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipHotGameAdapter;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipNewestUpGamesAdapter;
import cn.telvebex.gamehall.widget.recyclerview.SwipeToloadLayoutForEnd;

import lib.app.core.event.pay.PayResultEvent;
import lib.app.core.event.RefreshEvent;
import lib.app.core.config.AppSettings;
import core.app.common.mvp.presenter.ClassifyGamePresenter;
import core.app.common.ui.vip.BuyClickListener;
import core.app.common.ui.vip.ExclusiveScrollListener;
import core.app.common.ui.vip.HotScrollListener;
import core.app.common.ui.vip.NewestMoreClickListener;
import core.app.common.ui.vip.RefreshHandler;
import core.app.common.ui.vip.RefreshRunnable;
import core.app.common.ui.vip.TouchListener;
import core.app.common.ui.vip.UpcomingMoreClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.DensityUtil;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.user.UserManager;
import lib.app.core.util.vip.VipStatus;
import lib.app.core.util.vip.VipStatusHelper;

import lib.app.core.PageStatistics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the item and position listener for two adapters; initViews
 * registers it with both adapters.
 */
public class VIPFragment extends BaseFragment
    implements ClassifyGamePresenter.VipView,
        VipChooseGameAdapter.VipItemListener,
        VipHotGameAdapter.OnItemPositionListener {

  public RelativeLayout vipInfoLayout;
  public RecyclerView exclusiveRecycler;
  public RecyclerView newestRecycler;
  public RecyclerView hotRecycler;
  public RecyclerView upcomingRecycler;
  public TextView newestAllText;
  public TextView upcomingAllText;
  public RecyclerView classifyRecycler;

  public TextView timeText;
  public TextView topNameText;
  public TextView buyText;
  public ImageView vipImage;

  public RelativeLayout exclusiveLayout;
  public TextView exclusiveTitle;
  public RelativeLayout newestLayout;
  public TextView newestNameText;
  public RelativeLayout hotLayout;
  public TextView hotTitle;
  public RelativeLayout upcomingLayout;
  public TextView upcomingNameText;
  public RelativeLayout classifyLayout;
  public NestedScrollView nestedScrollView;
  public SwipeToloadLayoutForEnd swipeLayout;

  public VipChooseGameAdapter chooseGameAdapter;
  public VipCommingUpGamesAdapter commingUpGamesAdapter;
  public VipNewestUpGamesAdapter newestUpGamesAdapter;
  public VipFragmentClassifyAdapter classifyAdapter;
  public VipHotGameAdapter hotGameAdapter;

  /**
   * The handler and runnable both hold this fragment; scheduleRefresh posts the runnable on this
   * handler after a delay.
   */
  @SuppressLint("HandlerLeak")
  public Handler handler = new RefreshHandler(this);
  public Runnable refreshRunnable = new RefreshRunnable(this);
  /**
   * Starts at 0 and is read or changed here only through the static accessors below.
   */
  public int pendingLoadState = 0;
  public ClassifyGamePresenter presenter;
  /**
   * -1 means no saved state: initData sets it, and onResume resets it when the user is logged out.
   */
  public int savedState;
  /**
   * Current positions in the exclusive and hot carousels, both reset to 0 in initData;
   * onPositionChanged keeps hotScrollPos in step with the hot recycler.
   */
  public int chooseScrollPos;
  public int hotScrollPos;
  /**
   * Both widths are pixels set in initData: screenWidth from the display, itemWidth from 160dp
   * converted for the screen density.
   */
  public int screenWidth;
  public int itemWidth;
  public BadgeHelper moreLinkHelper;

  /**
   * Not used inside this class itself; only the static accessors read or write it.
   */
  public int scrollOffset;

  // Accessors used by the listener, handler and runnable classes.
  public static int getScrollOffset(VIPFragment fragment) {
    return fragment.scrollOffset;
  }

  /**
   * Each setter returns the value it stored, so a caller can assign and use the result in one
   * expression.
   */
  public static int setScrollOffset(VIPFragment fragment, int value) {
    fragment.scrollOffset = value;
    return value;
  }

  public static int setPendingLoadState(VIPFragment fragment, int value) {
    fragment.pendingLoadState = value;
    return value;
  }

  public static Handler getHandler(VIPFragment fragment) {
    return fragment.handler;
  }

  public static int getPendingLoadState(VIPFragment fragment) {
    return fragment.pendingLoadState;
  }

  public static int setChooseScrollPos(VIPFragment fragment, int value) {
    fragment.chooseScrollPos = value;
    return value;
  }

  public static int setHotScrollPos(VIPFragment fragment, int value) {
    fragment.hotScrollPos = value;
    return value;
  }

  public static VipChooseGameAdapter getChooseGameAdapter(VIPFragment fragment) {
    return fragment.chooseGameAdapter;
  }

  public static VipHotGameAdapter getHotGameAdapter(VIPFragment fragment) {
    return fragment.hotGameAdapter;
  }

  public static int getScreenWidth(VIPFragment fragment) {
    return fragment.screenWidth;
  }

  public static int getItemWidth(VIPFragment fragment) {
    return fragment.itemWidth;
  }

  public static int getChooseScrollPos(VIPFragment fragment) {
    return fragment.chooseScrollPos;
  }

  public static int getHotScrollPos(VIPFragment fragment) {
    return fragment.hotScrollPos;
  }

  public static VIPFragment newInstance() {
    return new VIPFragment();
  }

  /**
   * Ends the swipe layout's load-more state at once; initViews registers this as the load-more
   * listener.
   */
  private void loadMore() {
    swipeLayout.finishLoadMore();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_vip_layout;
  }

  @Override
  public void onLoadFailed(int dataType) {
    // The same guard opens every presenter callback so that no view is touched after the fragment
    // is destroyed.
    if (isDestroyed) return;
    switch (dataType) {
      case 1:
        exclusiveLayout.setVisibility(View.GONE);
        break;

      case 2:
        newestLayout.setVisibility(View.GONE);
        break;

      case 0:
        vipInfoLayout.setVisibility(View.GONE);
        break;
      case 3:
        hotLayout.setVisibility(View.GONE);
        break;
      case 5:
        classifyLayout.setVisibility(View.GONE);
        break;
      case 4:
        upcomingLayout.setVisibility(View.GONE);
        break;
      default:
        break;
    }
    Logger.info("VIPFragment", "需要会员的布局");
  }

  @Override
  public void onClassifyNameLoaded(ClassifyNameBeen classifyNames) {
    if (isDestroyed) return;
    swipeLayout.setLoadMoreEnabled(true);
    Logger.info("VIPFragment", "获取分类列表成功");
    if (classifyNames == null || classifyNames.resultData == null) {
      classifyLayout.setVisibility(View.GONE);
      return;
    }
    swipeLayout.setLoadMoreEnabled(true);
    classifyLayout.setVisibility(View.VISIBLE);
    classifyAdapter.setClassifyData((ArrayList) classifyNames.resultData);
  }

  @Override
  public void onMemberRightsLoaded(UserVipInfoBeen.ResultDataBean.MemberRightsBean memberBean) {
    if (isDestroyed) return;
  }

  @Override
  public void onUserVipInfoLoaded(UserVipInfoBeen vipInfo, int type) {
    if (isDestroyed) return;
    VipStatus status = VipStatusHelper.parse(vipInfo);
    if (status == null) return;
    topNameText.setText(UserManager.getInstance().displayName);
    vipInfoLayout.setVisibility(View.VISIBLE);
    if (status.isVip) {
      vipImage.setVisibility(View.VISIBLE);
      buyText.setText("续费");
      // vipType 1 has a fixed expiry date, otherwise the membership renews monthly
      if (status.vipType == 1) {
        timeText.setText("有效期：" + status.expireDate);
      } else {
        timeText.setText("有效期：连续包月");
      }
    } else {
      vipImage.setVisibility(View.GONE);
      buyText.setText("开通");
      timeText.setText("成为会员，畅享专属特权");
    }
  }

  @Override
  public void onRequestFailed() {
    if (isDestroyed) return;
  }

  @Override
  public void initData() {
    savedState = -1;
    new ArrayList<>();
    itemWidth = DensityUtil.dp2px(160f);
    screenWidth = DensityUtil.getScreenWidth();
    chooseScrollPos = 0;
    hotScrollPos = 0;
    commingUpGamesAdapter = new VipCommingUpGamesAdapter(getBaseActivity(), 1);
    commingUpGamesAdapter.showComingSoon = true;
    newestUpGamesAdapter = new VipNewestUpGamesAdapter(getBaseActivity(), 0);
    chooseGameAdapter = new VipChooseGameAdapter(getBaseActivity());
    hotGameAdapter = new VipHotGameAdapter(getBaseActivity());
    classifyAdapter = new VipFragmentClassifyAdapter(getBaseActivity());
    presenter = new ClassifyGamePresenter(this);
    moreLinkHelper = new BadgeHelper(getBaseActivity());
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void initViews() {
    bindViews();
    initRecyclerViews();
    initScrollListeners();

    if (TextUtils.isEmpty(UserManager.getInstance().displayName)) {
      vipInfoLayout.setVisibility(View.VISIBLE);
    } else {
      vipInfoLayout.setVisibility(View.GONE);
    }

    buyText.setOnClickListener(
        new BuyClickListener(this));

    moreLinkHelper.applyText(
        newestAllText,
        "查看更多");
    newestAllText.setOnClickListener(
        new NewestMoreClickListener(this, getBaseActivity()));

    moreLinkHelper.applyText(upcomingAllText, "查看更多");
    upcomingAllText.setOnClickListener(
        new UpcomingMoreClickListener(this, getBaseActivity()));

    nestedScrollView.setOnTouchListener(new TouchListener(this));
    chooseGameAdapter.setItemListener(this);
    hotGameAdapter.setPositionListener(this);
    // Load-more stays off until onClassifyNameLoaded enables it.
    swipeLayout.setLoadMoreEnabled(false);
    swipeLayout.setOnLoadMoreListener(this::loadMore);
  }

  /**
   * Each recycler gets its own LinearLayoutManager, since a RecyclerView cannot share one.
   * Exclusive and hot are horizontal with a PagerSnapHelper, so a fling settles on a single item.
   * Newest, upcoming and categories are vertical with nested scrolling off, so the enclosing
   * NestedScrollView does the scrolling. A change duration of 0 makes item updates redraw without
   * the change animation.
   */
  public final void initRecyclerViews() {
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setSmoothScrollbarEnabled(true);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    exclusiveRecycler.setNestedScrollingEnabled(true);
    exclusiveRecycler.setLayoutManager(manager);
    exclusiveRecycler.getItemAnimator().setChangeDuration(0);
    SnapHelper helper = new PagerSnapHelper();
    helper.attachToRecyclerView(exclusiveRecycler);
    exclusiveRecycler.setAdapter(chooseGameAdapter);

    LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
    manager2.setSmoothScrollbarEnabled(true);
    manager2.setAutoMeasureEnabled(true);
    manager2.setOrientation(LinearLayoutManager.VERTICAL);
    newestRecycler.setLayoutManager(manager2);
    newestRecycler.setHasFixedSize(true);
    newestRecycler.setNestedScrollingEnabled(false);
    newestRecycler.setAdapter(newestUpGamesAdapter);
    newestRecycler.getItemAnimator().setChangeDuration(0);

    LinearLayoutManager manager3 = new LinearLayoutManager(getActivity());
    manager3.setSmoothScrollbarEnabled(true);
    manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
    hotRecycler.setNestedScrollingEnabled(true);
    SnapHelper helper2 = new PagerSnapHelper();
    helper2.attachToRecyclerView(hotRecycler);
    hotRecycler.setLayoutManager(manager3);
    hotRecycler.getItemAnimator().setChangeDuration(0);
    hotRecycler.setAdapter(hotGameAdapter);

    LinearLayoutManager manager4 = new LinearLayoutManager(getActivity());
    manager4.setSmoothScrollbarEnabled(true);
    manager4.setAutoMeasureEnabled(true);
    manager4.setOrientation(LinearLayoutManager.VERTICAL);
    upcomingRecycler.setLayoutManager(manager4);
    upcomingRecycler.setHasFixedSize(true);
    upcomingRecycler.setNestedScrollingEnabled(false);
    upcomingRecycler.setAdapter(commingUpGamesAdapter);

    LinearLayoutManager manager5 = new LinearLayoutManager(getActivity());
    manager5.setSmoothScrollbarEnabled(true);
    manager5.setAutoMeasureEnabled(true);
    manager5.setOrientation(LinearLayoutManager.VERTICAL);
    classifyRecycler.setLayoutManager(manager5);
    classifyRecycler.setHasFixedSize(true);
    classifyRecycler.setNestedScrollingEnabled(false);
    classifyRecycler.setAdapter(classifyAdapter);
  }

  /**
   * The scroll listeners receive this fragment and reach its scroll positions, widths and adapters
   * through the static accessors.
   */
  public final void initScrollListeners() {
    exclusiveRecycler.addOnScrollListener(
        new ExclusiveScrollListener(this));
    hotRecycler.addOnScrollListener(
        new HotScrollListener(this));
  }

  /**
   * Removing any pending run before posting merges rapid calls into one. For example, calls at 0
   * ms and 300 ms give a single run at 800 ms.
   */
  public void scheduleRefresh() {
    handler.removeCallbacks(refreshRunnable);
    handler.postDelayed(refreshRunnable, 500);
  }

  @Override
  public void onPause() {
    super.onPause();
    PageStatistics.onPause();
    AppSettings.getInstance().exclusiveActive = false;
    AppSettings.getInstance().hotActive = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (savedState != -1) {
      if (!UserManager.getInstance().isLoggedIn()) {
        savedState = -1;
      }
    }

    if (NetworkUtil.isNetworkAvailable()) {
      scheduleRefresh();
    }
    presenter.refresh();
  }

  @Override
  public void onChooseGamesLoaded(ArrayList<VipChooseGameBeen.ResultDataBean> chooseBeans) {
    if (isDestroyed) return;
    Logger.info("VIPFragment", "获取会员专享成功");
    if (chooseBeans == null || chooseBeans.isEmpty()) {
      exclusiveLayout.setVisibility(View.GONE);
      return;
    }
    exclusiveLayout.setVisibility(View.VISIBLE);
    exclusiveTitle.setVisibility(View.VISIBLE);
    AppSettings.getInstance().exclusiveActive = false;
    AppSettings.getInstance().active = false;
    if (chooseBeans.size() > 4) {
      chooseGameAdapter.setItems(chooseBeans.subList(0, 4));
    } else {
      chooseGameAdapter.setItems(chooseBeans);
    }
    scheduleRefresh();
  }

  @Override
  public void initListeners() {
    // Starts the presenter, which begins the loads whose results arrive in the callbacks above and
    // below.
    presenter.start();
  }

  @Override
  public void onPositionChanged(int position) {
    if (hotRecycler != null) {
      hotRecycler.scrollToPosition(position);
      hotScrollPos = position;
    }
  }

  @Override
  public void onHotGamesLoaded(ArrayList<VipHotGameBeen.ResultDataBean> hotGames) {
    if (isDestroyed) return;
    Logger.info("VIPFragment", "获取热门力作成功");
    if (hotGames == null || hotGames.isEmpty()) {
      hotLayout.setVisibility(View.GONE);
      return;
    }
    if (hotLayout.getVisibility() == View.GONE) {
      hotLayout.setVisibility(View.VISIBLE);
    }
    hotTitle.setVisibility(View.VISIBLE);

    AppSettings.getInstance().hotActive = false;
    AppSettings.getInstance().active = false;
    if (hotGames.size() > 4) {
      hotGameAdapter.replaceItems(hotGames.subList(0, 4));
    } else {
      hotGameAdapter.replaceItems(hotGames);
    }
  }

  @Override
  public void onGameListLoaded(List<GameDetail> newestBeen) {
    if (isDestroyed) return;
    Logger.info("VIPFragment", "获取最新上架成功");
    if (newestBeen != null && !newestBeen.isEmpty()) {
      newestLayout.setVisibility(View.VISIBLE);
      newestNameText.setVisibility(View.VISIBLE);

      if (newestBeen.size() > 4) {
        newestAllText.setVisibility(View.VISIBLE);
        newestUpGamesAdapter.setNewData(
            newestBeen.subList(0, 4));
      } else {
        newestAllText.setVisibility(View.GONE);
        newestUpGamesAdapter.setNewData(newestBeen);
      }
    } else {
      newestAllText.setVisibility(View.GONE);
      newestLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCommingGamesLoaded(ArrayList<CommingGamesBean.ResultDataBean> comingBeen) {
    if (isDestroyed) return;
    if (comingBeen != null) {
      Logger.debug("VIPFragment", "获取即将上架成功" + comingBeen.size());
      upcomingNameText.setVisibility(View.VISIBLE);
      upcomingLayout.setVisibility(View.VISIBLE);
      List<GameDetail> gameDetails = new ArrayList<>();
      for (CommingGamesBean.ResultDataBean data : comingBeen) {
        GameDetail infoRespBean = data.gameInfoResp;
        gameDetails.add(infoRespBean);
      }

      List<GameDetail> details;
      if (comingBeen.size() > 3) {
        upcomingAllText.setVisibility(View.VISIBLE);
        details = gameDetails.subList(0, 3);
      } else {
        upcomingAllText.setVisibility(View.GONE);
        details = gameDetails;
      }
      commingUpGamesAdapter.setNewData(details);
    }
  }

  /**
   * Runs on the main thread and reloads all sections through the presenter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(RefreshEvent event) {
    presenter.refresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(PayResultEvent event) {
    presenter.refresh();
  }

  @Override
  public void onClassifyLoaded(ClassifyBeen classifyBeen) {
  }

  /**
   * Looks up every view by id in rootView, so it needs the layout from getLayoutId to be inflated
   * first. Each cast assumes the layout uses that view type for that id.
   */
  public final void bindViews() {
    swipeLayout = (SwipeToloadLayoutForEnd) rootView.findViewById(R.id.swipeToLoadLayout);
    nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.swipe_target);
    vipInfoLayout = (RelativeLayout) rootView.findViewById(R.id.vip_info_rel);
    exclusiveRecycler = (RecyclerView) rootView.findViewById(R.id.vip_exclusive_recy);
    exclusiveLayout = (RelativeLayout) rootView.findViewById(R.id.vip_exclusive_rel);
    exclusiveTitle = (TextView) rootView.findViewById(R.id.title6);
    newestAllText = (TextView) rootView.findViewById(R.id.check_newest_all);
    newestLayout = (RelativeLayout) rootView.findViewById(R.id.newest_rel);
    newestRecycler = (RecyclerView) rootView.findViewById(R.id.newest_recy);
    newestNameText = (TextView) rootView.findViewById(R.id.newest_name);
    hotLayout = (RelativeLayout) rootView.findViewById(R.id.hot_rel);
    hotRecycler = (RecyclerView) rootView.findViewById(R.id.hot_recy);
    hotTitle = (TextView) rootView.findViewById(R.id.title8);
    upcomingLayout = (RelativeLayout) rootView.findViewById(R.id.upcoming_rel);
    upcomingRecycler = (RecyclerView) rootView.findViewById(R.id.upcoming_recy);
    upcomingAllText = (TextView) rootView.findViewById(R.id.upcoming_all);
    upcomingNameText = (TextView) rootView.findViewById(R.id.upcoming_name);
    classifyLayout = (RelativeLayout) rootView.findViewById(R.id.classify_rel);
    classifyRecycler = (RecyclerView) rootView.findViewById(R.id.classify_recy);
    vipImage = (ImageView) rootView.findViewById(R.id.vip_img);
    topNameText = (TextView) rootView.findViewById(R.id.tv_top_name);
    timeText = (TextView) rootView.findViewById(R.id.tv_time);
    buyText = (TextView) rootView.findViewById(R.id.tv_buy);
  }
}

/*
 * A tab page that fetches its modules by tab id and shows them in a RecyclerView, switching
 * between a loading or failure state view and the list. Data flows from loadData through
 * ModularPresenter to showModular, which stores the list and builds the adapter; a list restored
 * from saved state in onCreate skips the request. The root view is built once and reused on later
 * onCreateView calls. Video auto-play follows visibility: one OnVideoScrollListener on the list
 * tracks the current video, items report changes through onItemChanged, and visibility and
 * lifecycle callbacks start or stop playback.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.item_view.VideoView;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.net.contract.ModularView;
import com.elvevan.component.fastGame.net.presenter.ModularPresenter;
import com.elvevan.component.fastGame.ui.adapter.FastGameChildAdapter;
import com.elvevan.component.fastGame.view.OnVideoScrollListener;

import java.util.ArrayList;

public class FastGameChildFragment extends LazyLoadFragment implements ModularView , VideoView.OnPlayVideoItemChangeListener {

	/**
	 * Cached so that only the first onCreateView inflates and wires the views; later calls return
	 * the same tree.
	 */
	private View rootView;
	private FrameLayout contentLayout;
	private RecyclerView recyclerView;
	private FastGameChildAdapter adapter;
	private NetworkDataStateView loadingView;
	/**
	 * Stays 0 when the fragment has no arguments and becomes -1 when the arguments lack the key;
	 * the value 3 also triggers the extra-view request.
	 */
	private int tabId;
	/**
	 * Null means not fetched yet: loadData requests only while it is null, and any non-null list
	 * suppresses further requests.
	 */
	private ArrayList<GameModularBean.DataBean.ModularListBean> modularList;
	private OnVideoScrollListener scrollListener;
	private ModularPresenter modularPresenter;
	/**
	 * 额外视图是否已请求的标记
	 */
	private boolean adLoaded;

	public FastGameChildFragment(){

	}

	/**
	 * These static accessors let the listener classes in this package reach the fragment's state.
	 */
	public static FrameLayout getContentLayout(FastGameChildFragment fragment) {
		return fragment.contentLayout;
	}

	public static RecyclerView getRecyclerView(FastGameChildFragment fragment) {
		return fragment.recyclerView;
	}

	public static OnVideoScrollListener getScrollListener(FastGameChildFragment fragment) {
		return fragment.scrollListener;
	}
	/**
	 * The tab id travels in the arguments so it survives recreation; onCreate reads it back under
	 * the same key.
	 */
	public static FastGameChildFragment newInstance(int tabId) {
		FastGameChildFragment fragment = new FastGameChildFragment();
		Bundle args = new Bundle();
		args.putInt("tabId", tabId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void loadData() {
		// This runs only while attached and before a list exists; showLoading touches the views,
		// so it relies on onCreateView having run.
		if (modularList == null && getContext() != null) {
			showLoading();
			modularPresenter.loadModular(requireContext(),tabId);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the list written by onSaveInstanceState, so a recreated fragment shows it
			// without a new request.
			modularList = savedInstanceState.getParcelableArrayList("mData");
		}
		Bundle arguments = getArguments();
		if (arguments != null) {
			tabId = arguments.getInt("tabId", -1);
		}
		// 正常创建P
		modularPresenter = new ModularPresenter();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views, listeners and the presenter binding are set up only here, once per fragment
		// instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_fast_game_child, container, false);
			contentLayout = rootView.findViewById(R.id.content_fl);
			recyclerView = rootView.findViewById(R.id.recycler_view);
			loadingView = rootView.findViewById(R.id.loading_view);
			loadingView.setReconnectAction(true, new ChildRetryListener(this));
			//绑定
			modularPresenter.attachView(this);
			//设置布局管理器
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			//创建监听，内容播放联动
			scrollListener = new OnVideoScrollListener();
			// The same instance is kept in scrollListener, so auto-play and onItemChanged act on
			// the listener that is attached to the list.
			recyclerView.addOnScrollListener(scrollListener);
			//存在则加载成功
			if (modularList != null) {
				// A restored list is shown at once; otherwise the list waits for the result of
				// loadData's request.
				setupAdapter();
			}
		}
		return rootView;
	}

	private void showContent() {
		recyclerView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}

	private void showLoading() {
		recyclerView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.updateState(true, false, false, false);
	}

	private void showLoadFailed() {
		recyclerView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		// Differs from showLoading only in the first flag passed to updateState; both hide the
		// list.
		loadingView.updateState(false, false, false, false);
	}

	public void setupAdapter() {
		showContent();
		// Each call builds a new adapter, so a second load replaces the old adapter instead of
		// updating it.
		adapter = new FastGameChildAdapter(getContext(), modularList);
		adapter.setOnPlayVideoItemChangeListener(this);

		recyclerView.setAdapter(adapter);
		//列表布局完成后检查当前可播放的视频
		recyclerView.post(new ChildVisibilityTask(this));
		//tabId 为 3 时只请求一次额外视图
		if (tabId == 0x00000003 && !adLoaded) {
			// The flag is raised before the call, so later setupAdapter calls never repeat the
			// request, whatever its outcome.
			adLoaded = true;
			ComponentManager.getInstance().getViewLoader().setupRecyclerAdapter(getContext(), recyclerView, new ChildViewCallback(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Rebinds every item on return, so item views get their module data again.
			adapter.notifyDataSetChanged();
		}
		//延迟开始自动播放
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Checked again after the 500 ms delay, because the tab may have been hidden in
				// between.
				if (getUserVisibleHint()) {
					startAutoPlay();
				}
			}
		}, 500);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the visible tab stops playback here; hidden tabs were already stopped through
		// setUserVisibleHint.
		if (getUserVisibleHint()) {
			stopAutoPlay();
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null list is stored as null, so a fragment saved before loading restores with no list
		// and requests again.
		outState.putParcelableArrayList("mData", modularList);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		//销毁
		modularPresenter.detachView();
	}

	@Override
	public void showModular(GameModularBean gameModularBean) {
		// A null anywhere along bean, data and module list leaves the current state unchanged, so
		// a null list never reaches the adapter.
		if (gameModularBean != null) {
			if (gameModularBean.getData() != null) {
				ArrayList<GameModularBean.DataBean.ModularListBean> list;
				if ((list = gameModularBean.getData().getModular_list()) != null) {
					modularList = list;
					setupAdapter();
				}
			}
		}
	}

	/**
	 * Nothing to do here, because success and failure are handled in their own callbacks.
	 */
	@Override
	public void onLoadComplete() {

	}

	@Override
	public void showLoadError(Throwable throwable) {
		// Both error callbacks show the same failure view, and the exception and message are not
		// displayed.
		showLoadFailed();
	}

	@Override
	public void showModularError(String msg, GameModularBean gameModularBean) {
		showLoadFailed();
	}

	/**
	 * 开始自动播放
	 */
	public void startAutoPlay() {
		if (scrollListener != null) {
			// Plays only when both this tab and its parent fragment are visible; with no parent
			// fragment, nothing plays.
			if (getUserVisibleHint() && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
				scrollListener.playCurrentVideo();
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// scrollListener is still null before onCreateView, so visibility changes that arrive
		// earlier start and stop nothing.
		if (isVisibleToUser) {
			startAutoPlay();
		} else {
			stopAutoPlay();
		}
	}

	/**
	 * 停止自动播放
	 */
	public void stopAutoPlay() {
		if (scrollListener != null) {
			scrollListener.stopCurrentVideo();
		}
	}

	@Override
	public void onItemChanged(OnVideoScrollListener.VideoPlayable newVideo) {
		// Items call this only after being bound, which follows onCreateView, so scrollListener
		// exists by then.
		scrollListener.setCurrentVideo(newVideo);
	}
}

/*
 * The first tab page. Like the child tab, it shows modules in a RecyclerView and drives video
 * auto-play from visibility, but its list can arrive through the arguments, in which case no
 * request is made. It also keeps a tab background view over the list: once the banner reports a
 * height greater than the tab bar height, it scrolls the list by the difference, then tracks
 * vertical scroll in scrollY. It registers itself with a parent FastGameFragment in onCreate.
 * Scroll state and the background alpha are saved and restored across recreation, but the list is
 * not saved.
 */
package com.elvevan.component.fastGame.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.item_view.BlurBannerView;
import com.elvevan.component.fastGame.item_view.VideoView;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.net.contract.ModularView;
import com.elvevan.component.fastGame.net.presenter.ModularPresenter;
import com.elvevan.component.fastGame.ui.adapter.FastGameChildAdapter;
import com.elvevan.component.fastGame.view.OnVideoScrollListener;

import java.util.ArrayList;
import java.util.List;

public class FastGameFirstFragment extends LazyLoadFragment implements ModularView, VideoView.OnPlayVideoItemChangeListener {

	private View rootView;
	private FrameLayout contentLayout;
	private RecyclerView recyclerView;
	private FastGameChildAdapter adapter;
	private NetworkDataStateView loadingView;
	private View tabBgView;
	private FastGameFragment mParentFragment;
	/**
	 * Stays true until the banner reports a height greater than the tab bar height; while it is
	 * true, scroll deltas are not added to scrollY.
	 */
	private boolean inMarginTop = true;
	/**
	 * Starts at banner height minus tab bar height when the banner measures, then grows by each
	 * later dy; it is saved under "scrollY".
	 */
	private int scrollY;
	/**
	 * Applied to tabBgView only when the views are created; it changes only through setTabBgAlpha
	 * or restoration.
	 */
	private float tabBgAlpha;
	private OnVideoScrollListener scrollListener;
	private int tabId;
	/**
	 * Starts as the list passed to newInstance; null makes loadData fetch it.
	 */
	private List<GameModularBean.DataBean.ModularListBean> modularList;
	private ModularPresenter modularPresenter;

	/**
	 * 额外视图是否已请求的标记
	 */
	private boolean adLoaded;

	/**
	 * Starts at -1 and changes only through its static accessors; it is not written to saved
	 * state.
	 */
	private int savedPosition = -1;


	public FastGameFirstFragment() {

	}

	/**
	 * These static accessors let the listener classes in this package reach the fragment's state.
	 */
	public static FrameLayout getContentLayout(FastGameFirstFragment fragment) {
		return fragment.contentLayout;
	}

	public static RecyclerView getRecyclerView(FastGameFirstFragment fragment) {
		return fragment.recyclerView;
	}

	public static OnVideoScrollListener getScrollListener(FastGameFirstFragment fragment) {
		return fragment.scrollListener;
	}

	public static View getTabBgView(FastGameFirstFragment fragment) {
		return fragment.tabBgView;
	}

	public static FastGameFragment getParentTabFragment(FastGameFirstFragment fragment) {
		return fragment.mParentFragment;
	}

	public static int getScrollY(FastGameFirstFragment fragment) {
		return fragment.scrollY;
	}

	public static void setScrollY(FastGameFirstFragment fragment, int scrollY) {
		fragment.scrollY = scrollY;
	}

	public static int getSavedPosition(FastGameFirstFragment fragment) {
		return fragment.savedPosition;
	}

	public static void setSavedPosition(FastGameFirstFragment fragment, int savedPosition) {
		fragment.savedPosition = savedPosition;
	}

	public static float getTabBgAlpha(FastGameFirstFragment fragment) {
		return fragment.tabBgAlpha;
	}

	public static void setTabBgAlpha(FastGameFirstFragment fragment, float tabBgAlpha) {
		fragment.tabBgAlpha = tabBgAlpha;
	}

	public static void setInMarginTop(FastGameFirstFragment fragment, boolean inMarginTop) {
		fragment.inMarginTop = inMarginTop;
	}

	/**
	 * A null data list makes loadData fetch the modules; a non-null one is shown without a
	 * request, even if it is empty.
	 */
	public static FastGameFirstFragment newInstance(int tabId, ArrayList<GameModularBean.DataBean.ModularListBean> data) {
		FastGameFirstFragment fragment = new FastGameFirstFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("tabId", tabId);
		bundle.putParcelableArrayList("data", data);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void loadData() {
		if (modularList == null && getContext() != null) {
			showLoading();
			modularPresenter.loadModular(requireContext(), tabId);
		}
	}

	public boolean isInMarginTop() {
		return inMarginTop;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			scrollY = savedInstanceState.getInt("scrollY");
			// A restored false here means the banner callback will not scroll the list again after
			// recreation.
			inMarginTop = savedInstanceState.getBoolean("isInMarginTop");
			tabBgAlpha = savedInstanceState.getFloat("mTabLayoutBgViewAlpha");
		}
		Bundle arguments = getArguments();
		if (arguments != null) {
			// The argument list is read again on every creation, which is why this fragment does
			// not save the list itself.
			modularList = arguments.getParcelableArrayList("data");
			tabId = arguments.getInt("tabId", -1);
		}
		//父组件
		Fragment parentFragment = getParentFragment();
		// With any other parent or none, mParentFragment stays null and the banner callback never
		// shows the tab background.
		if (parentFragment instanceof FastGameFragment) {
			mParentFragment = (FastGameFragment) parentFragment;
			mParentFragment.setFirstFragment(this);
		}
		// 正常创建P
		modularPresenter = new ModularPresenter();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_fast_game_first, container, false);
			contentLayout = rootView.findViewById(R.id.content_fl);
			recyclerView = rootView.findViewById(R.id.recycler_view);
			loadingView = rootView.findViewById(R.id.loading_view);
			tabBgView = rootView.findViewById(R.id.tab_layout_bg_view);
			// The restored alpha is applied before the list lays out, and the view starts visible
			// regardless of scroll position.
			tabBgView.setAlpha(tabBgAlpha);
			tabBgView.setVisibility(View.VISIBLE);
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					// Counts only after the banner offset is set, so scrollY is that offset plus
					// the distance scrolled since; for example, offset 300 followed by dy 40 and
					// then -10 gives 330.
					if (!inMarginTop) {
						scrollY += dy;
					}
				}

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
					if (manager == null) {
						return;
					}
					// With the first item at the top and the offset known, the background is made
					// visible; nothing here hides it.
					if (manager.findFirstVisibleItemPosition() == 0 && !inMarginTop) {
						tabBgView.setVisibility(View.VISIBLE);
					} else if (manager.findFirstVisibleItemPosition() == manager.getItemCount() - 1){
                        if (!inMarginTop && tabBgView.getVisibility() == View.GONE) {
                            tabBgView.setVisibility(View.VISIBLE);
                        }
                    }
				}
			});
			//重连
			loadingView.setReconnectAction(true, new FirstRetryListener(this));
			//设置布局管理器
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			//创建监听，内容播放联动
			scrollListener = new OnVideoScrollListener();
			// getDimension returns pixels, so the tab bar height is passed to the video listener
			// already converted from resources.
			scrollListener.setOffset(getResources().getDimension(R.dimen.fast_game_tab_layout_height));
			recyclerView.addOnScrollListener(scrollListener);
			modularPresenter.attachView(this);
			//存在则加载成功
			if (modularList != null) {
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
		loadingView.updateState(false, false, false, false);
	}

	private void setupAdapter() {
		showContent();
		adapter = new FastGameChildAdapter(getContext(), modularList);
		adapter.setOnPlayVideoItemChangeListener(this);
		adapter.setMeasureMarginTopListener(new BlurBannerView.MeasureMarginTopListener() {
			@Override
			public void onMarginTopChanged(int measuredHeight) {
				// Runs only once: the first report of a banner taller than the tab bar clears
				// inMarginTop, and later reports are ignored.
				if (inMarginTop) {
					float tabHeight = getResources().getDimension(R.dimen.fast_game_tab_layout_height);
					if (tabHeight < measuredHeight) {
						// For example, a 480 px banner with a 144.7 px tab bar truncates to 144,
						// giving md 336, so scrollY starts at 336 and the list is scrolled by 336.
						int md = measuredHeight - (int) tabHeight;
						inMarginTop = false;
						scrollY = Math.max(md, 0);
						if (getUserVisibleHint() && mParentFragment != null && mParentFragment.getUserVisibleHint()) {
							tabBgView.setVisibility(View.VISIBLE);
						}
						// Stops any fling first, so the scrollBy offset is applied from a settled
						// position.
						recyclerView.stopScroll();
						recyclerView.scrollBy(0, scrollY);
						RecyclerView.Adapter adapter = recyclerView.getAdapter();
						if (adapter != null) {
							// Rebinds every item after the jump so they show their data at their
							// new positions.
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

		});
		recyclerView.setAdapter(adapter);
		//列表布局完成后检查当前可播放的视频
		recyclerView.post(new FirstVisibilityTask(this));
		//tabId 为 3 时只请求一次额外视图
		if (tabId == 0x00000003 && !adLoaded) {
			// The flag is raised before the call, so later setupAdapter calls never repeat the
			// request, whatever its outcome.
			adLoaded = true;
			ComponentManager.getInstance().getViewLoader().setupRecyclerAdapter(getContext(), recyclerView, new FirstViewCallback(this));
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
		// These keys must match the ones onCreate reads back.
		outState.putInt("scrollY", scrollY);
		outState.putBoolean("isInMarginTop", inMarginTop);
		outState.putFloat("mTabLayoutBgViewAlpha", tabBgAlpha);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		modularPresenter.detachView();
	}

	@Override
	public void showModular(GameModularBean gameModularBean) {
		// A null anywhere along bean, data and module list leaves the current state unchanged, so
		// a null list never reaches the adapter.
		if (gameModularBean != null) {
			if (gameModularBean.getData() != null) {
				List<GameModularBean.DataBean.ModularListBean> list;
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

	/**
	 * 设置view透明度
	 */
	public void setViewAlpha(float viewAlpha) {
		// Does nothing before onCreateView builds the root view, and the value is not stored, so
		// an earlier call has no effect.
		if (rootView != null) {
			rootView.setAlpha(viewAlpha);
		}
	}

}

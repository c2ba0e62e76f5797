/*
 * Shows a simpler, horizontal, snapping list of VIP packages that offers only WeChat ("WX") and
 * Alipay ("AP"). The list arrives through an EventBus VipPackageListEvent on the main thread, and
 * the first recommended package is selected. A selection, whether from the adapter click or from
 * the event, is stored in selectedBean. While the page is visible, the selection is reported to
 * VipActivity and the pay panel is refreshed. Unlike the combo page, there is no phone-bill
 * option, no payment lock and no discount handling.
 */
package cn.telvebex.gamehall.ui.fragment.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseFragment;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;
import cn.telvebex.gamehall.ui.adapter.vipadapter.VipMemberLongLagAdapter;

import lib.app.core.event.vip.VipPackageListEvent;
import common.app.core.ui.listener.vip.LongLagScrollListener;
import lib.app.core.util.Logger;
import lib.app.core.view.recycler.SnapHelperBinder;
import lib.app.core.widget.handler.DelayedTaskHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipMemberLongLagFragment extends BaseFragment implements VipMemberLongLagAdapter.OnVipMemberClickListener {

    /**
     * Created in initData and attached to the RecyclerView in initViews. Its click callback is
     * onVipMemberClick.
     */
    public VipMemberLongLagAdapter adapter;
    public RecyclerView recyclerView;
    //====================================
    // 支付相关
    //====================================

    public ImageView alipaySelector;
    public LinearLayout alipayLayout;
    public ImageView wxpaySelector;
    public LinearLayout wxpayLayout;

    /**
     * Set only by setUserVisibleHint. It gates refreshPayState in the same way as on the combo
     * page.
     */
    public boolean visibleToUser;

    @Override
    public int getLayoutId() {
        return R.layout.vip_long_lag_fragment_layout;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        adapter = new VipMemberLongLagAdapter(getBaseActivity());
        adapter.setListener(this);

    }

    @Override
    public void initViews() {
        bindViews();
        // SnapHelper：支持按组件精确位置滚动的工具
        SnapHelperBinder snapHelper = new SnapHelperBinder();
        // 1.创建线性布局管理者
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        // 2.设置Item水平方向滑动
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 3.给RecyclerView设置线性布局管理者
        recyclerView.setLayoutManager(linearLayoutManager);
        // 4.设置适配器
        recyclerView.setAdapter(adapter);
        snapHelper.attach(recyclerView);
        // The scroll listener receives the fragment, so it can call its public members.
        recyclerView.addOnScrollListener(new LongLagScrollListener(this));

        bindPayClicks();
    }

    public final void bindPayClicks() {
        wxpayLayout.setOnClickListener(this::onWxClick);
        alipayLayout.setOnClickListener(this::onAlipayClick);
    }

    /**
     * 绑定控件
     */
    public final void bindViews() {
        recyclerView = rootView.findViewById(R.id.recycler);
        alipaySelector = rootView.findViewById(R.id.vip_alipay_selector);
        alipayLayout = rootView.findViewById(R.id.vip_alipay_layout);
        wxpaySelector = rootView.findViewById(R.id.vip_wxpay_selector);
        wxpayLayout = rootView.findViewById(R.id.vip_wxpay_layout);
        RecyclerView moreContent = rootView.findViewById(R.id.vip_more_content);
        rootView.findViewById(R.id.vip_split_second);
    }

    //====================================
    // 关于启动页面跳到指定位置的逻辑
    //====================================
    public QueryUerVipTypeListBeen.ResultDataBean selectedBean;
    /**
     * Kept across package changes. applyPayVisibility turns an empty or "huafei" value into AP,
     * but keeps a WX choice.
     */
    public String selectedPayType;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectVipMember(VipPackageListEvent event) {
        Logger.debug("VipMemberLongLagFragmen", "设置数据");
        if (isDestroyed) return;
        if (event == null) {
            return;
        }
        if (event.types == null || event.types.isEmpty()) {
            return;
        }
        Logger.debug("VipMemberLongLagFragmen", "设置数据");
        adapter.setNewData(event.types);
        if (event.types == null) return;
        // Only the first bean with recommend 1 is selected. If none is recommended, selectedBean
        // keeps its earlier value. Index 0 jumps without animation; any other index scrolls
        // smoothly.
        for (int i = 0; i < event.types.size(); i++) {
            QueryUerVipTypeListBeen.ResultDataBean bean = event.types.get(i);
            if (bean == null) continue;
            //选择接口返回的 recommend = 1 的位置
            if (bean.recommend == 1) {
                onVipMemberClick(bean);
                // 如果不在第一个
                if (i != 0) {
                    scrollToMeal(i);
                    break;
                } else {
                    recyclerView.scrollToPosition(0);
                    break;
                }
            }
        }
    }

    @Override
    public void onVipMemberClick(QueryUerVipTypeListBeen.ResultDataBean bean) {
        selectedBean = bean;

        refreshPayState();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Re-runs refreshPayState so that a selection made while the page was hidden reaches the
        // activity once it becomes visible.
        refreshPayState();
    }

    public final void refreshPayState() {

        if (visibleToUser && selectedBean != null) {

            if (getActivity() instanceof VipActivity)
                ((VipActivity) getActivity()).onPackageSelected(selectedBean);

            //选择支付方式
            applyPayVisibility();
        }
    }

    /**
     * Called only from refreshPayState, which ensures selectedBean is not null. payType 3 and 4
     * are handled the same way. Any other payType returns before the layouts are shown, so they
     * keep their earlier visibility.
     */
    public final void applyPayVisibility() {

        switch (selectedBean.payType) {
            case 3: {
                if (TextUtils.isEmpty(selectedPayType) || TextUtils.equals(selectedPayType, "huafei")
                        || TextUtils.equals(selectedPayType, "AP")) {
                    selectPayType("AP");
                } else {
                    selectPayType(selectedPayType);
                }
                break;
            }
            case 4: {
                if (TextUtils.isEmpty(selectedPayType) || TextUtils.equals(selectedPayType, "huafei")
                        || TextUtils.equals(selectedPayType, "AP")) {
                    selectPayType("AP");
                } else {
                    selectPayType(selectedPayType);
                }
                break;
            }
            default: {
                return;
            }
        }
        alipayLayout.setVisibility(View.VISIBLE);
        wxpayLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Only needs the selectors to be bound. Any string other than "WX" or "AP" is still stored,
     * but leaves both selector icons as they were.
     */
    public final void selectPayType(String payType) {

        if (wxpaySelector == null || alipaySelector == null) {
            return;
        }
        selectedPayType = payType;
        switch (payType) {
            case "WX": {
                alipaySelector.setImageResource(R.mipmap.unselect_pay_icon);
                wxpaySelector.setImageResource(R.mipmap.select_pay_icon);
                break;
            }
            case "AP": {
                alipaySelector.setImageResource(R.mipmap.select_pay_icon);
                wxpaySelector.setImageResource(R.mipmap.unselect_pay_icon);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void onWxClick(View v) {
        selectPayType("WX");
    }

    private void onAlipayClick(View v) {
        selectPayType("AP");
    }

    /**
     * 滚动到对应位置
     *
     * @param position 套餐位置
     */
    public void scrollToMeal(int position) {
        recyclerView.smoothScrollToPosition(position);
        new DelayedTaskHandler().postDelayed(this::showScrollHint, 500);
    }

    /**
     * 滚动后输出日志
     */
    private void showScrollHint() {
        if (isDestroyed || recyclerView == null)
            return;

        Logger.debug("VipMemberLongLagFragmen", "需要滑动");
    }


}

/*
 * Shows a horizontal, snapping list of VIP packages and a payment panel with WeChat ("WX"), Alipay
 * ("AP") and phone-bill ("huafei") options. The package list arrives through an EventBus
 * VipTypeListEvent on the main thread. selectVipMember picks a default package from the
 * "targetMeal" argument or the recommend flag, then selectBean and refreshPayState drive the pay
 * panel. The chosen package and pay type live in the shared fields selectedBean and
 * selectedPayType. While the fragment is visible, each selection is reported to the host
 * VipActivity so it can refresh the selected package and the price.
 */
package cn.telvebex.gamehall.ui.fragment.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseFragment;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;
import cn.telvebex.gamehall.ui.adapter.vipadapter.VipMemberComboAdapter;
import cn.telvebex.gamehall.widget.image.RoundImageView;
import cn.telvebex.gamehall.widget.textview.KorolevMediumTextView;

import lib.app.core.event.vip.VipTypeListEvent;
import common.app.core.ui.listener.vip.ComboScrollListener;
import common.app.core.ui.listener.vip.CommonProgramClickListener;
import common.app.core.ui.listener.vip.ProtocolClickListener;
import lib.app.core.util.Logger;
import lib.app.core.util.vip.VipStatus;
import lib.app.core.util.vip.VipStatusHelper;
import lib.app.core.view.recycler.SnapHelperBinder;
import lib.app.core.widget.handler.DelayedTaskHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipMemberComboFragment extends BaseFragment implements VipMemberComboAdapter.ComboClickListener {

    /**
     * Created in initData and attached to the RecyclerView in initViews, so initData must run
     * first. It receives the package list from selectVipMember and the highlighted position from
     * selectPayType.
     */
    public VipMemberComboAdapter adapter;
    public RecyclerView recyclerView;

    //====================================
    // 支付相关
    //====================================
    public KorolevMediumTextView userVipStatus;
    public ImageView vipBadge;
    public TextView vipProtocol;
    public TextView commonProgramText;

    public LinearLayout instructionLayout;
    public TextView instructionText;
    public ImageView wxpaySelector;
    public LinearLayout wxpayLayout;
    public ImageView huafeiPaySelector;
    public LinearLayout huafeiPayLayout;
    public ImageView alipaySelector;
    public LinearLayout alipayLayout;
    public TextView payStyle3Open;

    /**
     * Set only by setUserVisibleHint. refreshPayState does nothing while it is false, so a hidden
     * page never reports its selection to the activity.
     */
    public boolean visibleToUser;
    public ImageView huafeiPayIcon;
    public ImageView alipayIcon;
    public ImageView wxpayIcon;


    @Override
    public int getLayoutId() {
        return R.layout.vip_combo_fragment_layout;
    }

    @Override
    public void initListeners() {

    }

    //====================================
    // 数据相关
    //====================================
    //初始化为-1，不跳转
    public int targetMeal = -1;

    @Override
    public void initData() {
        adapter = new VipMemberComboAdapter(getBaseActivity(), false);
        adapter.setComboListener(this);
    }

    @Override
    public void initViews() {
        bindViews();

        // When the argument is missing, targetMeal stays -1. Only the values 102, 103 and 104
        // change how selectVipMember picks the default package.
        if (getArguments() != null) {
            if (getArguments().containsKey("targetMeal")) {
                targetMeal = getArguments().getInt("targetMeal", -1);
            }
        }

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

        // 清除 fling 监听
        recyclerView.setOnFlingListener(null);
        snapHelper.attach(recyclerView);
        // The scroll listener is given the fragment itself, so it can read and change the public
        // fields and methods here.
        recyclerView.addOnScrollListener(new ComboScrollListener(this));

        // Opens the other purchase tab through onMoreClick.
        payStyle3Open.setOnClickListener(this::onMoreClick);
        bindMoreClicks();
        bindPayClicks();

    }

    /**
     * Also called by setPayLocked(false) to restore the listeners that locking removed.
     */
    public final void bindPayClicks() {
        wxpayLayout.setOnClickListener(this::onWxClick);
        huafeiPayLayout.setOnClickListener(this::onHuafeiClick);
        alipayLayout.setOnClickListener(this::onAlipayClick);
    }

    public final void bindMoreClicks() {
        // 会员协议
        vipProtocol.setOnClickListener(new ProtocolClickListener(this));

        commonProgramText.setOnClickListener(new CommonProgramClickListener(this));
    }

    /**
     * 绑定控件
     */
    public final void bindViews() {
        // Every view field used later is filled here, so this must run before any method that
        // touches them. Several methods null-check the views for that reason.
        recyclerView = rootView.findViewById(R.id.recycler);

        RoundImageView userHeadImg = rootView.findViewById(R.id.user_head_img);
        TextView userName = rootView.findViewById(R.id.user_name);
        userVipStatus = rootView.findViewById(R.id.user_vip_status);
        vipBadge = rootView.findViewById(R.id.vip_badge);
        vipBadge = rootView.findViewById(R.id.vip_badge);
        vipProtocol = rootView.findViewById(R.id.vip_protocol);
        commonProgramText = rootView.findViewById(R.id.vip_common_progrem);

        instructionLayout = rootView.findViewById(R.id.vip_instruction_layout);
        instructionText = rootView.findViewById(R.id.vip_instruction_text);
        wxpaySelector = rootView.findViewById(R.id.vip_wxpay_selector);
        wxpayLayout = rootView.findViewById(R.id.vip_wxpay_layout);
        huafeiPaySelector = rootView.findViewById(R.id.vip_huafei_pay_selector);
        huafeiPayLayout = rootView.findViewById(R.id.vip_huafei_pay_layout);
        alipaySelector = rootView.findViewById(R.id.vip_alipay_selector);
        alipayLayout = rootView.findViewById(R.id.vip_alipay_layout);
        RecyclerView moreContent = rootView.findViewById(R.id.vip_more_content);
        rootView.findViewById(R.id.vip_split_second);
        payStyle3Open = rootView.findViewById(R.id.vip_pay_style3_open);

        huafeiPayIcon = rootView.findViewById(R.id.vip_huafei_pay_icon);
        alipayIcon = rootView.findViewById(R.id.vip_alipay_icon);
        wxpayIcon = rootView.findViewById(R.id.vip_wxpay_icon);
    }

    //====================================
    // 关于启动页面跳到指定位置的逻辑
    //====================================
    public QueryUerVipTypeListBeen.ResultDataBean selectedBean;
    /**
     * The last list received from the event. applyDiscounts changes its beans in place, so the
     * adapter shows the same objects.
     */
    public List<QueryUerVipTypeListBeen.ResultDataBean> vipTypes;
    /**
     * Holds "WX", "AP" or "huafei". It stays null until the first selectPayType, and it is kept
     * across package changes so updatePayVisibility can keep a WX choice.
     */
    public String selectedPayType;
    public VipStatus userVipInfo;

    /**
     * Codes are matched against each bean's businessCode, or its thirdBusinessCode when payType is
     * 4. setDiscountCodes replaces the whole list.
     */
    public ArrayList<String> discountCodes = new ArrayList<>();

    /**
     * Starts at -1 and is public. The pay-method clicks and setUserVisibleHint pass it as the
     * position for adapter.updateSelection.
     */
    public int pendingPosition = -1;

    /**
     * 校验会员状态
     */
    public void onUserVipInfo(UserVipInfoBeen myinfo) {
        // The parsed status is stored before the view check, so it is kept even when the views are
        // not bound yet.
        userVipInfo = VipStatusHelper.parse(myinfo);
        if (vipBadge == null || userVipStatus == null)
            return;
        refreshVipStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectVipMember(VipTypeListEvent event) {
        if (isDestroyed) return;
        if (event == null) {
            return;
        }
        if (event.types == null || event.types.isEmpty()) {
            return;
        }

        // Stored before applyDiscounts, because that method reads vipTypes. The discounts are
        // applied without a notify because setNewData rebinds the list right after.
        this.vipTypes = event.types;

        //检查不同包月临时连续包月优惠码
        if (discountCodes != null && !discountCodes.isEmpty())
            applyDiscounts(false);

        //全部 VipTypelist
        adapter.setNewData(vipTypes);
        // Without a 102/103/104 target, each bean before the first recommended one is selected
        // with position 0. For example, recommend flags [0,0,1] select bean0, then bean1 (both at
        // position 0), then bean2 at position 2, which scrolls to 2 and stops. If no bean is
        // recommended, the last non-null bean ends up selected at position 0.
        for (int i = 0; i < vipTypes.size(); i++) {
            QueryUerVipTypeListBeen.ResultDataBean bean = vipTypes.get(i);
            if (bean == null)
                continue;
            //targetMeal 为 102/103/104 时查找对应套餐
            if (targetMeal == -1 || (targetMeal != 102 && targetMeal != 103 && targetMeal != 104)) {
                //没有跳转页面时 选择接口返回的 recommend = 1 的位置 默认点击位置为recommend = 1
                if (bean.recommend == 1) {
                    selectBean(bean, i);
                    // 如果不在第一个
                    if (i != 0) {
                        scrollToMeal(i);
                        break;
                    } else {
                        recyclerView.smoothScrollToPosition(0);
                        break;
                    }
                } else {
                    //其他情况下默认选择第一个
                    selectBean(bean, 0);
                    scrollToMeal(0);
                }
            } else {
                Logger.debug("VipMemberLongLagFragmen", "===================>查找对应套餐" + targetMeal);
                // Targets 102, 103 and 104 match isYearCard "1", "2" and "3". The loop does not
                // stop on a match, so a later matching bean replaces an earlier one. The one
                // exception is 104 matched at index 0, which returns at once.
                switch (targetMeal) {
                    case 102:
                        if (TextUtils.equals(bean.isYearCard, "1")) {
                            selectBean(bean, i);
                            if (i == 0) {
                                recyclerView.smoothScrollToPosition(0);
                            } else {
                                scrollToMeal(i);
                            }
                        }
                        break;
                    case 103:
                        if (TextUtils.equals(bean.isYearCard, "2")) {
                            selectBean(bean, i);
                            if (i == 0) {
                                recyclerView.smoothScrollToPosition(0);
                            } else {
                                scrollToMeal(i);
                            }

                        }
                        break;
                    case 104:
                        if (TextUtils.equals(bean.isYearCard, "3")) {
                            selectBean(bean, i);
                            if (i == 0) {
                                recyclerView.smoothScrollToPosition(0);
                                return;
                            } else {
                                scrollToMeal(i);
                            }

                        }
                        break;
                }

            }
        }

    }

    /**
     * 修改选中变量
     *
     * @param bean     类型
     * @param position 位置
     */
    public void selectBean(QueryUerVipTypeListBeen.ResultDataBean bean, int position){
        // Sets the selection first, because refreshPayState and everything it calls read
        // selectedBean.
        selectedBean = bean;
        refreshPayState(position);
    }

    /**
     * Flags are only ever set to true here, never cleared, so a code removed from the list leaves
     * earlier flags in place. With notify set, the list is redrawn and the current selectedBean is
     * re-sent to VipActivity so its price can follow the discount.
     */
    public final void applyDiscounts(boolean notify) {
        if (discountCodes == null)
            return;
        if (vipTypes == null)
            return;

        for (QueryUerVipTypeListBeen.ResultDataBean bean : vipTypes) {
            // payType 4 packages are matched by thirdBusinessCode; all other pay types are matched
            // by businessCode.
            if (bean.payType == 4) {
                if (discountCodes.contains(bean.thirdBusinessCode)) {
                    bean.showDiscountPrice = true;
                }
            } else {
                if (discountCodes.contains(bean.businessCode)) {
                    bean.showDiscountPrice = true;
                }
            }
        }

        if (notify) {
            adapter.notifyDataSetChanged();
            if (getActivity() instanceof VipActivity)
                ((VipActivity) getActivity()).onPackageSelected(selectedBean);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        refreshPayState(pendingPosition);
    }

    /**
     * Runs only when the page is visible and a package is selected. It notifies the activity,
     * updates the discount note, and then sets the pay methods for the given adapter position.
     */
    public final void refreshPayState(int position) {

        if (visibleToUser && selectedBean != null) {

            if (getActivity() instanceof VipActivity)
                ((VipActivity) getActivity()).onPackageSelected(selectedBean);

            refreshInstruction();

            //选择支付方式
            updatePayVisibility(position);
        }
    }

    /**
     * vipType 1 shows the expiry date; any other VIP type shows the continuous-monthly text.
     * Non-members get the badge hidden and a join prompt.
     */
    public final void refreshVipStatus() {
        if (userVipInfo == null)
            return;
        if (vipBadge != null) {
            if (userVipInfo.isVip) {
                vipBadge.setVisibility(View.VISIBLE);
                if (userVipInfo.vipType == 1) {
                    userVipStatus.setText("有效期：" + userVipInfo.expireDate);
                } else {
                    userVipStatus.setText("有效期：连续包月");
                }
            } else {
                vipBadge.setVisibility(View.GONE);
                userVipStatus.setText("成为会员，畅享专属特权");
            }
        }
    }

    /**
     * While true, selectPayType returns before changing anything, so neither clicks nor package
     * changes can alter the pay choice.
     */
    public boolean isPayLocked = false;

    /**
     * 锁定支付方式选择
     */
    public void setPayLocked(boolean isPayLocked) {
        this.isPayLocked = isPayLocked;
        if (isPayLocked) {
            alipayIcon.setImageResource(R.mipmap.alipay_icon_grey);
            wxpayIcon.setImageResource(R.mipmap.wechat_pay_icon_grey);
            huafeiPayIcon.setImageResource(R.mipmap.huafei_pay_icon_grey);

            alipaySelector.setImageResource(R.mipmap.unselect_pay_icon);
            wxpaySelector.setImageResource(R.mipmap.unselect_pay_icon);
            huafeiPaySelector.setImageResource(R.mipmap.unselect_pay_icon);

            wxpayLayout.setOnClickListener(null);
            huafeiPayLayout.setOnClickListener(null);
            alipayLayout.setOnClickListener(null);
        } else {
            alipayIcon.setImageResource(R.mipmap.alipay_icon);
            wxpayIcon.setImageResource(R.mipmap.wechat_pay_icon);
            huafeiPayIcon.setImageResource(R.mipmap.huafei_pay_icon);
            bindPayClicks();
        }


    }


    /**
     * Replaces the code list and applies it with notify. A null list makes applyDiscounts return
     * without changes.
     */
    public void setDiscountCodes(ArrayList<String> codes) {
        discountCodes = codes;
        applyDiscounts(true);
    }

    /**
     * 刷新支付布局
     */
    public final void updatePayVisibility(int index) {
        if (selectedBean == null)
            return;
        switch (selectedBean.payType) {
            case 2: {
                //微信支付gone
                selectPayType("huafei", index);
                huafeiPayLayout.setVisibility(View.VISIBLE);
                wxpayLayout.setVisibility(View.GONE);
                alipayLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                if (TextUtils.isEmpty(selectedPayType) || TextUtils.equals(selectedPayType, "huafei")
                        || TextUtils.equals(selectedPayType, "AP")) {
                    selectPayType("AP", index);
                } else {
                    selectPayType(selectedPayType, index);
                }
                huafeiPayLayout.setVisibility(View.GONE);
                alipayLayout.setVisibility(View.VISIBLE);

                //连续包月
                if (!TextUtils.equals("1", selectedBean.monthlyContinuous)) {
                    wxpayLayout.setVisibility(View.VISIBLE);
                } else {
                    wxpayLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                if (TextUtils.isEmpty(selectedPayType) || TextUtils.equals(selectedPayType, "huafei")
                        || TextUtils.equals(selectedPayType, "AP")) {
                    selectPayType("AP", index);
                } else {
                    selectPayType(selectedPayType, index);
                }
                huafeiPayLayout.setVisibility(View.VISIBLE);
                alipayLayout.setVisibility(View.VISIBLE);
                wxpayLayout.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }


    /**
     * Requires bound selectors, a selected package, and no lock. The second argument to
     * updateSelection is false only for "huafei".
     */
    public final void selectPayType(String payType, int pendingPosition) {
        if (wxpaySelector == null || alipaySelector == null || huafeiPaySelector == null) {
            return;
        }
        if (selectedBean == null) {
            return;
        }

        if (isPayLocked)
            return;

        selectedPayType = payType;
        if (adapter != null) {
            adapter.updateSelection(pendingPosition, !TextUtils.equals(payType, "huafei"));
        }
        // Called after selectedPayType is stored, so the activity's price update runs with the new
        // pay type already set.
        if (getActivity() instanceof VipActivity)
            ((VipActivity) getActivity()).updatePriceText();

        switch (payType) {
            case "WX": {
                //连续包月
                if (!TextUtils.equals(selectedBean.monthlyContinuous, "1")) {

                }
                alipaySelector.setImageResource(R.mipmap.unselect_pay_icon);
                wxpaySelector.setImageResource(R.mipmap.select_pay_icon);
                huafeiPaySelector.setImageResource(R.mipmap.unselect_pay_icon);
                break;
            }
            case "AP": {
                //连续包月
                if (!TextUtils.equals(selectedBean.monthlyContinuous, "1")) {

                }
                alipaySelector.setImageResource(R.mipmap.select_pay_icon);
                wxpaySelector.setImageResource(R.mipmap.unselect_pay_icon);
                huafeiPaySelector.setImageResource(R.mipmap.unselect_pay_icon);
                break;
            }
            // Any string other than "WX" or "AP", including "huafei", marks the phone-bill option
            // as selected.
            default: {
                alipaySelector.setImageResource(R.mipmap.unselect_pay_icon);
                wxpaySelector.setImageResource(R.mipmap.unselect_pay_icon);
                huafeiPaySelector.setImageResource(R.mipmap.select_pay_icon);
                break;
            }
        }
    }

    /**
     * 选择套餐 刷新指导布局
     */
    public final void refreshInstruction() {
        if (instructionLayout == null || instructionText == null) {
            return;
        }
        if (selectedBean != null && !TextUtils.isEmpty(selectedBean.discountDescription)) {
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(selectedBean.discountDescription);
        } else {
            instructionLayout.setVisibility(View.GONE);
        }
    }

    private void onWxClick(View v) {
        selectPayType("WX", pendingPosition);
    }

    private void onHuafeiClick(View v) {
        selectPayType("huafei", pendingPosition);
    }

    private void onAlipayClick(View v) {
        selectPayType("AP", pendingPosition);
    }

    /**
     * Does nothing outside VipActivity. Otherwise it submits the analytics event and then switches
     * the activity to tab 1.
     */
    private void onMoreClick(View view) {
        if (!(getActivity() instanceof VipActivity))
            return;
        new SimpleBIInfo.Creator("ordermeber_25", "会员订购页面")
                .rese8("点击 会员订购页-更多游戏时长购买方式")
                .submit();
        ((VipActivity) getActivity()).switchTab(1);
    }

    /**
     * 滚动到对应位置
     *
     * @param position 套餐位置
     */
    public final void scrollToMeal(int position) {
        recyclerView.smoothScrollToPosition(position);
        new DelayedTaskHandler().postDelayed(() -> showScrollHint(position), 500);
    }

    /**
     * 滚动后输出日志
     */
    private void showScrollHint(int position) {
        if (isDestroyed || recyclerView == null)
            return;

        Logger.debug("VipMemberLongLagFragmen", "需要滑动" + position);
    }


}

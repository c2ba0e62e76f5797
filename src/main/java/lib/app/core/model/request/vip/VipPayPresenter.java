/*
 * Connects the member order page to the server. Every request goes through ApiClient and reports
 * back only through the VipPayView methods. The page chains steps itself, such as asking for
 * packages once member info arrives. The one flow kept here is the order rights query, which
 * retries pending orders on the main thread Handler, using the attempt count and interval held by
 * the VipPayCallback passed in.
 */
package lib.app.core.model.request.vip;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryRightsByOrderBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryUerVipTypeListBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.view.callback.VipPayCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员订购页的数据：会员信息、可订购套餐、优惠码、可退订套餐、按订单查权益与退订，都走大厅服务端。
 */
public class VipPayPresenter {

    /**
     * 订购页
     */
    public interface VipPayView {
        /**
         * isFromThirdDialog is always false when called from requestPackages.
         */
        void onVipTypeListLoaded(QueryUerVipTypeListBeen data, boolean isFromThirdDialog);

        /**
         * Receives null when the query fails; otherwise a map holding only the codes that can be
         * unsubscribed.
         */
        void onBusinessMapLoaded(Map<String, Boolean> businessToCanOrderMap);

        /**
         * Never null when called from loadData, which turns a missing list into an empty one.
         */
        void onComboNamesLoaded(ArrayList<String> discountCodes);

        void onUserVipInfoLoaded(UserVipInfoBeen data);

        /**
         * 1: 套餐或会员信息查询失败；3: 订单查询失败（可重试）
         */
        void onQueryError(int errorCode);

        void onThirdPayResult(QueryRightsByOrderBeen data, boolean isSuccess, boolean showRetryTip, String thirdBusinessCode, String orderId);

        void onUnsubscribeResult(boolean isSuccess);

        /**
         * 第三方支付下单失败
         */
        void onThirdPayFailed(String msg, String chargeId, String payType, String failType);
    }

    /**
     * 优惠码列表
     */
    public static class DiscountCodesRsp extends BaseRspBean<ArrayList<String>> {
    }

    /**
     * 套餐编码 → 是否可退订
     */
    public static class UnsubscribeCodesRsp extends BaseRspBean<HashMap<String, Boolean>> {
    }

    /** 订单还在处理中（未到账） */
    public static final String CODE_ORDER_PENDING = "2001";

    private final VipPayView view;
    /**
     * Bound to the main looper, so delayed retries of queryPayResult always run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VipPayPresenter(VipPayView view) {
        this.view = view;
    }

    /**
     * 会员信息与优惠码；会员信息到后订购页再按会员状态请求套餐
     */
    public void loadData() {
        // Member info and discount codes are requested together, so their replies may arrive in
        // either order.
        ApiClient.getInstance().post("member/memberQuery/v9.0.0/queryUserVipInfo", new HashMap<String, Object>(), UserVipInfoBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                view.onUserVipInfoLoaded((UserVipInfoBeen) data);
            }

            @Override
            public void fail(String code, String msg) {
                // Code 1 covers both member info and package failures, so the view cannot tell
                // them apart.
                view.onQueryError(1);
            }

            @Override
            public void connectFail(String code) {
                view.onQueryError(1);
            }
        });
        ApiClient.getInstance().post("member/memberQuery/v9.0.0/queryDiscountCodes", new HashMap<String, Object>(), DiscountCodesRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                ArrayList<String> codes = ((DiscountCodesRsp) data).resultData;
                view.onComboNamesLoaded(codes == null ? new ArrayList<String>() : codes);
            }

            @Override
            public void fail(String code, String msg) {
            }

            @Override
            public void connectFail(String code) {
            }
        });
    }

    /**
     * 可订购套餐
     */
    public void requestPackages(Map<String, Object> params, boolean isRenewal) {
        // Writes into the caller's map, so the map must be mutable and still holds isRenewal
        // afterwards: 1 for renewal, 0 otherwise.
        params.put("isRenewal", isRenewal ? 1 : 0);
        ApiClient.getInstance().post("member/memberQuery/v9.0.0/queryUserVipTypeList", params, QueryUerVipTypeListBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                view.onVipTypeListLoaded((QueryUerVipTypeListBeen) data, false);
            }

            @Override
            public void fail(String code, String msg) {
                view.onQueryError(1);
            }

            @Override
            public void connectFail(String code) {
                view.onQueryError(1);
            }
        });
    }

    /**
     * 这些连续包月套餐里哪些当前可退订
     */
    public void updateUnsubscribeCodes(String businessCodes) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessCodes", businessCodes);
        ApiClient.getInstance().post("member/memberQuery/v9.0.0/queryUnsubscribeCodes", params, UnsubscribeCodesRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                HashMap<String, Boolean> map = ((UnsubscribeCodesRsp) data).resultData;
                // Keeps only entries whose value is exactly true: from {A: true, B: false, C:
                // null}, only A remains.
                HashMap<String, Boolean> unsubscribable = new HashMap<>();
                if (map != null) {
                    for (Map.Entry<String, Boolean> e : map.entrySet()) {
                        if (Boolean.TRUE.equals(e.getValue())) {
                            unsubscribable.put(e.getKey(), true);
                        }
                    }
                }
                // A reply with no map still gives an empty map, which differs from the null sent
                // on failure.
                view.onBusinessMapLoaded(unsubscribable);
            }

            @Override
            public void fail(String code, String msg) {
                view.onBusinessMapLoaded(null);
            }

            @Override
            public void connectFail(String code) {
                view.onBusinessMapLoaded(null);
            }
        });
    }

    /**
     * 按订单查权益。订单还未到账时按 callback 的次数与间隔再查，查完仍未到账则提示稍后查看。
     */
    public void queryPayResult(final String orderId, final VipPayCallback callback, final boolean isFromThirdDialog, final boolean isSuccess, final String payType) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", payType);
        ApiClient.getInstance().post("member/thirdpay/v1.0.0.9/queryRightsByOrder", params, QueryRightsByOrderBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                // Calls reset on every final outcome, here and below, before telling the view.
                callback.reset();
                QueryRightsByOrderBeen rsp = (QueryRightsByOrderBeen) data;
                if (rsp.resultData == null || TextUtils.isEmpty(rsp.resultData.expireTime)) {
                    view.onThirdPayResult(rsp, true, false, payType, orderId);
                } else {
                    view.onThirdPayResult(rsp, false, false, payType, orderId);
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Only the pending code retries, and only while nextAttempt allows it. The same
                // query is sent again after intervalMs with every argument unchanged.
                if (CODE_ORDER_PENDING.equals(code) && callback.nextAttempt()) {
                    handler.postDelayed(() -> queryPayResult(orderId, callback, isFromThirdDialog, isSuccess, payType), callback.intervalMs);
                    // No view call is made for a retried attempt.
                    return;
                }
                callback.reset();
                if (CODE_ORDER_PENDING.equals(code)) {
                    // Attempts are used up and the order is still pending, so this passes no data
                    // and showRetryTip true and the page can tell the user to check later.
                    view.onThirdPayResult(null, false, true, payType, orderId);
                } else {
                    // Any other failure code becomes query error 3.
                    view.onQueryError(3);
                }
            }

            @Override
            public void connectFail(String code) {
                // A connection failure ends the query at once, with no retry even for a pending
                // order.
                callback.reset();
                view.onQueryError(3);
            }
        });
    }

    /**
     * 退订连续包月
     */
    public void unsubscribe(String businessCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessCode", businessCode);
        ApiClient.getInstance().post("member/thirdpay/v1.0.0.9/unsubscribe", params, BaseRspBean.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                // Any success reply counts as unsubscribed; the response body is not read.
                view.onUnsubscribeResult(true);
            }

            @Override
            public void fail(String code, String msg) {
                view.onUnsubscribeResult(false);
            }

            @Override
            public void connectFail(String code) {
                view.onUnsubscribeResult(false);
            }
        });
    }
}

/*
 * Asks the server for the codes of packages the account has ordered and gives them to the
 * callback, turning a missing list into an empty one.
 */
package lib.app.core.model.request.user;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 当前账号已订购（连续包月生效中）的套餐编码
 */
public class UserVipStatusTask {

    public interface Callback {
        void onOrderedCodes(ArrayList<String> businessCodes);
    }

    public static class OrderedCodesRsp extends BaseRspBean<ArrayList<String>> {
    }

    private final Callback callback;

    public UserVipStatusTask(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        // Sent with empty params; the request body does not name the account.
        ApiClient.getInstance().post("member/memberQuery/v9.0.0/queryOrderedCodes", new HashMap<String, Object>(), OrderedCodesRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                ArrayList<String> codes = ((OrderedCodesRsp) data).resultData;
                // An empty list therefore means either that nothing is ordered or that the reply
                // had no list.
                callback.onOrderedCodes(codes == null ? new ArrayList<String>() : codes);
            }

            // On failure the callback is never called, so callers must not wait on it.
            @Override
            public void fail(String code, String msg) {
            }

            @Override
            public void connectFail(String code) {
            }
        });
    }
}

/*
 * Fetches the current account's member info from the server, stores a successful result with its
 * fetch time in UserManager's cache, and reports it to the callback. Any failure reports null and
 * leaves the cache as it was.
 */
package lib.app.core.data.remote;

import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 重新取当前账号的会员信息，并记入 UserManager 的缓存
 */
public class UserInfoLoader {

    public interface Callback {
        /**
         * @param info the member info, or null when it could not be loaded
         */
        void onLoaded(UserVipInfoBeen info);
    }

    public void load(final Callback callback) {
        Map<String, Object> params = new HashMap<>();
        // Without a logged-in user the request is sent with no userId.
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        ApiClient.getInstance().post("member/memberQuery/v9.0.0/queryUserVipInfo", params, UserVipInfoBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                UserVipInfoBeen info = (UserVipInfoBeen) data;
                // Only a success updates the cache, so cachedTime dates the last good reply.
                UserManager.getInstance().cachedInfo = info;
                UserManager.getInstance().cachedTime = System.currentTimeMillis();
                // callback is not null-checked, unlike in LoginTask, so callers must pass one.
                callback.onLoaded(info);
            }

            @Override
            public void fail(String code, String msg) {
                callback.onLoaded(null);
            }

            @Override
            public void connectFail(String code) {
                callback.onLoaded(null);
            }
        });
    }
}

/*
 * Fetches the signed-in user's VIP info and caches it on the UserManager singleton, together with
 * the fetch time and the display name it belongs to. The constructor puts the current user id into
 * params, which callers can pass to request. A failed call leaves the earlier cache as it was.
 */
package shared.app.core.mvp.loader;

import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员专区进入时预取当前账号的会员信息，缓存在 UserManager（离开专区时清除）
 */
public class PageLoader {

    /**
     * Holds userId only if a user existed when the loader was built; otherwise it stays empty.
     */
    public final Map<String, Object> params = new HashMap<>();

    public PageLoader() {
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
    }

    /**
     * Without a signed-in account there is nothing to fetch.
     */
    public void request(Map<String, Object> params) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // The params argument is sent as given, and it need not be the params field.
        ApiClient.getInstance().post("member/memberQuery/v9.0.0/queryUserVipInfo", params, UserVipInfoBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                UserManager manager = UserManager.getInstance();
                // The three fields are written together, so the cached time and name always
                // describe the info stored with them.
                manager.cachedInfo = (UserVipInfoBeen) data;
                manager.cachedTime = System.currentTimeMillis();
                manager.cachedName = manager.displayName;
            }

            // A server error or a connection failure changes nothing in the cache.
            @Override
            public void fail(String code, String msg) {
            }

            @Override
            public void connectFail(String code) {
            }
        });
    }
}

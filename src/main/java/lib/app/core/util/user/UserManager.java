/*
 * Holds the signed-in account for the whole app in one shared instance. login posts this device's
 * id to the hall server. On success it stores the returned account and its nickname as the display
 * name, then tells the caller; failures leave the previous account as it was. The many getters all
 * read the same field, and getUserInfo substitutes a blank guest so pages can read fields without
 * a null check. The member cache fields are only held here for other pages to fill and read.
 */
package lib.app.core.util.user;

import android.content.Context;
import android.text.TextUtils;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前账号。登录由大厅服务端按设备签发账号（本机没有接入统一认证），登录前为游客。
 */
public class UserManager {

    /**
     * 已登录账号
     */
    public static class User {
        public String userId;
        public String phone;
        public String nickname;
        public String headUrl;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }

    /**
     * 登录结果
     */
    public interface LoginCallback {
        void onLogin(boolean success);
    }

    /**
     * 服务端返回的账号
     */
    public static class LoginRsp extends BaseRspBean<User> {
    }

    /**
     * Created eagerly when the class loads; every caller shares this one instance and the state
     * below.
     */
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null until a login succeeds. A successful response that carries no account sets it back to
     * null.
     */
    private User user;
    /**
     * 页面上显示的用户名，未登录为空
     */
    public String displayName;
    /**
     * 会员专区缓存的会员信息、缓存时间与用户名
     */
    public UserVipInfoBeen cachedInfo;
    public long cachedTime;
    public String cachedName;

    /**
     * Needs both an account and a non-empty user id, so an account returned without an id still
     * counts as not logged in.
     */
    public boolean isLogin() {
        return user != null && !TextUtils.isEmpty(user.userId);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public User getUser() {
        return user;
    }

    public User getLoginUser() {
        return user;
    }

    /**
     * 账号信息；未登录时为游客（各字段为空），页面读手机号等不必先判空。是否登录看 isLogin()。
     */
    public User getUserInfo() {
        return user != null ? user : GUEST;
    }

    /**
     * One shared blank account whose userId stays null, so isLogin() remains false. Any change
     * made to it is seen by every later guest read.
     */
    private static final User GUEST = guest();

    private static User guest() {
        User guest = new User();
        guest.phone = "";
        guest.nickname = "";
        guest.headUrl = "";
        return guest;
    }

    public User getAuthLoginInfo() {
        return user;
    }

    public User getLoginInfo() {
        return user;
    }

    /**
     * Signs in with the account the hall server keeps for this device, then calls back (the
     * callback may be null).
     */
    public void login(Context context, final LoginCallback callback) {
        AppContextHolder.init(context);
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", LoadingUtil.getDeviceId());
        ApiClient.getInstance().post("user/login/v1.0.0/deviceLogin", params, LoginRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                // The cast relies on the client having parsed the body as LoginRsp, the class
                // passed to post above.
                user = ((LoginRsp) data).resultData;
                // The display name follows the account and is cleared together with it when no
                // account came back.
                displayName = user == null ? null : user.nickname;
                if (callback != null) {
                    // Reports isLogin() rather than true, so a success without a usable user id
                    // reaches the callback as a failure.
                    callback.onLogin(isLogin());
                }
            }

            @Override
            public void fail(String code, String msg) {
                // A server-side failure shows the server's message, while a connection failure
                // below stays silent and only reports false.
                ToastUtil.show(msg);
                if (callback != null) {
                    callback.onLogin(false);
                }
            }

            @Override
            public void connectFail(String code) {
                if (callback != null) {
                    callback.onLogin(false);
                }
            }
        });
    }
}

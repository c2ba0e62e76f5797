/*
 * Runs one login through UserManager with the application-wide context and forwards its boolean
 * result to the caller.
 */
package lib.app.core.account.login;

import lib.app.core.util.user.UserManager;
import lib.app.core.util.AppContextHolder;

/**
 * 重新登录一次（大厅服务端按设备签发账号），完成后回调
 */
public class LoginTask {

    public interface Callback {
        void onLoginResult(boolean success);
    }

    public void execute(final Callback callback) {
        UserManager.getInstance().login(AppContextHolder.getContext(), success -> {
            // A null callback is allowed; the login still runs and its result is dropped.
            if (callback != null) {
                callback.onLoginResult(success);
            }
        });
    }
}

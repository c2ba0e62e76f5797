/*
 * Posts cloud game stream states and error logs to the server, and results are never read. Three
 * fixed instances exist: one for H5, one for members and one for trial play. They differ only in
 * the userType each one sends. Each report builds its parameters fresh from the game detail, the
 * logged-in user and the app config at the moment of the call.
 */
package lib.app.core.report;

import android.text.TextUtils;

import com.google.gson.Gson;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.ReportCloudGameBean;
import cn.telvebex.gamehall.model.bean.req.game.GameErrorLogInfo;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.config.AppConfig;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.ProtoEncoder;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页云游戏的串流状态与错误上报给大厅服务端；会员与试玩分开统计
 */
public class CloudGameReporter {

    /**
     * getInstance() always returns H5, and getInstance(boolean) picks VIP or TRIAL. No other
     * instances are ever made.
     */
    private static final CloudGameReporter H5 = new CloudGameReporter(false, true);
    private static final CloudGameReporter VIP = new CloudGameReporter(true, false);
    private static final CloudGameReporter TRIAL = new CloudGameReporter(false, false);

    private final boolean vip;
    private final boolean h5;

    private CloudGameReporter(boolean vip, boolean h5) {
        this.vip = vip;
        this.h5 = h5;
    }

    /**
     * For H5 games, which have no member timing.
     */
    public static CloudGameReporter getInstance() {
        return H5;
    }

    public static CloudGameReporter getInstance(boolean isVip) {
        return isVip ? VIP : TRIAL;
    }

    /**
     * A null detail sends empty strings and 0 in place of the game fields, and a null latestCid
     * sends "". userId is present only when logged in. time is the clock in ms when the map is
     * built.
     */
    private Map<String, Object> params(String state, GameDetail detail) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("gameId", detail == null ? "" : detail.gameId);
        params.put("packageName", detail == null ? "" : detail.packageName);
        params.put("cloudGameType", detail == null ? 0 : detail.cloudGameType);
        // h5 is tested first, so the H5 instance sends "h5"; otherwise vip chooses between "vip"
        // and "trial".
        params.put("userType", h5 ? "h5" : vip ? "vip" : "trial");
        params.put("cid", AppConfig.getInstance().latestCid == null ? "" : AppConfig.getInstance().latestCid);
        params.put("deviceId", LoadingUtil.getDeviceId());
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        params.put("time", System.currentTimeMillis());
        return params;
    }

    public void report(String state, GameDetail detail, boolean now) {
        send("log/cloudGame/v1.0.0/reportStream", params(state, detail));
    }

    /**
     * Also fills bean.protoData with the report, base64-encoded, for the x86 page.
     */
    public void report(String state, GameDetail detail, ReportCloudGameBean bean, boolean now) {
        // One map serves both the encoded copy and the request, so both carry the same fields,
        // including the same time value.
        Map<String, Object> params = params(state, detail);
        if (bean != null) {
            // The bean is changed in place, and a null bean just skips the encoding.
            bean.protoData = ProtoEncoder.encode(new Gson().toJson(params));
        }
        send("log/cloudGame/v1.0.0/reportStream", params);
    }

    public void reportError(GameErrorLogInfo info) {
        if (info == null) {
            return;
        }
        // Fills in userId only when the log has none and a user is logged in. This changes the
        // caller's object before it is sent.
        if (TextUtils.isEmpty(info.userId) && UserManager.getInstance().getUser() != null) {
            info.userId = UserManager.getInstance().getUser().getUserId();
        }
        send("user/userService/reportErrorMsg", info);
    }

    /**
     * All three callbacks are empty, so a failed report is lost and never retried.
     */
    private static void send(String path, Object body) {
        ApiClient.getInstance().post(path, body, BaseRspBean.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
            }

            @Override
            public void fail(String code, String msg) {
            }

            @Override
            public void connectFail(String code) {
            }
        });
    }
}

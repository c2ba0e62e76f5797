/*
 * Records, without waiting for a result, that an article was browsed or had an image saved. report
 * sends the article id, the action type and the signed-in user id, and ignores every outcome. The
 * private constructor keeps the class from being instantiated, so only its static methods are
 * used.
 */
package lib.app.core.presenter;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章的浏览与保存图片记录（大厅服务端统计）
 */
public final class ArticleActionReporter {

    /**
     * Sent as the "type" value; getBrowseType and getSaveType return these same constants.
     */
    public static final int TYPE_BROWSE = 1;
    public static final int TYPE_SAVE = 2;

    private ArticleActionReporter() {
    }

    public static int getBrowseType() {
        return TYPE_BROWSE;
    }

    public static int getSaveType() {
        return TYPE_SAVE;
    }

    public static void report(long articleId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("type", type);
        // Guests send no userId key.
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        // The empty callbacks make failures silent, and nothing is retried.
        ApiClient.getInstance().post("article/v1.0.0/reportAction", params, BaseRspBean.class, new ResponseCallback() {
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

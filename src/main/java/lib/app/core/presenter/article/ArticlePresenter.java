/*
 * Sends article detail, like and collect requests through one shared post, and every successful
 * reply, whatever the action, hands the article's current state to the attached ArticleView. A
 * business failure toasts the server's message and a network failure a fixed text; the view gets
 * nothing in either case. Attach the view before a reply arrives, or the result is dropped.
 */
package lib.app.core.presenter.article;

import cn.telvebex.gamehall.model.bean.article.ArticleBaseBean;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情、点赞与收藏（大厅服务端）；结果是文章的最新状态
 */
public class ArticlePresenter {

    /**
     * A concrete subclass lets Gson resolve the type argument, so resultData parses into an
     * ArticleBaseBean rather than a generic map.
     */
    public static class ArticleRsp extends BaseRspBean<ArticleBaseBean> {
    }

    private ArticleView view;

    public void attachView(ArticleView view) {
        this.view = view;
    }

    /**
     * A fresh map on each call, because callers add their own keys; guests send no userId.
     */
    private Map<String, Object> params(String articleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        return params;
    }

    private void post(String path, Map<String, Object> params) {
        ApiClient.getInstance().post(path, params, ArticleRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                ArticleBaseBean bean = ((ArticleRsp) data).resultData;
                // A reply without resultData is ignored silently, with no toast.
                if (view != null && bean != null) {
                    // The praise flag is passed next to the bean so the view can update the like
                    // state directly.
                    view.onArticleInfoChanged(bean.praise, bean);
                }
            }

            @Override
            public void fail(String code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void connectFail(String code) {
                ToastUtil.show("网络异常，请稍后再试");
            }
        });
    }

    /**
     * Likes the article, or takes the like back when it is already liked.
     */
    public void praise(boolean praised, String articleId, String source) {
        Map<String, Object> params = params(articleId);
        // Sends "0" to take back a like that is already there and "1" to add one; for example,
        // praised=true sends "0".
        params.put("type", praised ? "0" : "1");
        params.put("source", source);
        post("article/v1.0.0/praise", params);
    }

    /**
     * Collects the article, or removes it when it is already collected.
     */
    public void collect(boolean collected, String articleId, String source) {
        Map<String, Object> params = params(articleId);
        // Uses the same "0" remove / "1" add convention as praise.
        params.put("type", collected ? "0" : "1");
        params.put("source", source);
        post("article/v1.0.0/collect", params);
    }

    public void loadArticleDetail(long articleId) {
        // The long id is turned into text so that all three calls send articleId the same way.
        post("article/v1.0.0/queryArticleDetail", params(String.valueOf(articleId)));
    }
}

/*
 * Receives the article's latest state, on the main thread, after any article request succeeds.
 */
package lib.app.core.presenter.article;

import cn.telvebex.gamehall.model.bean.article.ArticleBaseBean;

/**
 * 文章的点赞、收藏状态与数量变了
 */
public interface ArticleView {
    void onArticleInfoChanged(Boolean isPraised, ArticleBaseBean bean);
}

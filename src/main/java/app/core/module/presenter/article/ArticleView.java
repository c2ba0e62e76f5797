// SKELETON
package app.core.module.presenter.article;

public class ArticleView {
}

// SKELETON
package app.core.module.presenter;

public class ArticleActionReporter {
}

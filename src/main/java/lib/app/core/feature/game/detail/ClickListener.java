/*
 * Single callback the detail page uses to send a user who is not logged in to the login screen.
 */
package lib.app.core.feature.game.detail;

/**
 * 详情页上要求先登录的操作（收藏、购买、订阅）在未登录时调用
 */
public interface ClickListener {
    void openLogin();
}

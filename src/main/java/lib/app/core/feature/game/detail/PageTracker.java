/*
 * Counts the detail page's resumes. From the second one on, it reloads member info through the
 * page's presenter when both the presenter and the game detail exist.
 */
package lib.app.core.feature.game.detail;

import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

/**
 * 详情页回到前台时：重新取会员信息（可能刚在订购页开通了会员），底部按钮随之刷新
 */
public class PageTracker {

    private final GameDetailActivity activity;
    private int resumeCount;

    public PageTracker(GameDetailActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        // Never reset, so only the very first call is skipped.
        resumeCount++;
        // the first resume follows onCreate, whose detail load fetches the member info itself
        if (resumeCount > 1 && activity.presenter != null && activity.gameDetail != null) {
            activity.presenter.loadVipInfo();
        }
    }
}

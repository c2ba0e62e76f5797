/*
 * Static helpers that turn the state of the more-games activities (gameType, pageNumber, classId)
 * into presenter requests. Neither helper changes pageNumber, so the callers' page bookkeeping
 * decides which page is fetched. Both return without a request when the activity is destroyed or
 * has no presenter yet.
 */
package shared.app.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.JVipFragmentMoreGameActivity;
import cn.telvebex.gamehall.ui.activity.vip.VipFragmentMoreGameActivity;

/**
 * 会员专区“更多”列表按页请求
 */
final class VipPageLoads {

    private VipPageLoads() {
    }

    /**
     * gameType 0 asks for the next page of newest games, 2 for the next page of the category;
     * coming-soon (1) has no pages.
     */
    static void loadNextPage(VipFragmentMoreGameActivity activity) {
        if (activity.isDestroyed || activity.presenter == null) {
            return;
        }
        // For example, gameType 2 with pageNumber 3 requests page 3 of classId, while type 1 falls
        // to default and sends nothing.
        switch (activity.gameType) {
            case 0:
                activity.presenter.requestNewestGames(activity.pageNumber, false);
                break;
            case 2:
                activity.presenter.requestClassifyGames(activity.classId, activity.pageNumber, true);
                break;
            default:
                break;
        }
    }

    /**
     * B_ID 1 (newest) asks for the page in pageNumber; 2 (coming soon) asks for the whole list.
     */
    static void load(JVipFragmentMoreGameActivity activity) {
        if (activity.isDestroyed || activity.presenter == null) {
            return;
        }
        // Type 2 passes an empty string, and any type other than 1 or 2 sends nothing.
        if (activity.gameType == 1) {
            activity.presenter.requestNewestGames(activity.pageNumber, false);
        } else if (activity.gameType == 2) {
            activity.presenter.requestCommingGames("");
        }
    }
}

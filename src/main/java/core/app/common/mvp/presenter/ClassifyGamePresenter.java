/*
 * Loads the member-area sections and passes each result to a VipView. refresh issues one ApiClient
 * POST per section. Each request carries the user id from params and a Callback tagged with its
 * section code, so server failures reach onLoadFailed(section) and connection failures reach
 * onRequestFailed. The paging requests add a page number, PAGE_SIZE and a 1/0 member-area flag.
 * The presenter keeps no state besides the view.
 */
package core.app.common.mvp.presenter;

import cn.telvebex.gamehall.model.bean.rsp.game.ClassifyNameBeen;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.CommingGamesBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipChooseGameBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.VipHotGameBeen;
import cn.telvebex.gamehall.model.bean.GameDetail;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.TimeUtil;
import lib.app.core.util.user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员专区数据：会员信息、会员专享、最新上架、热门力作、即将上架、分类，以及各列表的分页。
 * <p>
 * 一个栏目没有数据时回调 {@link VipView#onLoadFailed(int)}，栏目码：0 会员信息，1 会员专享，2 最新上架，
 * 3 热门力作，4 即将上架，5 分类；请求失败回调 {@link VipView#onRequestFailed()}。
 */
public class ClassifyGamePresenter {

    /**
     * Both requestClassifyNames and requestClassifyGames report as SECTION_CLASSIFY, so a failure
     * of either reaches the view as the same code 5.
     */
    public static final int SECTION_VIP = 0;
    public static final int SECTION_CHOOSE = 1;
    public static final int SECTION_NEWEST = 2;
    public static final int SECTION_HOT = 3;
    public static final int SECTION_COMING = 4;
    public static final int SECTION_CLASSIFY = 5;

    /**
     * 每页游戏数
     */
    public static final int PAGE_SIZE = 10;

    public interface VipView {
        /**
         * type is SECTION_VIP on every call this presenter makes.
         */
        void onUserVipInfoLoaded(UserVipInfoBeen vipInfo, int type);

        void onMemberRightsLoaded(UserVipInfoBeen.ResultDataBean.MemberRightsBean memberRights);

        void onChooseGamesLoaded(ArrayList<VipChooseGameBeen.ResultDataBean> chooseGames);

        void onHotGamesLoaded(ArrayList<VipHotGameBeen.ResultDataBean> hotGames);

        void onGameListLoaded(List<GameDetail> games);

        void onCommingGamesLoaded(ArrayList<CommingGamesBean.ResultDataBean> comingGames);

        void onClassifyNameLoaded(ClassifyNameBeen classifyNames);

        void onClassifyLoaded(ClassifyBeen classifyGames);

        /**
         * Comes from Callback.fail, and also from successful answers whose list is null or empty.
         */
        void onLoadFailed(int section);

        /**
         * Carries no section; one outage can trigger it once for each pending request.
         */
        void onRequestFailed();
    }

    private final VipView view;

    public ClassifyGamePresenter(VipView view) {
        this.view = view;
    }

    /**
     * Loads every section of the member area.
     */
    public void start() {
        // Only the sections in refresh load here. Member info waits for a login, and classify
        // games need a classify id through requestClassifyGames.
        refresh();
    }

    public void refresh() {
        if (UserManager.getInstance().isLoggedIn()) {
            requestVipInfo();
        }
        requestChooseGames();
        requestNewestGames(1, true);
        requestHotGames();
        requestCommingGames(TimeUtil.getCurrentTime());
        requestClassifyNames();
    }

    /**
     * Builds a new map on every call so the paging methods can add their own keys. When no user is
     * stored, userId is left out and the request still goes.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        return params;
    }

    /**
     * Each request subclasses this anonymously and implements only success; failures are mapped
     * from the section given at construction.
     */
    private abstract class Callback implements ResponseCallback {
        private final int section;

        Callback(int section) {
            this.section = section;
        }

        @Override
        public void fail(String code, String msg) {
            view.onLoadFailed(section);
        }

        @Override
        public void connectFail(String code) {
            view.onRequestFailed();
        }
    }

    public void requestVipInfo() {
        ApiClient.getInstance().post("member/memberQuery/v9.0.0/queryUserVipInfo", params(), UserVipInfoBeen.class,
                new Callback(SECTION_VIP) {
                    @Override
                    public void success(Object data) {
                        UserVipInfoBeen info = (UserVipInfoBeen) data;
                        view.onUserVipInfoLoaded(info, SECTION_VIP);
                        // Member rights follow as a second call only when the answer holds them;
                        // onUserVipInfoLoaded fires regardless.
                        if (info.resultData != null && info.resultData.memberRights != null) {
                            view.onMemberRightsLoaded(info.resultData.memberRights);
                        }
                    }
                });
    }

    public void requestChooseGames() {
        ApiClient.getInstance().post("game/memberArea/v1.0.0/queryChooseGames", params(), VipChooseGameBeen.class,
                new Callback(SECTION_CHOOSE) {
                    @Override
                    public void success(Object data) {
                        ArrayList<VipChooseGameBeen.ResultDataBean> list = ((VipChooseGameBeen) data).resultData;
                        // A null or empty list becomes onLoadFailed only, and the view gets no
                        // list call; requestHotGames follows the same rule.
                        if (list == null || list.isEmpty()) {
                            view.onLoadFailed(SECTION_CHOOSE);
                        } else {
                            view.onChooseGamesLoaded(list);
                        }
                    }
                });
    }

    public void requestHotGames() {
        ApiClient.getInstance().post("game/memberArea/v1.0.0/queryHotGames", params(), VipHotGameBeen.class,
                new Callback(SECTION_HOT) {
                    @Override
                    public void success(Object data) {
                        ArrayList<VipHotGameBeen.ResultDataBean> list = ((VipHotGameBeen) data).resultData;
                        if (list == null || list.isEmpty()) {
                            view.onLoadFailed(SECTION_HOT);
                        } else {
                            view.onHotGamesLoaded(list);
                        }
                    }
                });
    }

    /**
     * One page of the newest games; an empty page means no more.
     */
    public void requestNewestGames(int pageNumber, boolean memberArea) {
        Map<String, Object> params = params();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", PAGE_SIZE);
        // Sent as 1 or 0 rather than as a boolean.
        params.put("memberAreaFlag", memberArea ? 1 : 0);
        ApiClient.getInstance().post("game/memberArea/v1.0.0/queryNewestGames", params, ClassifyBeen.class,
                new Callback(SECTION_NEWEST) {
                    @Override
                    public void success(Object data) {
                        ClassifyBeen been = (ClassifyBeen) data;
                        List<GameDetail> list = been.resultData == null ? null : been.resultData.gameList;
                        // Unlike the choose and hot lists, an empty page calls onLoadFailed and
                        // then still calls onGameListLoaded. For example, a page past the end
                        // gives onLoadFailed(2) followed by onGameListLoaded with null or an empty
                        // list.
                        if (list == null || list.isEmpty()) {
                            view.onLoadFailed(SECTION_NEWEST);
                        }
                        view.onGameListLoaded(list);
                    }
                });
    }

    /**
     * All coming games in one request.
     */
    public void requestCommingGames(String queryTime) {
        Map<String, Object> params = params();
        params.put("queryTime", queryTime);
        ApiClient.getInstance().post("game/memberArea/v1.0.0/queryComingGames", params, CommingGamesBean.class,
                new Callback(SECTION_COMING) {
                    @Override
                    public void success(Object data) {
                        ArrayList<CommingGamesBean.ResultDataBean> list = ((CommingGamesBean) data).resultData;
                        // Same as the newest list: onLoadFailed(4), then onCommingGamesLoaded with
                        // the same null or empty list.
                        if (list == null || list.isEmpty()) {
                            view.onLoadFailed(SECTION_COMING);
                        }
                        view.onCommingGamesLoaded(list);
                    }
                });
    }

    public void requestClassifyNames() {
        ApiClient.getInstance().post("game/gameClassify/v1.0.0/queryClassifyNames", params(), ClassifyNameBeen.class,
                new Callback(SECTION_CLASSIFY) {
                    @Override
                    public void success(Object data) {
                        view.onClassifyNameLoaded((ClassifyNameBeen) data);
                    }
                });
    }

    /**
     * One page of a classify's games.
     */
    public void requestClassifyGames(String classifyId, int pageNumber, boolean memberArea) {
        Map<String, Object> params = params();
        params.put("classifyId", classifyId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", PAGE_SIZE);
        params.put("memberAreaFlag", memberArea ? 1 : 0);
        ApiClient.getInstance().post("game/gameClassify/v1.0.0.9/queryClassifyGamesOfGenuine", params, ClassifyBeen.class,
                new Callback(SECTION_CLASSIFY) {
                    @Override
                    public void success(Object data) {
                        // The whole answer goes to the view with no empty check, so an empty
                        // classify page never reaches onLoadFailed.
                        view.onClassifyLoaded((ClassifyBeen) data);
                    }
                });
    }

    /**
     * Alias of requestClassifyGames with the same arguments.
     */
    public void requestGameList(String classifyId, int pageNumber, boolean memberArea) {
        requestClassifyGames(classifyId, pageNumber, memberArea);
    }
}

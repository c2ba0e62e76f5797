/*
 * Collects the answers to the per-classify game requests. Each response calls answered, whether it
 * succeeds, fails or cannot connect. A success is first stored in the adapter's classifyGamesMap,
 * but only when it has a classifyId and a non-empty game list. Once the answer count reaches the
 * size of classifyList, the adapter filters its display list by that map.
 */
package app.main.core.ui.adapter.vip;

import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipFragmentClassifyAdapter;

import lib.app.core.net.ResponseCallback;

/**
 * 一个分类的游戏返回：有游戏的分类记入结果；所有分类都返回后只显示有游戏的分类
 */
public class ClassifyGamesCallback implements ResponseCallback {

    private final VipFragmentClassifyAdapter adapter;

    public ClassifyGamesCallback(VipFragmentClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Counts one answered classify; the last answer shows the classifies that have games.
     */
    public static void answered(VipFragmentClassifyAdapter adapter) {
        // requestCount is shared with LightPlayGamesCallback, so both kinds of response count
        // toward the same total. With 3 classifies, the third answer of either kind triggers
        // filtering. The count must start at zero for each round, or filtering fires early.
        adapter.requestCount++;
        // Because the test is >= rather than ==, any answer that arrives after the total is
        // reached calls filterDisplayList again.
        if (adapter.requestCount >= adapter.classifyList.size()) {
            adapter.filterDisplayList(adapter.classifyGamesMap);
        }
    }

    @Override
    public void success(Object data) {
        ClassifyBeen been = (ClassifyBeen) data;
        if (been.resultData != null && been.resultData.classifyId != null
                && been.resultData.gameList != null && !been.resultData.gameList.isEmpty()) {
            // Keyed by the classifyId in the response, so a later response with the same id
            // replaces the earlier one.
            adapter.classifyGamesMap.put(been.resultData.classifyId, been);
        }
        answered(adapter);
    }

    @Override
    public void fail(String code, String msg) {
        answered(adapter);
    }

    @Override
    public void connectFail(String code) {
        answered(adapter);
    }
}

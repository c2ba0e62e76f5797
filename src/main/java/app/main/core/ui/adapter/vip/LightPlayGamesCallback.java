/*
 * Response handler for the light-play classify's game request. A non-empty game list is stored in
 * classifyGamesMap under the classify this callback was built for. Every outcome counts one answer
 * through ClassifyGamesCallback.answered, so filtering waits for this request as well.
 */
package app.main.core.ui.adapter.vip;

import cn.telvebex.gamehall.model.bean.rsp.game.ClassifyNameBeen;
import cn.telvebex.gamehall.model.bean.rsp.game.HostClassifyBeen;
import cn.telvebex.gamehall.ui.adapter.vipfragmentadapter.VipFragmentClassifyAdapter;

import lib.app.core.net.ResponseCallback;

/**
 * 轻玩分类的游戏返回：有游戏时记在该分类下
 */
public class LightPlayGamesCallback implements ResponseCallback {

    private final VipFragmentClassifyAdapter adapter;
    private final ClassifyNameBeen.Data classify;

    public LightPlayGamesCallback(VipFragmentClassifyAdapter adapter, ClassifyNameBeen.Data classify) {
        this.adapter = adapter;
        this.classify = classify;
    }

    @Override
    public void success(Object data) {
        HostClassifyBeen been = (HostClassifyBeen) data;
        if (been.resultData != null && been.resultData.gameList != null && !been.resultData.gameList.isEmpty()) {
            // Keyed by the captured classify's id rather than resultData.classifyId, which the
            // check here does not require. HostClassifyBeen extends ClassifyBeen, so it goes into
            // the same map.
            adapter.classifyGamesMap.put(classify.classifyId, been);
        }
        ClassifyGamesCallback.answered(adapter);
    }

    @Override
    public void fail(String code, String msg) {
        ClassifyGamesCallback.answered(adapter);
    }

    @Override
    public void connectFail(String code) {
        ClassifyGamesCallback.answered(adapter);
    }
}

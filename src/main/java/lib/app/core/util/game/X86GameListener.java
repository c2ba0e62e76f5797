/*
 * Callbacks a web cloud-game page uses to report its first frame, channel, resolution choices,
 * restart, latency, tips and errors.
 */
package lib.app.core.util.game;

import com.privilin.hmcp.beans.ResolutionInfo;

import java.util.ArrayList;

/**
 * 网页云游戏（x86、MUJI、H5）页面通过 AndroidNative 回报给游戏页的事件
 */
public interface X86GameListener {
    void onFirstFrame(String data);

    void onChannelIdChanged(String id);

    void onResolutionDefaultChanged();

    void onResolutionListReady(ArrayList<ResolutionInfo> list);

    void onRestartReady();

    void onLatencyChanged(String latencyValue);

    void onX86Tip(String json);

    void onX86Error(String errData);
}

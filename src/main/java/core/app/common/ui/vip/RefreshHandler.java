/*
 * Main-thread end of the autoplay check. RefreshRunnable stores the visible section as the
 * fragment's pending state and sends the same code as the message. This handler starts the video
 * of that section's current item and stops the other list's video.
 */
package core.app.common.ui.vip;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.telvebex.gamehall.ui.fragment.VIPFragment;

/**
 * 只让屏幕上的栏目自动播放视频：消息码见 RefreshRunnable
 */
public class RefreshHandler extends Handler {

    private final VIPFragment fragment;

    public RefreshHandler(VIPFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message whose code no longer matches the pending state comes from an earlier check
        // that a newer one has overtaken, and it is dropped.
        if (fragment.isDestroyed || msg.what != VIPFragment.getPendingLoadState(fragment)) {
            return;
        }
        int choose = VIPFragment.getChooseScrollPos(fragment);
        int hot = VIPFragment.getHotScrollPos(fragment);
        switch (msg.what) {
            case RefreshRunnable.STATE_EXCLUSIVE:
                VIPFragment.getHotGameAdapter(fragment).updatePlayState(hot, false);
                VIPFragment.getChooseGameAdapter(fragment).updateVideoPlayState(choose, true);
                break;
            case RefreshRunnable.STATE_HOT:
                VIPFragment.getChooseGameAdapter(fragment).updateVideoPlayState(choose, false);
                VIPFragment.getHotGameAdapter(fragment).updatePlayState(hot, true);
                break;
            // STATE_NONE, or any unknown code, stops both lists.
            default:
                VIPFragment.getChooseGameAdapter(fragment).updateVideoPlayState(choose, false);
                VIPFragment.getHotGameAdapter(fragment).updatePlayState(hot, false);
                break;
        }
    }
}

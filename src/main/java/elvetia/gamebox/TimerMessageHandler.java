/*
 * Handles messages on the given Looper and routes each message.what code to a playback action.
 * Code 1 starts play through PlayController, 2 calls PlaySdkManager.play directly, 3 stops play
 * and 4 updates the countdown. Any other code is ignored. All actions run on the Looper's thread,
 * so they are performed in the order the messages arrive.
 */
package elvetia.gamebox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 消息处理
 */
public class TimerMessageHandler extends Handler {
    public final PlayController timerManager;

    public TimerMessageHandler(PlayController timerManager, Looper looper) {
        super(looper);

        this.timerManager = timerManager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PlayController.startPlay(this.timerManager);
                break;
            case 2:
                // The fifth argument is always false. Every other value is read from the
                // controller's config and package name when the message is handled, not when it
                // was sent, so later config changes take effect.
                PlaySdkManager.getInstance().play(
                        this.timerManager.config.getToken(),
                        this.timerManager.config.getPicQuality(),
                        PlayController.getPackageName(this.timerManager),
                        this.timerManager.config.getSound(),
                        false,
                        this.timerManager.config.getCompressionType(),
                        this.timerManager.config.getResolution(),
                        this.timerManager.config.getBitRate(),
                        this.timerManager.config.getMaxFrameRate(),
                        this.timerManager.config.getGop());
                break;
            case 3:
                PlayController.stopPlay(this.timerManager);
                break;
            case 4:
                PlayController.updateCountdown(this.timerManager);
                break;
        }
    }
}

package elvetia.gamebox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 消息处理
 */
public class TimerMessageHandler extends Handler {
    public final TimerManager timerManager;

    public TimerMessageHandler(TimerManager timerManager, Looper looper) {
        super(looper);

        this.timerManager = timerManager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                TimerManager.startPlay(this.timerManager);
                break;
            case 2:
                CloudClient.getInstance().play(
                        this.timerManager.config.getToken(),
                        this.timerManager.config.getPicQuality(),
                        TimerManager.getTag(this.timerManager),
                        this.timerManager.config.getSound(),
                        false,
                        this.timerManager.config.getCompressionType(),
                        this.timerManager.config.getResolution(),
                        this.timerManager.config.getBitRate(),
                        this.timerManager.config.getMaxFrameRate(),
                        this.timerManager.config.getGop());
                break;
            case 3:
                TimerManager.stopPlay(this.timerManager);
                break;
            case 4:
                TimerManager.countdownTick(this.timerManager);
                break;
        }
    }
}

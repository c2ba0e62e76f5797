/*
 * A TimerTask that, when it fires, stops the shared PlaySdkManager player and then cancels the
 * Timer that PlayController.getTimer returns for its controller.
 */
package elvetia.gamebox;

import java.util.TimerTask;

public class StopTimerTask extends TimerTask {
    public final PlayController timerManager;

    public StopTimerTask(PlayController timerManager) {
        this.timerManager = timerManager;
    }

    @Override
    public void run() {
        PlaySdkManager.getInstance().stopPlayer();
        PlayController.getTimer(this.timerManager).cancel();
    }
}

package elvetia.gamebox;

import java.util.TimerTask;

public class StopTimerTask extends TimerTask {
    public final TimerManager timerManager;

    public StopTimerTask(TimerManager timerManager) {
        this.timerManager = timerManager;
    }

    @Override
    public void run() {
        CloudClient.getInstance().stopPlayer();
        TimerManager.getTimer(this.timerManager).cancel();
    }
}

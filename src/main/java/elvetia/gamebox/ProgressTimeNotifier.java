/*
 * A Runnable posted by onTimestamp that passes a value and timestamp to the controller's progress
 * listener, looked up at run time through the PlayCallback's outer field.
 */
package elvetia.gamebox;

public class ProgressTimeNotifier implements Runnable {
    public final PlayController.PlayCallback owner;
    public final int value;
    public final long time;

    public ProgressTimeNotifier(PlayController.PlayCallback owner, int value, long time) {
        this.owner = owner;
        this.value = value;
        this.time = time;
    }

    @Override
    public void run() {
        // A listener cleared before the run is skipped, so no call is made.
        if (PlayController.getProgressListener(owner.outer) != null) {
            PlayController.getProgressListener(owner.outer).onProgress(this.value, this.time);
        }
    }
}

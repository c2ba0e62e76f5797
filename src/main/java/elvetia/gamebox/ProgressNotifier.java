/*
 * A Runnable that delivers a player status value to the controller's progress listener, reached
 * through the PlayCallback's outer field; nothing happens when no listener is set.
 */
package elvetia.gamebox;

public class ProgressNotifier implements Runnable {
    public final PlayController.PlayCallback owner;
    public final int value;

    public ProgressNotifier(PlayController.PlayCallback owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (PlayController.getProgressListener(owner.outer) != null) {
            PlayController.getProgressListener(owner.outer).onStatus(this.value);
        }
    }
}

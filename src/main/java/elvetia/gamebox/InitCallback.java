/*
 * Forwards SDK init results to a PlayController: success posts message 1 to its handler, and
 * failure reports "SDK init failed" with -1006 to its result callback.
 */
package elvetia.gamebox;

public class InitCallback implements PlayCallback {
    public final PlayController controller;
    public final PlayState tracker;

    public InitCallback(PlayController controller, PlayState tracker) {
        this.controller = controller;
        this.tracker = tracker;
    }

    @Override
    public void onInitComplete() {
        PlayController.getHandler(controller).sendEmptyMessage(1);
    }

    @Override
    public void onPlayError(int code, String message) {
        PlayController.getCallback(controller).onResult("SDK init failed", -1006);
    }
}

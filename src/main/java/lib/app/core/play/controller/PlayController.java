// SKELETON
package lib.app.core.play.controller;

public class PlayController {

    public interface Callback {
    }
}

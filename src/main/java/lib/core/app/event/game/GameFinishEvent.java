// SKELETON
package lib.core.app.event.game;

public class GameFinishEvent {
}

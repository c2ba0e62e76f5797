// SKELETON
package lib.app.core.event.game;

public class GameStartEvent {
}

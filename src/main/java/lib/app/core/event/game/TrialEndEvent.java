// SKELETON
package lib.app.core.event.game;

public class TrialEndEvent {
}

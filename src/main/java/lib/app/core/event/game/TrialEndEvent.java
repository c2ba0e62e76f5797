package lib.app.core.event.game;

/**
 * EventBus：试玩时长用完
 */
public class TrialEndEvent {
}

// SKELETON
package mobile.app.common.event.game;

public class SettingsRestartEvent {
}

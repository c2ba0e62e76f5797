// SKELETON
package mobile.app.common.util.game;

public interface GameDataCallback {
}

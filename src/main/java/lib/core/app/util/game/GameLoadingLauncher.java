// SKELETON
package lib.core.app.util.game;

public class GameLoadingLauncher {
}

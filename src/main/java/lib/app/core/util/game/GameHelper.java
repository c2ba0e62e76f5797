// SKELETON
package lib.app.core.util.game;

public class GameHelper {
}

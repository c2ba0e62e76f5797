// SKELETON
package lib.core.app.util.game;

public class GameDetailLoader {

    public static class QueryCallback {
    }
}

// SKELETON
package lib.core.app.util.game;

public interface DetailDataListener {
}

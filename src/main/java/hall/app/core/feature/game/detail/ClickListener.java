// SKELETON
package hall.app.core.feature.game.detail;

public interface ClickListener {
}

// SKELETON
package hall.app.core.feature.game.detail;

public class PageTracker {
}

// SKELETON
package lib.core.app.ui.activity.loading;

public class VerticalLayoutManager {
}

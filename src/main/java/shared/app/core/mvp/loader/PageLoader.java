// SKELETON
package shared.app.core.mvp.loader;

public class PageLoader {
}

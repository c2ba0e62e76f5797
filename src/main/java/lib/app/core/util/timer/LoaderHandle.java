// SKELETON
package lib.app.core.util.timer;

public class LoaderHandle {
}

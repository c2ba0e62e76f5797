// SKELETON
package app.core.module.util.desktop;

public class AddSysDesktopUtil {

    public static class DeskTopImageCreateCallback {
    }
}

// SKELETON
package common.app.core.widget;

public class ResolutionPanel {

    public static class OnResolutionSelectedListener {
    }
}

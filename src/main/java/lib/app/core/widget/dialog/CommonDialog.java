// SKELETON
package lib.app.core.widget.dialog;

public class CommonDialog {

    public static class CommonDialogBuilder {
    }
}

// SKELETON
package lib.gamehall.core.view.dialog;

public class TipDialog {

    public static class Builder {
    }
}

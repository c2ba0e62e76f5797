// SKELETON
package lib.gamehall.core.view.dialog;

public class LoadingDialog {
}

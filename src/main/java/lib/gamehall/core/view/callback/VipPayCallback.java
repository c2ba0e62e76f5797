// SKELETON
package lib.gamehall.core.view.callback;

public class VipPayCallback {
}

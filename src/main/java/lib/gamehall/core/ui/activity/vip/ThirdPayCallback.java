// SKELETON
package lib.gamehall.core.ui.activity.vip;

public class ThirdPayCallback {
}

// SKELETON
package lib.shared.core.ui.activity.vip;

public class RedeemClickListener {
}

// SKELETON
package lib.shared.core.mvp.contract.vip;

public interface RedeemCodeView {
}

/*
 * Redeem page contract whose default closePage simply calls finish.
 */
package lib.shared.core.mvp.contract.vip;

/**
 * 兑换码页
 */
public interface RedeemCodeView {

    void finish();

    /**
     * Leaves the redeem page.
     */
    default void closePage() {
        finish();
    }
}

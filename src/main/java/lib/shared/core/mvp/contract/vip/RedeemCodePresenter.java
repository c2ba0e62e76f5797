/*
 * Holds the redeem page view until detach clears it. After that getView returns null, so callers
 * must check before use.
 */
package lib.shared.core.mvp.contract.vip;

/**
 * 兑换码页的展示者：页面关闭后不再回调
 */
public class RedeemCodePresenter {

    private RedeemCodeView view;

    public RedeemCodePresenter(RedeemCodeView view) {
        this.view = view;
    }

    public RedeemCodeView getView() {
        return view;
    }

    public void detach() {
        view = null;
    }
}

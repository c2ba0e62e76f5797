// SKELETON
package lib.gamehall.core.model.request.vip;

public class VipPayPresenter {

    public interface VipPayView {
    }
}

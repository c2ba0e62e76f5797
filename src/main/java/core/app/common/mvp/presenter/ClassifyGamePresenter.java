// SKELETON
package core.app.common.mvp.presenter;

public class ClassifyGamePresenter {

    public interface VipView {
    }
}

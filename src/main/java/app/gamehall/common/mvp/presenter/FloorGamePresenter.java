// SKELETON
package app.gamehall.common.mvp.presenter;

public class FloorGamePresenter {

    public interface FloorGameView {
    }
}

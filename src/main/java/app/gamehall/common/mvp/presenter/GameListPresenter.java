// SKELETON
package app.gamehall.common.mvp.presenter;

public class GameListPresenter {

    public interface GameListView {
    }
}

// SKELETON
package hall.app.core.presenter.detail;

public class DetailPresenter {
}

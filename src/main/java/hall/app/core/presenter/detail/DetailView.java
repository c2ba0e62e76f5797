// SKELETON
package hall.app.core.presenter.detail;

public interface DetailView {
}

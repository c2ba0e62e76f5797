// SKELETON
package lib.client.core.mvp.presenter;

public class CircuitPresenter {

    public interface CircuitCallback {
    }
}

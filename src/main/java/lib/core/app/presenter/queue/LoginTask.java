// SKELETON
package lib.core.app.presenter.queue;

public class LoginTask {

    public interface QueueCallback {
    }
}

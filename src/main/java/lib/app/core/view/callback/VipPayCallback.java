/*
 * Counts retries. Callers ask nextAttempt() before each new query and call reset() for a new
 * order.
 */
package lib.app.core.view.callback;

/**
 * 订单权益查询的重试计数：订单未到账时最多再查 maxAttempts 次，每次间隔 intervalMs。
 */
public class VipPayCallback {

    public int maxAttempts = 3;
    public long intervalMs = 1000;
    private int attempts;

    /**
     * Counts one more query; false once the attempts are used up.
     */
    public boolean nextAttempt() {
        // With maxAttempts 3, the fourth and later calls return false until reset(); a value of 0
        // allows none.
        if (attempts >= maxAttempts) {
            return false;
        }
        attempts++;
        return true;
    }

    public void reset() {
        attempts = 0;
    }
}

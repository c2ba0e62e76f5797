/*
 * Holds one process-wide stream state value in a single eagerly created instance. setState
 * overwrites it with no range check.
 */
package lib.app.core.widget.stream;

/**
 * 当前串流状态：0 未开始，3 串流中，4 已结束
 */
public class StreamStateManager {

    private static final StreamStateManager INSTANCE = new StreamStateManager();

    private int state;

    public static StreamStateManager getInstance() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }
}

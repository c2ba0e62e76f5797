package lib.app.core.widget.stream;

/**
 * 当前串流状态：0 未开始，3 串流中，4 已结束
 */
public class StreamStateManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_STREAMING = 3;
    public static final int STATE_STOPPED = 4;

    private static final StreamStateManager INSTANCE = new StreamStateManager();

    private int state = STATE_IDLE;

    public static StreamStateManager getInstance() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isStreaming() {
        return state == STATE_STREAMING;
    }
}

/*
 * Immutable event carrying the collected object's type and its state after the change.
 */
package lib.app.core.event;

/**
 * EventBus：收藏状态变了。type 为收藏对象的类别（1 游戏），collected 为变更后的状态
 */
public class CollectStateEvent {

    public final int type;
    public final boolean collected;

    public CollectStateEvent(int type, boolean collected) {
        this.type = type;
        this.collected = collected;
    }
}

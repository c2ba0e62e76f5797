package lib.app.core.event;

/**
 * EventBus：网络类型变了（图文视频详情按新网络决定是否自动播放）
 */
public class NetChangeEvent {
}

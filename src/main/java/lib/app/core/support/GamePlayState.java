/*
 * One shared object that holds the state of the cloud game session now being played.
 */
package lib.app.core.support;

/**
 * 当前云游戏会话的状态（进程内单例）
 */
public class GamePlayState {

    private static final GamePlayState INSTANCE = new GamePlayState();

    public static GamePlayState getInstance() {
        return INSTANCE;
    }

    /**
     * 剩余可玩时长（毫秒）
     */
    public int playTimeLeft;
}

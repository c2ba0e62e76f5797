/*
 * Single callback for a request's result object, or null on failure.
 */
package lib.app.core.util.game;

/**
 * 游戏数据请求的结果（成功时为返回对象，失败时为 null）
 */
public interface GameDataCallback {
    void onDataResult(Object data);
}

/*
 * Callback interface for player status, timestamps, messages, events, failures delivered as
 * ErrorInfo, size and state changes, playback start and code changes.
 */
package elvetia.gamebox;

public interface PlayerCallback {
    void onStatusChanged(int status, int nCode, String param);
    void onTimestamp(int nCode, long nTime);
    void onMessage(int status, String nCode, String strMsg);
    void onEvent(String eventName, int nCode);
    void onFailure(ErrorInfo info);
    void onSizeChanged(int width, int height);
    void onVideoSize(int width, int height);
    void onStateChanged(int state);
    void onPlayStart();
    void onCodeChanged(int newCode);
}

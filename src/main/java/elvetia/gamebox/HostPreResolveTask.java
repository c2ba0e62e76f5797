/*
 * Receives the result of host resolution. On success it pushes login data and the resolved control
 * host and port into Player, then starts playback with the parameters it was built with. On
 * failure it reports an ErrorInfo to the session's listener.
 */
package elvetia.gamebox;

import com.gc.brivitor.Player;

/**
 * Carries the play parameters through host resolution and passes them unchanged to
 * PlaySdkManager.startToPlay on success.
 */
public class HostPreResolveTask implements HostResolutionTask.ResolutionListener {
    public final PlaySdkManager.GradeLevel params;
    public final PlaySdkManager.EncoderType compressionMode;
    public final PlaySdkManager.ResolutionLevel resolutionLevel;
    public final PlaySdkManager session;
    public final String host;
    public final int port;
    public final int timeout;
    public final int retryCount;
    public final boolean enableLog;
    public final boolean enableRetry;

    public HostPreResolveTask(PlaySdkManager session, PlaySdkManager.GradeLevel params, String host, boolean enableLog, boolean enableRetry, PlaySdkManager.EncoderType compressionMode, PlaySdkManager.ResolutionLevel resolutionLevel, int port, int timeout, int retryCount) {

        this.session = session;
        this.params = params;
        this.host = host;
        this.enableLog = enableLog;
        this.enableRetry = enableRetry;
        this.compressionMode = compressionMode;
        this.resolutionLevel = resolutionLevel;
        this.port = port;
        this.timeout = timeout;
        this.retryCount = retryCount;
    }

    /**
     * Does nothing when the session has no playFragment. The host and port come from the shared
     * DeviceListParser, so parseControlList must have run first. Player gets
     * PlaySdkManager.padCode, while startToPlay gets the padCode passed to this callback.
     */
    @Override
    public void onSuccess(String padCode) {
        LogUtils.debug("HostPreResolution success!");
        if (session.playFragment != null) {
            DeviceListParser parser = DeviceListParser.getInstance();
            Player.updateLoginData(PlaySdkManager.getUserId(), PlaySdkManager.getSessionId(), PlaySdkManager.padCode, parser.getResolvedHost(), parser.getControlPort());
            session.startToPlay(padCode, this.params, this.host, this.enableLog, this.enableRetry, this.compressionMode, this.resolutionLevel, this.port, this.timeout, this.retryCount);
        }
    }

    /**
     * The ip argument is compared with the resolution-error marker to choose code 10003. Any other
     * value is reported with code 10000 as a malformed device list. With no listener set nothing
     * is reported, and in the second branch nothing is logged either.
     */
    @Override
    public void onFailure(String ip) {

        if (ip.equals("域名解析异常")) {
            LogUtils.error("域名解析失败");
            if (session.getListener() != null)
                session.getListener().onFailure(new ErrorInfo(10003, "域名解析失败!", true, NetworkUtils2.getNetworkState(session.appContext), 0, 0));
        } else {
            if (session.getListener() != null) {
                LogUtils.error("传入的设备信息不准确");
                session.getListener().onFailure(new ErrorInfo(10000, "传入设备列表信息格式错误!", true, NetworkUtils2.getNetworkState(session.appContext), 0, 0));
            }
        }
    }
}

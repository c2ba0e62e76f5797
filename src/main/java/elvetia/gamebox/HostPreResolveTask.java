package elvetia.gamebox;

import com.gc.brivitor.Player;

/**
 * Carries the play parameters through host resolution and passes them unchanged to
 * startPlayFromManager on success.
 */
public class HostPreResolveTask implements HostResolutionTask.ResolutionListener {
    public final CloudClient.PicQualityLevel params;
    public final CloudClient.CompressionMode compressionMode;
    public final CloudClient.ResolutionLevel resolutionLevel;
    public final CloudClient session;
    public final String host;
    public final int port;
    public final int timeout;
    public final int retryCount;
    public final boolean enableLog;
    public final boolean enableRetry;

    public HostPreResolveTask(CloudClient session, CloudClient.PicQualityLevel params, String host, boolean enableLog, boolean enableRetry, CloudClient.CompressionMode compressionMode, CloudClient.ResolutionLevel resolutionLevel, int port, int timeout, int retryCount) {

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

    @Override
    public void onSuccess(String padCode) {
        LogUtils.debug("HostPreResolution success!");
        // Without a play fragment, a success is dropped and playback does not start.
        if (CloudClient.getPlayFragment(session) != null) {
            DeviceListParser parser = DeviceListParser.getInstance();
            // Login data takes the host and port stored by DeviceListParser's last
            // parseControlList, not this.host and this.port.
            Player.updateLoginData(CloudClient.getUserId(), CloudClient.getSessionId(), CloudClient.padCode, parser.getResolvedHost(), parser.getControlPort());
            CloudClient.startPlayFromManager(session, padCode, this.params, this.host, this.enableLog, this.enableRetry, this.compressionMode, this.resolutionLevel, this.port, this.timeout, this.retryCount);
        }
    }

    @Override
    public void onFailure(String ip) {

        // Only the fixed marker text is reported as a resolution failure (10003). Any other value
        // is reported as a malformed device list (10000). A null argument throws here.
        if (ip.equals("域名解析异常")) {
            LogUtils.error("域名解析失败");
            if (CloudClient.getPlayListener(session) != null)
                CloudClient.getPlayListener(session).onFailure(new ErrorInfo(10003, "域名解析失败!", true, NetworkUtils2.getNetworkType(CloudClient.getAppContext(session)), 0, 0));
        } else {
            if (CloudClient.getPlayListener(session) != null) {
                LogUtils.error("传入的设备信息不准确");
                CloudClient.getPlayListener(session).onFailure(new ErrorInfo(10000, "传入设备列表信息格式错误!", true, NetworkUtils2.getNetworkType(CloudClient.getAppContext(session)), 0, 0));
            }
        }
    }
}

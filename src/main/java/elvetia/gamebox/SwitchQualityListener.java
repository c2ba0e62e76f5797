/*
 * Set on PlaySdkManager and passed to the play fragment to report play status, quality, bitrate,
 * network and connection changes.
 */
package elvetia.gamebox;

public interface SwitchQualityListener {

    void onPlayStatus(int status);


    void onQualitySwitched(int grade);

    void onBitrateChanged(int totalBitrate, int realBitrate);

    void onNetworkChanged(int availableNetwork);

    void onDisconnected(int errorNumber);

    void onReconnected(int errorNumber);
}

/*
 * Single-method callback that receives only an integer error code; implementers get no message or
 * other detail.
 */
package elvetia.gamebox;

public interface DecoderAbnormalListener {
    /**
     * 播放出现异常信息的时候发送该回调
     */
    void decoderAbnormal(int errorCode);
}

/*
 * Holds a frame's bytes and its nTimeStamp value while VideoDecoder has no running codec.
 */
package elvetia.gamebox;

public class VideoFrame {
    public VideoFrame(byte[] data, int timestamp) {
        this.data= data;
        this.timestamp = timestamp;
    }

    public byte[] data;
    public int timestamp;
}

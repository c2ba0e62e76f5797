package elvetia.gamebox;

/**
 * Holds a frame until the decoder runs. timestamp carries the frame type code.
 */
public class VideoFrame {
    public VideoFrame(byte[] d1, int i) {
        this.data= d1;
        this.timestamp = i;
    }

    public byte[] data;
    public int timestamp;
}

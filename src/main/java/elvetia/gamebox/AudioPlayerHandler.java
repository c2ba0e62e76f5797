/*
 * start must run before write, because until then, and after release, write drops the data without
 * notice. start builds a streaming AudioTrack and begins playback at once.
 */
package elvetia.gamebox;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the stream's audio: 16-bit stereo PCM at 44.1 kHz.
 */
public class AudioPlayerHandler {
    public static final int SAMPLE_RATE = 44100;
    public AudioTrack track;

    public void start() {
        int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096), AudioTrack.MODE_STREAM);
        track.play();
    }

    public void write(byte[] pcm) {
        if (track != null) {
            track.write(pcm, 0, pcm.length);
        }
    }

    public void release() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}

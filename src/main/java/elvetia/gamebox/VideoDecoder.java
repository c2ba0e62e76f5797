/*
 * Feeds H.264 data into an Android MediaCodec that renders to a Surface, and drains the codec's
 * output on a separate thread. feedVideoData routes input by its nTimeStamp value: 2 stores pps, 3
 * stores sps, and other values go to submitFrame. Once both sets and a non-zero size are known,
 * configureCodec builds and starts the codec, starts the drain thread and replays frames queued
 * while it was down. stopDecoding and the busy flags feeding and dequeuing decide which thread
 * releases the codec.
 */
package elvetia.gamebox;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoDecoder implements Runnable {

    public Handler handler;

    public Surface surface;
    public MediaCodec codec;
    public Thread decodeThread;

    public int width = 0;

    public int height = 0;

    /**
     * running gates both input and output. While it is false, submitFrame queues frames and run
     * leaves its loop.
     */
    public boolean running = false;
    /**
     * True while feedVideoData is handling input. The drain loop and stopDecoding skip releasing
     * the codec while it is set.
     */
    public boolean dequeuing = false;
    /**
     * True while the drain thread holds the codec around dequeueOutputBuffer. submitFrame and
     * stopDecoding skip the release while it is set.
     */
    public boolean feeding = false;
    public boolean stopRequested = false;
    /**
     * Set on a size change. feedVideoData ignores incoming sps and pps unless it is true, and
     * configureCodec clears it after a successful start.
     */
    public boolean configPending = false;
    public byte[] sps = null;
    public byte[] pps = null;

    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public DecoderAbnormalListener errorListener; // 错误监听

    /**
     * Holds frames that arrive while running is false. stopDecoding sets it to null, so frames fed
     * after a stop are dropped.
     */
    public ConcurrentLinkedQueue<VideoFrame> frameQueue = new ConcurrentLinkedQueue<>();

    public VideoDecoder(Surface surface, Handler handler) {
        this.surface = surface;
        this.handler = handler;
    }

    /**
     * 设置视频大小
     *
     * @param wide  视频宽
     * @param high  视频高
     */
    public void setVideoSize(int wide, int high) {
        // Only a real size change leads to reconfiguration, and configureCodec still does nothing
        // until both sps and pps are stored.
        if (width != wide || height != high) {
            width = wide;
            height = high;
            configPending = true;
            configureCodec();
        }
    }

    public final synchronized void configureCodec() {
        if (sps != null && pps != null && width > 0 && height > 0) {
            // Clearing running first makes the old drain thread leave its loop, so join can
            // return. Joining is skipped when the drain thread itself calls this, because a thread
            // joining itself never returns.
            running = false;
            if (decodeThread != null && decodeThread != Thread.currentThread()) {
                try {
                    decodeThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            releaseCodec();
            String mime = "video/avc";

            // 固定解码大小
            MediaFormat format = MediaFormat.createVideoFormat(mime, 512, 288);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
            // 设置最大解码长度
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height * 2);
            try {
                codec = MediaCodec.createDecoderByType(mime);
                LogUtils.info(" MediaCodec createDecoderByType:");
            } catch (IOException e) {
                LogUtils.error("createDecoderByType:" + e.getMessage());
            }
            if (codec != null) {
                synchronized (codec) {
                    try {
                        codec.configure(format, surface, null, 0);
                        LogUtils.info(" MediaCodec configure:");
                        codec.start();
                        LogUtils.info(" MediaCodec start:");
                        running = true;
                        decodeThread = new Thread(this);
                        decodeThread.start();
                        configPending = false;
                        pps = null;
                        sps = null;
                        if (frameQueue != null && frameQueue.size() > 0) {
                            // Replays queued frames in arrival order. running is checked on every
                            // pass, so a stop request ends the replay.
                            while (frameQueue != null && frameQueue.size() > 0 && running) {
                                VideoFrame frame = frameQueue.poll();
                                submitFrame(frame.data, frame.timestamp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.error("Init decoder exception:" + e);
                        if (errorListener != null) {
                            errorListener.decoderAbnormal(100041);
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        LogUtils.debug("MediaCodec.name:" + codec.getName());

                    }
                }
            }
        }
    }

    /**
     * Stops and releases the codec under its lock, so it waits for a drain step that holds that
     * lock. Errors are only logged, and codec is set to null in every case.
     */
    public final void releaseCodec() {

        if (codec != null) {
            synchronized (codec) {
                try {
                    codec.stop();
                    codec.release();
                } catch (Exception ex) {
                    LogUtils.info("Stop decoder exception:" + ex);
                }
            }
        }
        codec = null;
    }

    @Override
    public void run() {
        // Each pass waits up to 150 microseconds for an output buffer and renders it to the
        // surface by releasing it with true.
        while (!stopRequested && running) {
            if (codec == null) {
                break;
            }
            try {
                synchronized (codec) {
                    feeding = true;
                    int outBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 150);
                    if (outBufferIndex >= 0) {
                        codec.releaseOutputBuffer(outBufferIndex, true);
                    }
                    feeding = false;
                }
                // If a stop arrived during this pass and no input is in progress, the drain thread
                // releases the codec itself.
                if (stopRequested && !dequeuing) {
                    if (codec != null) {
                        releaseCodec();
                        running = false;
                    }
                }
            } catch (Exception ex) {
                ex.fillInStackTrace();
                LogUtils.error("Obtain decoding data exception :" + ex);
                if (errorListener != null) {
                    errorListener.decoderAbnormal(100043);
                }
            }
        }
    }

    public synchronized void feedVideoData(ByteBuffer baData, int nTimeStamp) {
        LogUtils.verbose("putVideoData  nTimeStamp:" + nTimeStamp);
        byte[] data = ByteBufferUtil.toByteArray(baData);
        dequeuing = true;
        // Example: a 3 while configPending stores sps and stops input, and a following 2 stores
        // pps and reconfigures if a size is set. With configPending false, both are dropped.
        switch (nTimeStamp) {
            case 2: {
                if (!configPending) {
                    break;
                }
                pps = data.clone();
                if (sps != null && width != 0 && height != 0) {
                    LogUtils.verbose("configMediaFormat?pps");
                    configureCodec();
                }
                break;
            }
            case 3: {
                if (!configPending) {
                    break;
                }
                running = false;
                sps = data.clone();
                if (pps != null && width != 0 && height != 0) {
                    LogUtils.verbose("configMediaFormat?sps");
                    configureCodec();
                }
                break;
            }
            default:
                try {
                    submitFrame(data, nTimeStamp);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("Plug the data to decoder exception :" + e);
                    if (errorListener != null) {
                        errorListener.decoderAbnormal(100042);
                    }
                }
                break;
        }
        dequeuing = false;
    }

    public final void submitFrame(byte[] data, int nTimeStamp) {


        if (running) {
            long nStart = System.currentTimeMillis();
            // Retries every 150 microseconds until an input buffer frees up or running turns
            // false. In the second case inIndex stays negative and the frame is dropped.
            int inIndex = codec.dequeueInputBuffer(150);
            while (inIndex < 0) {
                if (!running) {
                    break;
                }
                inIndex = codec.dequeueInputBuffer(150);
            }
            if (inIndex >= 0) {
                ByteBuffer buf;
                // From Lollipop on, getInputBuffer returns a cleared buffer. Older releases use
                // the buffer array, which must be cleared by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    buf = codec.getInputBuffer(inIndex);
                } else {
                    buf = codec.getInputBuffers()[inIndex];
                    buf.clear();
                }
                buf.put(data, 0, data.length);
                switch (nTimeStamp) {
                    case 2:
                    case 3:
                        // 2 and 3 are flagged as codec config data, 0 as a key frame and all other
                        // values as plain frames. The presentation time is always 0.
                        codec.queueInputBuffer(inIndex, 0, data.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                        break;
                    case 0:
                        codec.queueInputBuffer(inIndex, 0, data.length, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                        break;
                    default:
                        codec.queueInputBuffer(inIndex, 0, data.length, 0, 0);
                        break;
                }
            }
            long nTime = System.currentTimeMillis() - nStart;
            LogUtils.error(String.format("Wait decode time %d ms, nTimeStamp %d, index %d", nTime, nTimeStamp, inIndex));
        } else {
            if (frameQueue != null) {
                frameQueue.add(new VideoFrame(data, nTimeStamp));
            }
        }
        // Releases here when a stop arrived during this call and the drain thread is not inside
        // the codec.
        if (stopRequested && !feeding) {
            releaseCodec();
            running = false;
        }
    }

    /**
     * Clears running so both loops stop, and releases at once only when neither busy flag is set.
     * Otherwise the checks in run and submitFrame handle the release once their own step ends. The
     * queue and the parameter sets are discarded.
     */
    public void stopDecoding() {
        stopRequested = true;
        running = false;
        try {
            if (!feeding && !dequeuing) {
                releaseCodec();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("Stop decoder exception :" + e);
            if (errorListener != null) {
                errorListener.decoderAbnormal(100044);
            }
        }
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
        sps = null;
        pps = null;
    }

    public void setErrorListener(DecoderAbnormalListener decoderAbnormalListener) {
        this.errorListener = decoderAbnormalListener;
    }
}

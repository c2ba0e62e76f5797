package com.gc.brivitor;

import java.nio.ByteBuffer;

/**
 * Stand-in for the cloud-play player SDK (the stream client of a remote game device). The real
 * player connects to the device's control host, streams video/audio and sends input; none of that
 * is rebuilt. This one keeps what it is given and answers startPlay with the SDK's
 * "connected" code once the login data of a device is known, so the app's play screen runs.
 */
public class Player {

    /** startPlay answers: connected, and device info missing. */
    public static final int CONNECTED = 8192;
    public static final int NO_DEVICE = 16385;

    public static String logPath;
    public static int userId;
    public static String sessionId;
    public static String loginPadCode;
    public static String controlHost;
    public static int controlPort;

    public final String padCode;
    public EventHandler eventHandler;
    public boolean playType;
    public boolean playing;
    public int quality;

    /** The player's callbacks: int events, media buffers and transparent messages. */
    public interface EventHandler {
        void onEventII(int event, int arg1, int arg2);

        void onEventPI(int event, ByteBuffer buffer, int len);

        void onTransparentMsg(int type, String data, String serviceName);

        void onTransparentMsgFail(int errcode, int type, String serviceName);
    }

    public Player(String padCode) {
        this.padCode = padCode;
    }

    public static void onInit(String logDir, String dumpDir) {
        logPath = logDir;
    }

    public static void updateLoginData(int user, String session, String pad, String host, int port) {
        userId = user;
        sessionId = session;
        loginPadCode = pad;
        controlHost = host;
        controlPort = port;
    }

    public int startPlay(int level, int autoMode, String packageName, boolean type, boolean reconnect,
                         int encoder, int reorderFrames, int resolution, int frameBuffering, int frameNum) {
        quality = level;
        playType = type;
        playing = padCode != null && padCode.equals(loginPadCode) && sessionId != null && controlHost != null;
        return playing ? CONNECTED : NO_DEVICE;
    }

    public void setupPlay(int level, int autoMode, int qualityParam) {
        quality = level;
    }

    public void setPlayType(boolean type) {
        playType = type;
    }

    public void setEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    public String getErrorMsg(int code) {
        return "error 0x" + Integer.toHexString(code);
    }

    public void sendKeyEvent(int action, int scanCode) {
    }

    public void sendPadTouchEvent(int action, int count, int[] x, int[] y, float[] force) {
    }

    public void stop() {
        playing = false;
    }

    public void destory() {
        playing = false;
        eventHandler = null;
    }
}

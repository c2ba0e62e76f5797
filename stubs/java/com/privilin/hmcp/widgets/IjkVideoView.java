/*
 * Stand-in for the cloud-game SaaS SDK (com.privilin.hmcp), which no registry serves: the SDK
 * renders a remote game and talks to its game server; this stand-in only lets the app run.
 * The base of the stream view: it holds the session state and reports to the app's listener;
 * "playing" shows a black surface, and the first frame is reported as soon as play starts.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StatusCallbackUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import tv.privilin.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {

    /**
     * Status of the first picture of the stream.
     */
    public static final int STATUS_FIRST_FRAME = 102;

    /**
     * The view the stream is drawn in.
     */
    public interface IRenderView {
        View getView();
    }

    protected HmcpPlayerListener mListener;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected IRenderView mRenderView;
    protected PowerManager.WakeLock mWakeLock;
    protected JSONObject object;
    protected ScreenOrientation mOrientation = ScreenOrientation.LANDSCAPE;
    protected int mPlayerState;
    protected int mBitRate;
    protected int currentApkType;
    protected String currenteResolutionID;
    protected HashMap<String, String> mMetaInfos = new HashMap<>();
    protected List<TipsInfo> mTipsInfo;
    protected List<ResolutionInfo> mResolutionList;
    protected ResolutionInfo mCurResolution;
    protected ResolutionInfo mSetResolution;
    protected IntroImageInfo mIntroImageInfo;
    protected boolean mIsFirstGetCloudService;
    protected boolean mSwitchAuto;
    protected boolean isGameStart;
    protected boolean isShowTime = true;
    protected boolean isNeedShowSwitchSuccess;
    protected boolean turnOffVideo;
    /**
     * The stream is closed with the page: pause, resume and stop act on the session.
     */
    protected boolean closeStream = true;

    private IMediaPlayer.OnErrorListener errorListener;
    private boolean playing;
    private boolean soundOn = true;

    public IjkVideoView(Context context) {
        super(context);
        initRender(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRender(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRender(context);
    }

    private void initRender(Context context) {
        final View surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRenderView = () -> surface;
    }

    /**
     * Plays the stream at the given addresses; the first frame is reported right after.
     */
    public void startPlay(String videoUrl, String audioUrl) {
        LogUtils.i("IjkVideoView", "startPlay " + videoUrl);
        playing = true;
        mHandler.post(() -> {
            if (playing) {
                onFirstFrameArrival();
            }
        });
    }

    public void onFirstFrameArrival() {
        mCurResolution = mSetResolution;
        SendSceneState.firstFrameArrival(getContext(), mListener);
        UiMessageSend(StatusCallbackUtil.getCallbackData(STATUS_FIRST_FRAME, ""));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlay() {
        if (playing) {
            playing = false;
            onPlayerStop();
        }
    }

    public void onPlayerStop() {
        LogUtils.i("IjkVideoView", "player stopped");
    }

    public void release(boolean showTips) {
        stopPlay();
    }

    public void turnOnSound() {
        soundOn = true;
    }

    public void turnOffSound() {
        soundOn = false;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public int getCurrentBitRate() {
        if (mCurResolution != null && !TextUtils.isEmpty(mCurResolution.peakBitRate)) {
            try {
                return Integer.parseInt(mCurResolution.peakBitRate);
            } catch (NumberFormatException ignored) {
                // falls back to the measured rate
            }
        }
        return mBitRate;
    }

    public String getMetaInfoByKey(String key) {
        String value = mMetaInfos == null ? null : mMetaInfos.get(key);
        return value == null ? "" : value;
    }

    /**
     * The meta text with its "%s" replaced by arg.
     */
    public String getMetaInfoByKey(String key, String arg) {
        return getMetaInfoByKey(key).replace("%s", arg == null ? "" : arg);
    }

    /**
     * The entry with the given id, else the one with the given name, else null.
     */
    public ResolutionInfo getResolution(List<ResolutionInfo> list, String name, String id) {
        if (list == null) {
            return null;
        }
        for (ResolutionInfo info : list) {
            if (info != null && id != null && id.equals(info.id)) {
                return info;
            }
        }
        for (ResolutionInfo info : list) {
            if (info != null && name != null && name.equals(info.name)) {
                return info;
            }
        }
        return null;
    }

    public void UiMessageSend(String status) {
        if (mListener != null) {
            mListener.HmcpPlayerStatusCallback(status);
        }
    }

    public void CloudStateSend(int state) {
        LogUtils.i("IjkVideoView", "cloud state " + state);
    }

    public void sendSceneChangedMessage(String sceneId, String extraInfo) {
        if (mListener != null) {
            mListener.onSceneChanged(SendSceneState.scene(sceneId, extraInfo));
        }
    }
}

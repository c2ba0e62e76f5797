/*
 * Runs one cloud-game session inside a video view: HmcpRequest fetches metadata and a cloud
 * service, a speed test sets the bit rate, and then the returned video and audio URLs play while
 * touches go out as normalised "mouse" text over the instance websocket. Server pushes reach
 * handleMessage as JSON keyed by an operation code. They become numbered UI status callbacks,
 * scene messages and, in terminal cases, a release of the session. syncSpeedVsPlay starts playback
 * only after both playPreparation and onGetCloudServiceSuccess have run, in either order, as
 * tracked by curConnectState and curCloudServiceState. Three CountDownTimers drive a 30-second
 * timeout, stoken refresh and access reconnect.
 */
package com.privilin.hmcp.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.CommonPayload;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.MessagePayload;
import com.privilin.hmcp.beans.PauseServicePayload;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.StopServicePayload;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IMessage;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.MessageManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.FileDownloadUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.SpeedGather;
import com.privilin.hmcp.utils.StatusCallbackUtil;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.websocket.WebSocketCloseNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.privilin.ijk.media.player.IMediaPlayer;
import tv.privilin.ijk.media.player.IjkMediaPlayer;

/**
 * Rendering and the player state fields come from IjkVideoView. This view passes itself to
 * HmcpRequest as the OnHmcpSaasRequestListener, so onResponse, onReceiveMetaInfos,
 * onGetCloudServiceSuccess and playPreparation are called back from that manager. onClick sends
 * the retry button through mHmcpHandler.
 */
public class HmcpVideoView extends IjkVideoView
    implements HmcpRequestManager.OnHmcpSaasRequestListener, View.OnClickListener {

    public static final String TAG = "HmcpVideoView";

    /**
     * These are task-type selectors for startTimer. Each one picks one of the three CountDownTimer
     * fields, and starting a type cancels the timer already held for that type.
     */
    public static final int RECONNECT_ACCESS = 1;
    public static final int REFRESH_STOKEN_TASK = 0;
    public static final int TIME_OUT_TASK = 2;
    /**
     * These are the "what" codes for mHmcpHandler. They live in a separate namespace from the
     * timer selectors, although the numbers overlap. The handler acts on MSG_HMCP_REPLAY,
     * MSG_HMCP_STOP, CLICK_BUTTON_REPLAY and TIMER_RUN.
     */
    public static final int MSG_HMCP_REPLAY = 0;
    /**
     * 结束Game over
     */
    public static final int MSG_HMCP_STOP = 1;
    public static final int MSG_HMCP_GAMEOVER = 2;
    /**
     * 刷新服务端stroken
     */
    public static final int MSG_HMCP_REFRESH_STOKEN = 3;
    public static final int CLICK_BUTTON_REPLAY = 4;
    public static final int CLICK_BUTTON_NOINPUT = 6;
    /**
     * 定时任务
     */
    public static final int TIMER_RUN = 222;
    /**
     * These are the keys read from a push payload in handleMessage. A non-empty errorMsg replaces
     * the local default text through chooseMsg, and errorCode is copied into the JSON handed to
     * release and to the UI callback.
     */
    public static final String JSON_TAG_OPERATION = "operation";
    public static final String JSON_TAG_ERROR_MESSAGE = "errorMsg";
    public static final String JSON_TAG_ERROR_CODE = "errorCode";
    public static final String JSON_TAG_MESSAGE = "msg";
    /**
     * The OPERATION_ values are matched against the payload's "operation" integer in the switch in
     * handleMessage. This one shows the queue position with an optional wait time.
     */
    public static final int OPERATION_INTERVAL_TIME = 1;

    /**
     * 踢了提示内容key
     */
    public static final int OPERATION_KICKED = 2;
    /**
     * HMCP Error
     */
    public static final int OPERATION_HMCP_ERROR = 3;
    /**
     * 游戏结束的提示内容key
     */
    public static final int OPERATION_GAME_OVER = 4;
    /**
     * 获取串流地址
     */
    public static final int OPERATION_STREAM_URL = 5;
    /**
     * The server asks the user to choose whether to queue. The handler shows the toast_wait_choose
     * text with the queue index and sends status 7.
     */
    public static final int OPERATION_QUEUE = 6;
    /**
     * 拒绝排队
     */
    public static final int OPERATION_REFUSE_QUEUE = 7;

    /**
     * 服务端故障(未处于游戏中)
     */
    public static final int OPERATION_INSTANCE_CRASH = 8;

    /**
     * Shows the toast_instance_apply prompt, or the server's text instead, and sends a wait scene.
     */
    public static final int OPERATION_WAITING = 9;

    /**
     * 提示广告播放完成,服务指令创建中
     */
    public static final int OPERATION_INSTANCE_INITIATING = 10;

    /**
     * Puts the player back to STATE_DEFAULT and sends status 8. Resolution switching is only
     * logged.
     */
    public static final int OPERATION_REFRESH_STOKEN = 11;
    public static final int OPERATION_SWITCHING_RESOLUTION = 12;
    /**
     * 服务端已恢复服务，并且可以播放
     */
    public static final int OPERATION_RESUME_SAAS_SERVER = 13;

    /**
     * Handled by warning in time or prompting, depending on whether the player is already playing.
     */
    public static final int OPERATION_READY_PAUSE_SAAS_SERVER = 14;

    /**
     * 服务端进入维护期
     */
    public static final int OPERATION_PAUSE_SAAS_SERVER = 15;

    /**
     * 服务端主动断开连接入口
     */
    public static final int OPERATION_PAUSED_SAAS_SERVER = 16;

    /**
     * 游戏崩溃
     */
    public static final int OPERATION_GAME_CRASH = 18;
    /**
     * 游戏重启
     */
    public static final int OPERATION_GAME_RESTART = 19;

    public static final int DELAY_TIME_TO_REFRESH_STOKEN = 5000;


    /**
     * 被动断开连接，gameover的通知，使用push
     */
    public static final int OPERATION_FORCED_OFFLINE = 22;

    /**
     * 多开导致的断开连接，使用push
     */
    public static final int OPERATION_OPEN_MORE_SAME_GAME = 21;

    /**
     * 调试开关
     */
    public static final int OPERATION_DEBUG_SWITCH = 100;

    /**
     * 游戏时长倒计时相关通知(实例连上后，更新时长，游戏即将超时)
     */
    public static final int OPERATION_GAME_TIME_UPDATE = 36;
    /**
     * Carries ahead, countDown and formatter fields, which are forwarded as status 30.
     */
    public static final int OPERATION_GAME_TIME_COUNT_DOWN = 35;
    /**
     * 游戏时长倒计时高亮文案
     */
    public static final int OPERATION_GAME_TIME_HIGHLIGHT = 37;

    public static final int OPERATION_TOAST_NO_INPUT = 50;

    /**
     * TOAST Time Out
     */
    public static final int OPERATION_TOAST_TIMEOUT = 99;

    /**
     * isShowTime
     */
    public static final String IS_SHOW_TIME = "isShowTime";

    public static final int OPERATION_QUEUING = 1000;
    /**
     * 备份游戏存档
     */
    public static final int OPERATION_GAME_ARCHIVING = 32;
    /**
     * 网络断开
     */
    public static final int OPERATION_NETWORK_ERROR = 999;
    public static final String TIPS_MSG = "message";
    /**
     * These constants are shared by mPlayerState, curConnectState and curCloudServiceState. Tests
     * such as mPlayerState <= STATE_PLAYING rely on the order: values 0 to 3 are progress states,
     * while 4 (prompt) and 5 (game over) mean the session has stopped.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CONNECT_PREPARED = 1;
    public static final int STATE_CLOUD_SERVICE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_SHOW_PROMPT = 4;
    public static final int STATE_GAME_OVER = 5;

    /**
     * This is the first number in the "mouse:type:x,y" text sent by sendMotionEvent.
     */
    public static final int ACTION_DOWN_TYPE = 1;
    public static final int ACTION_UP_TYPE = 2;
    public static final int ACTION_MOVE_TYPE = 3;
    /**
     * These Bundle keys are read by play(Bundle) and written again by playInternal into the Bundle
     * passed to requestData. BITE_RATE is only written, never read here.
     */
    public static final String USER_ID = "userid";
    public static final String PLAY_TIME = "playTime";
    public static final String APP_CHANNEL = "appChannel";
    public static final String APP_ID = "appId";
    public static final String APP_NAME = "appName";
    public static final String C_TOKEN = "cToken";
    public static final String ORIENTATION = "orientation";
    public static final String EXTRA_ID = "extraId";
    public static final String PAY_STR = "payStr";
    public static final String PAY_PROTO_DATA = "protoData";
    public static final String INTERNET_SPEED = "internetSpeed";
    public static final String BITE_RATE = "bitRate";
    public static final String ARCHIVED = "archived";
    public static final String PRIORITY = "priority";
    public static final String FPS_PERIOD = "fpsPeriod";
    public static final String BAND_WIDTH_PERIOD = "bandWidthPeriod";
    public static final String BAND_WIDTH_PEAK = "bandWidthPeak";
    public static final String DECODE_TIME_PERIOD = "decodeTimePeriod";
    /**
     * Holds the last normalised position for each pointer id. ACTION_DOWN, ACTION_POINTER_DOWN and
     * ACTION_MOVE store it, and calculateUpPointer removes it once it has been compared with the
     * lift position.
     */
    public HashMap<Integer, FPoint> mHistoryPoints;
    public String mUid;
    public String mToken;
    public String mExtraId;
    public String mPayStr;
    public String mProtoData;
    /**
     * The three URLs come from playPreparation. The video and audio URLs are handed to startPlay.
     * The input URL opens the instance websocket in start2Play and is returned by getInputUrl.
     */
    public String mVideoUrl;
    public String mAudioUrl;
    public String mVInputUrl;
    public String promptMsg;
    public FileDownloadUtil mFileDownloadUtil;
    /**
     * 游戏开始时间
     */
    public long startPlayTime;
    public IMessage mMessageManager;
    public int mPriority;
    public int mAppId;
    public String mAppName;
    public String mAppChannel;
    public int mHPlayTime;
    public boolean mArchived;
    public int mFPSPeriod;
    public int mBandWidthPeriod;
    public int mBandWidthPeak;
    public int mDecodeTimePeriod;
    public String mConfigInfo;
    /**
     * Forwarded to the request manager in playInternal together with mConfigInfo. setUserInfo
     * rejects null.
     */
    public UserInfo mUserInfo;
    public HmcpManager mHmcpManager;
    public ScreenOrientation screen;
    public HmcpRequest mRequestManager;
    /**
     * The value -1 means no override, in which case playInternal sends mBitRate as the bit rate.
     * Any other value is truncated to an int, so 3500.7 is sent as 3500.
     */
    public float mInternetSpeed = -1;
    public IWebSocket mWebSocketManager;
    public RefreshStokenTask mRefreshStokenTask;
    public ReconnectAccess mReconnectAccess;
    public TimeOutTask mTimeOutTask;
    /**
     * True from onGetCloudServiceSuccess until a kick, queue, refusal or retry prompt clears it.
     * It decides whether TIMER_RUN releases the session and whether ReconnectAccess passes 1 or 0
     * to connect2Access.
     */
    public boolean isGetCloudServiceSuccess;
    public int waitingUsersNum;
    /**
     * Updated by getCurrentNetType and by networkReceiver. notifyNetworkChanged acts only while it
     * is false, onResponse(-1) retries only while it is true, and MSG_HMCP_REPLAY sets it back to
     * true.
     */
    public boolean isNetworkOk = true;
    /**
     * curConnectState moves to STATE_CONNECT_PREPARED once stream URLs arrive, and to
     * STATE_PLAYING once start2Play runs. STATE_GAME_OVER is sticky: resetState, playPreparation
     * and ReconnectAccess never overwrite it, so the refresh and reconnect timers keep bailing
     * out. curCloudServiceState records whether the cloud service arrived before the URLs.
     */
    public int curConnectState = STATE_DEFAULT;
    public int curCloudServiceState = STATE_DEFAULT;
    /**
     * Set when the server announces it has paused service, and cleared when the instance socket
     * connects again. While it is true, an instance socket disconnect does not start a stoken
     * refresh.
     */
    public boolean SASS_SERVER_MAINTENANCE = false;
    /**
     * Counts refreshes scheduled by refreshStoken. onFirstFrameArrival resets it to 0. Once it
     * reaches REFRESH_STOKEN_MAX_TIMES the next call gives up with status 23.
     */
    public int mRefreshStokenCount = 0;
    /**
     * Increased each time ReconnectAccess fires, and reset to 0 by a heartbeat (onResponse result
     * 2). onResponse(-1) schedules another reconnect only while this is below SAAS_WS_MAX_TIMES.
     */
    public int mWsReconnectCount = 0;
    public final int VIDEO_URL_TIMER_INTVAL = 30;
    /**
     * These are the two retry limits that are read, each at 5. Both counters are compared with >=
     * or <, so exactly five attempts are made before the failure prompt.
     */
    public final int REFRESH_STOKEN_MAX_TIMES = 5;
    public final int REFRESH_STOKEN_DELAY = 2;
    public final int SAAS_WS_MAX_TIMES = 5;
    public final int SAAS_WS_DELAY = 2;

    /**
     * Holds -1 when no network is active; otherwise it holds ConnectivityManager's type, where 0
     * is mobile and 1 is Wi-Fi. networkReceiver compares the new type against it to detect a
     * switch between Wi-Fi and mobile.
     */
    public int currentNetType = -1;
    /**
     * The corrected speed from choiceMaxResolution. setResolutionBasedOnSpeed truncates it into
     * mBitRate. When the speed test reports no positive speed, the previous value, initially 0, is
     * kept.
     */
    public float mSpeed;
    public int SHOW_MOUSE_TIME = 500;
    public boolean morePointIsRun;

    /**
     * Every constructor calls init after super, so mHmcpManager, the listener and mHistoryPoints
     * are set no matter how the view is inflated.
     */
    public HmcpVideoView(Context context) {
        super(context);
        init(context);
    }

    public HmcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HmcpVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only view-level state is set up here. The network managers are created later by initManager
     * when a session starts.
     */
    private void init(Context context) {
        LogUtils.d("HmcpUIManager", "HmcpVideoView.init");
        this.mHmcpManager = HmcpManager.getInstance();
        initView(context);
    }

    /**
     * One WebSocketManager is shared by HmcpRequest and MessageManager, so it must be built first.
     * Each call replaces all three fields with new instances. playInternal calls this on every
     * play, and startPlay calls it only when mRequestManager is null.
     */
    private void initManager() {
        LogUtils.i(TAG, "====initManager====");
        this.mWebSocketManager = new WebSocketManager(getContext());
        this.mRequestManager = new HmcpRequest(getContext(), this, this.mWebSocketManager);
        this.mMessageManager = new MessageManager(getContext(), this.mWebSocketManager);
    }

    /**
     * Stops the cloud service and message retries while the websocket still exists, then
     * disconnects the socket last. Each field is nulled so the later null checks in release,
     * sendMessage and the timers skip the torn-down objects.
     */
    private void quitManager() {
        LogUtils.i(TAG, "====quitManager======");

        if (this.mRequestManager != null) {
            LogUtils.i(TAG, "====quitHmcpRequestManager==");
            this.mRequestManager.stopCloudService();
            this.mRequestManager = null;
        }

        if (this.mMessageManager != null) {
            LogUtils.i(TAG, "====quitMessageManager==");
            this.mMessageManager.stopRetrySendMessage();
            this.mMessageManager = null;
        }

        if (this.mWebSocketManager != null) {
            LogUtils.i(TAG, "====quitWebSocketManager==");
            this.mWebSocketManager.disconnect();
            this.mWebSocketManager = null;
        }
    }

    /**
     * mListener is taken from the Context only when the Context implements HmcpPlayerListener;
     * otherwise only an error is logged. In that case setHmcpPlayerListener must be called before
     * play, because many paths call mListener without a null check.
     */
    private void initView(Context context) {
        if (context instanceof HmcpPlayerListener) {
            mListener = (HmcpPlayerListener) context;
        } else {
            Log.e(TAG, "Notice：SDK Need Implement HmcpPlayerListenerD");
        }
        this.setBackgroundColor(Constants.LOADING_BG);
        this.mHistoryPoints = new HashMap<>();
    }

    /**
     * Stores the launch parameters without contacting the server. It reports status 1 and starts
     * the title scene, and the request itself is sent by play() through playInternal. The screen
     * orientation is recorded even when a session is already running.
     */
    public void play(Bundle param) {
        if (param != null) {
            this.screen = (ScreenOrientation) param.getSerializable(ORIENTATION);
            LogUtils.i("MiguLoadingView", "mOrientation=" + mOrientation);
        }
        // A non-empty mAppName marks a running session, so a second play(Bundle) is ignored.
        // stop() clears it to null, and startPlay's init callback sets it to "" before re-entering
        // play.
        if (!TextUtils.isEmpty(this.mAppName)) {
            return;
        }


        if (param != null) {
            this.mOrientation = (ScreenOrientation) param.getSerializable(ORIENTATION);
            this.mHPlayTime = param.getInt(PLAY_TIME);
            this.mPriority = param.getInt(PRIORITY);
            this.mAppId = param.getInt(APP_ID);
            this.mAppName = param.getString(APP_NAME);
            this.mAppChannel = param.getString(APP_CHANNEL);
            this.mToken = param.getString(C_TOKEN);
            this.mExtraId = param.getString(EXTRA_ID);
            this.mProtoData = param.getString(PAY_PROTO_DATA);
            this.isShowTime = param.getBoolean(IS_SHOW_TIME, true);
            // Missing optional keys get defaults: payStr becomes "", the speed override becomes
            // -1, archived becomes true, and isShowTime defaults to true through getBoolean's
            // fallback.
            if (param.containsKey(PAY_STR)) {
                this.mPayStr = param.getString(PAY_STR);
            } else {
                this.mPayStr = "";
            }
            if (param.containsKey(INTERNET_SPEED)) {
                // The value is read with getInt and stored into a float field, so the override is
                // always a whole number.
                this.mInternetSpeed = param.getInt(INTERNET_SPEED);
            } else {
                this.mInternetSpeed = -1;
            }
            if (param.containsKey(ARCHIVED)) {
                this.mArchived = param.getBoolean(ARCHIVED);
            } else {
                this.mArchived = true;
            }
            this.mFPSPeriod = param.getInt(FPS_PERIOD);
            this.mBandWidthPeriod = param.getInt(BAND_WIDTH_PERIOD);
            this.mBandWidthPeak = param.getInt(BAND_WIDTH_PEAK);
            this.mDecodeTimePeriod = param.getInt(DECODE_TIME_PERIOD);

            LogUtils.e(TAG, param.toString());
            UiMessageSend(StatusCallbackUtil.getCallbackData(1, ""));
            showVideoDialog();

        }
    }

    /**
     * Reports the start of the title scene through SendSceneState. Nothing is drawn in this view.
     */
    private void showVideoDialog() {
        LogUtils.i(TAG, "timeframe==showVideoDialog = ");
        SendSceneState.startPlayingTitles(getContext(), mListener);
    }

    public void setHmcpPlayerListener(HmcpPlayerListener listener) {
        mListener = listener;
    }

    public void setConfigInfo(String configInfo) {
        LogUtils.i(TAG, "===setConfigInfo====" + configInfo);
        this.mConfigInfo = configInfo;
    }

    /**
     * The user id is copied into CountlyUtil.mUID as well, so analytics events sent after this
     * call carry it.
     */
    public void setUserInfo(UserInfo userInfo) {
        LogUtils.i(TAG, "===setUserInfo====" + userInfo);
        if (userInfo == null) {
            throw new RuntimeException(this.getContext().toString() + " must set userInfo");
        }
        mUid = userInfo.userId;
        CountlyUtil.mUID = mUid;
        this.mUserInfo = userInfo;
    }

    /**
     * Unlike onRestart, this dereferences mRequestManager without a check, so a session must
     * already have been started. rePlay runs only while mPlayerState is at most STATE_PLAYING, so
     * a shown prompt or game over is left alone. Sound and the wake lock are resumed either way.
     */
    public void restartGame(int playTime) {
        this.curConnectState = STATE_DEFAULT;
        this.mRequestManager.setmPlayTime(playTime);
        if (this.mPlayerState <= STATE_PLAYING) {
            rePlay();
        }
        turnOnSound();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    /**
     * The lifecycle hooks onRestart, onResume, onPause and onStop all return at once unless
     * closeStream is true.
     */
    public void onRestart(int playTime) {
        if (!closeStream) {
            return;
        }
        LogUtils.i(TAG, "===onRestart ====" + this.mPlayerState);
        this.curConnectState = STATE_DEFAULT;
        if (this.mRequestManager != null) {
            this.mRequestManager.setmPlayTime(playTime);
        }
        if (this.mPlayerState <= STATE_PLAYING) {
            rePlay();
        }
    }

    public void onStart() {
    }

    /**
     * onResume and onPause acquire and release the same wake lock, so calls must be paired to keep
     * its count balanced.
     */
    public void onResume() {
        if (!closeStream) {
            return;
        }
        LogUtils.i(TAG, "===onResume====");
        turnOnSound();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    /**
     * Sends status 35 and mutes sound, but keeps the session alive.
     */
    public void onPause() {
        if (!closeStream) {
            return;
        }
        LogUtils.i(TAG, "===onPause====");
        UiMessageSend(StatusCallbackUtil.getCallbackData(35, ""));
        turnOffSound();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    /**
     * Marks curConnectState as game over before release so any refresh or reconnect timer that
     * fires afterwards exits without reconnecting.
     */
    public void onStop() {
        if (!closeStream) {
            return;
        }
        LogUtils.i(TAG, "===onStop====");
        CountlyUtil.recordEvent("12041");
        this.curConnectState = STATE_GAME_OVER;
        release(true);
    }

    /**
     * Builds a Message locally, with type 4 and a MessagePayload holding code 100 and the user id.
     * It is delivered through the same onMessage callback that forwardMessageToApplication uses
     * for server messages.
     */
    @Override
    public void onExitGame() {
        if (this.mListener != null) {
            com.privilin.hmcp.beans.Message message = new com.privilin.hmcp.beans.Message();
            message.type = 4;
            MessagePayload data = new MessagePayload();
            data.code = 100;
            data.uid = this.mUid;

            data.description = "Exit Privilin cloud";
            message.payload = data.toString();
            this.mListener.onMessage(message);
        }
    }

    /**
     * Called from start2Play once the instance websocket connects.
     */
    public void onInstanceConnected() {
    }

    /**
     * Does nothing while isNetworkOk is true. The error code gets the cloud id appended when one
     * is known, so cloud id "abc" gives "100099011-abc". The session is then stopped with status 6
     * and a player error, the refresh and reconnect timers are cancelled, and a network-off stop
     * scene is sent.
     */
    private void notifyNetworkChanged() {
        if (!this.isNetworkOk) {
            LogUtils.i(TAG, "===notifyNetworkChanged  showNetworkErrorPrompt  = " + getMetaInfoByKey("prompt_network_unavailable"));
            String cloudId = (this.mRequestManager == null || TextUtils.isEmpty(this.mRequestManager.getCloudId())) ? "100099011" : "100099011-" + this.mRequestManager.getCloudId();
            String errorMessage = getResources().getString(R.string.privilin_hmcp_net_timeout) + "[" + cloudId + "]";
            this.object = new JSONObject();
            try {
                this.object.put(JSON_TAG_ERROR_MESSAGE, errorMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UiMessageSend(StatusCallbackUtil.getCallbackData(6, this.object.toString()));
            mListener.onPlayerError(errorMessage, getResources().getString(R.string.privilin_hmcp_net_timeout));
            stopPlay();
            resetState();
            cancelRefreshStokenTask();
            sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000, getContext().getString(R.string.privilin_hmcp_scene_network_off));
            this.mPlayerState = STATE_SHOW_PROMPT;

        }
    }

    /**
     * The connectivity receiver is registered only while the view is attached. Unregistering on
     * detach keeps the Context from delivering broadcasts to a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "=====onDetachedFromWindow===========");
        unregisterReceiver();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG, "=====onAttachedToWindow===========");
        registerReceiver();
    }

    /**
     * Ignores broadcasts until a session has an app name. With a network present, it compares the
     * new type with currentNetType: 0 to 1 reports a switch to Wi-Fi (status 4) and 1 to 0 a
     * switch to mobile (status 5). The first broadcast after play, when currentNetType is -1,
     * matches neither case. A lost network marks isNetworkOk false and ends the session through
     * notifyNetworkChanged.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (TextUtils.isEmpty(mAppName)) {
                LogUtils.d(TAG, "networkReceiver appName isEmpty -----");
                return;
            }
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();

                LogUtils.e(TAG, "currentNetType = " + currentNetType);
                if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                    int nType = mNetworkInfo.getType();
                    LogUtils.e(TAG, "networkReceiver=>TYPE_WIFI== ok ===>" + nType);

                    if (nType == 1 && currentNetType == 0) {//2G/3G/4G to Wifi

                        curConnectState = STATE_PLAYING;
                        UiMessageSend(StatusCallbackUtil.getCallbackData(4, ""));
                        CountlyUtil.recordEvent("12018");
                        SendSceneState.networkCuts(mListener, NetWorkState.ISWIFI);

                    } else if (nType == 0 && currentNetType == 1) {//Wifi to 2G/3G/4G
                        curConnectState = STATE_PLAYING;
                        UiMessageSend(StatusCallbackUtil.getCallbackData(5, getMetaInfoByKey("tips_change_wifi_to_4g")));
                        CountlyUtil.recordEvent("12017");
                        SendSceneState.networkCuts(mListener, NetWorkState.NOTWIFI);
                    }
                    // Recovery after an outage is posted to mHmcpHandler, which sets isNetworkOk
                    // back to true on the main looper. The session is not restarted here.
                    if (!isNetworkOk) {
                        mHmcpHandler.sendEmptyMessage(MSG_HMCP_REPLAY);
                    }
                    // Any change of network type stops a speed test in progress, because its
                    // measurement no longer matches the link.
                    if (currentNetType != nType && mFileDownloadUtil != null) {
                        mFileDownloadUtil.stopSpeedTest = true;
                    }
                    currentNetType = nType;
                    ConfigUtil.updateNetInfo(getContext());

                } else {
                    LogUtils.e(TAG, "networkReceiver=>TYPE_WIFI==not ok");
                    isNetworkOk = false;
                    notifyNetworkChanged();
                    if (mFileDownloadUtil != null) {
                        mFileDownloadUtil.stopSpeedTest = true;
                    }
                    SendSceneState.networkCuts(mListener, NetWorkState.NO_NETWORK);
                }
            }
        }

    };

    /**
     * The filter holds only CONNECTIVITY_ACTION, so networkReceiver gets no other broadcasts.
     * Registration happens on each attach.
     */
    private void registerReceiver() {
        if (networkReceiver != null) {
            LogUtils.i(TAG, "=====registerReceiver===========");
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(networkReceiver, mIntentFilter);
        }
    }

    /**
     * Bound to the main looper, so work posted from timers, the receiver and onClick runs on the
     * UI thread in posting order. Codes not listed in the switch are ignored.
     */
    public Handler mHmcpHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                case MSG_HMCP_REPLAY:
                    // hideLoopTips has an empty body, so the only lasting effect of this case is
                    // setting isNetworkOk to true.
                    if (mPlayerState > STATE_PLAYING && isNetworkOk) {
                        hideLoopTips();
                    }
                    isNetworkOk = true;
                    break;
                case MSG_HMCP_STOP:
                    boolean tmp = true;
                    release(tmp);
                    break;
                case CLICK_BUTTON_REPLAY:
                    reconnection();
                    break;
                // Posted by TimeOutTask with the same JSON it already sent as status 23. The
                // session is released only if a cloud service had been obtained; otherwise the
                // timeout shows status 23 and nothing else.
                case TIMER_RUN:
                    if (isGetCloudServiceSuccess) {
                        release(msg.obj.toString());
                        mPlayerState = STATE_SHOW_PROMPT;
                    }
                    break;
            }
        }
    };

    /**
     * Entry point for the retry button. It only logs the current connect state and delegates to
     * rePlay.
     */
    public void reconnection() {
        LogUtils.e(TAG, "===reconnection ====" + this.curConnectState);
        rePlay();
    }

    /**
     * In portrait, both measured sides are forced to the screen height, whatever size the parent
     * measured. calculatePoint swaps the touch axes for this case.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mOrientation == ScreenOrientation.PORTRAIT) {
            int screenHeight = ConfigUtil.getScreenHeight(getContext());
            setMeasuredDimension(screenHeight, screenHeight);
        }
    }

    /**
     * The first frame switches mPlayerState to playing and starts native statistics with the
     * periods given in the launch Bundle. Resetting mRefreshStokenCount gives a working stream
     * another five refresh attempts.
     */
    @Override
    public void onFirstFrameArrival() {
        this.mPlayerState = STATE_PLAYING;
        startStastics(mFPSPeriod, mBandWidthPeriod, mBandWidthPeak, mDecodeTimePeriod);
        this.mRefreshStokenCount = 0;

        super.onFirstFrameArrival();

    }

    @Override
    public void onPlayerStop() {
        super.onPlayerStop();
    }

    private void hideLoopTips() {
    }

    /**
     * mAppName is cleared first so that a speed-test callback arriving later sees no session and
     * returns. Access reconnects are disabled and the receiver is removed before playback stops
     * and quitManager drops the managers.
     */
    private void stop() {
        LogUtils.i(TAG, "timeframe====stop======");
        mAppName = null;
        CountlyUtil.recordEvent("12053", "0");
        CountlyUtil.recordEvent("13053", "");
        if (this.mRequestManager != null) {
            this.mRequestManager.isAllowConnect2Access(false);
        }
        if (this.mFileDownloadUtil != null) {
            this.mFileDownloadUtil.stopSpeedTest = true;
        }
        unregisterReceiver();
        super.stopPlay();
        quitManager();
        // 清理message
        if (this.mHandler != null) {
            mHandler.removeCallbacks(null);
        }
    }

    /**
     * The Context throws when asked to unregister a receiver that is not registered. The catch
     * turns a repeated call, such as onDetachedFromWindow after stop(), into a log line.
     */
    private void unregisterReceiver() {
        if (networkReceiver != null) {
            try {
                LogUtils.i(TAG, "=====unregisterReceiver===========");
                getContext().unregisterReceiver(networkReceiver);
                networkReceiver = null;
            } catch (Exception e) {
                LogUtils.e(TAG, "==unregisterReceiver==" + e.toString());
            }
        }
    }

    /**
     * The timeout is cancelled before stop() so that TimeOutTask cannot fire against managers that
     * quitManager is about to null.
     */
    public void onDestroy() {
        cleanTimer();
        stop();
    }

    /**
     * Uses whatever fields play(Bundle) stored. Unlike the other play paths, it does not check
     * mAppName.
     */
    public void play() {
        playInternal();
    }

    /**
     * These three overloads fill the missing arguments with -1 for speed (no override) and "" for
     * payStr before delegating to the full overload.
     */
    private void play(ScreenOrientation orientation, int playTime, int priority, int productId,
                      String gameCode, String cToken, String extraId) {
        this.play(orientation, playTime, priority, productId, gameCode, cToken, extraId, -1, "");
    }

    private void play(ScreenOrientation orientation, int playTime, int priority, int productId,
                      String gameCode, String cToken, String extraId, float internetSpeed) {
        this.play(orientation, playTime, priority, productId, gameCode, cToken, extraId, internetSpeed, "");
    }

    private void play(ScreenOrientation orientation, int playTime, int priority, int productId,
                      String gameCode, String cToken, String extraId, String payStr) {
        this.play(orientation, playTime, priority, productId, gameCode, cToken, extraId, -1, payStr);
    }

    /**
     * @param orientation   横竖屏方向
     * @param playTime      游戏时间
     * @param priority      优先级
     * @param productId     产品ID
     * @param gameCode      游戏code
     * @param cToken        token
     * @param extraId       额外标识ID
     * @param internetSpeed 设置码率
     * @param payStr        支付参数
     */
    private void play(ScreenOrientation orientation, int playTime, int priority, int productId,
                      String gameCode, String cToken, String extraId,
                      float internetSpeed, String payStr) {

        // Same running-session guard as play(Bundle). startPlay clears mAppName to "" so that this
        // check passes on a restart.
        if (!TextUtils.isEmpty(this.mAppName)) {
            return;
        }

        this.mOrientation = orientation;
        this.mHPlayTime = playTime;
        this.mPriority = priority;
        this.mAppId = productId;
        this.mAppName = gameCode;
        this.mToken = cToken;
        this.mExtraId = extraId;
        this.mPayStr = payStr;
        this.mInternetSpeed = internetSpeed;
        // This path always requests archiving. Only play(Bundle) can turn it off.
        this.mArchived = true;
        this.playInternal();
    }

    /**
     * Stops at once with error "100000003" unless HmcpManager has initialised, and stops any
     * running speed test so that it does not compete with the session. It then builds fresh
     * managers, records the network type, packs the stored parameters into the Bundle for
     * requestData, and arms the 30-second timeout. Metadata arrives later in onReceiveMetaInfos.
     */
    private void playInternal() {

        HmcpManager.getInstance();
        if (!HmcpManager.INIT_SUCCESS) {
            mListener.onPlayerError("100000003", getResources().getString(R.string.Error_000003));
            return;
        }

        //判断网络是否正在测速
        this.mHmcpManager = HmcpManager.getInstance();
        if (HmcpManager.IsSpeedTesting) {
            LogUtils.e(TAG, "network speed is testing, to stop");
            this.mHmcpManager.stopSpeedTesting();
        }

        // Bumps the static analytics sequence and records the current call stack as the payload of
        // event 10012.
        CountlyUtil.mSEQ++;
        CountlyUtil.recordEvent("10012", StringUtils.replaceSpecialStr(Log.getStackTraceString(new Throwable())));
        LogUtils.i(
                TAG,
                "timeframe=====play======sdk current version =====master-3.15.3-7d3282c4");

        initManager();
        CountlyUtil.mExtraId = this.mExtraId;
        // Reset here, this flag makes setResolutionBasedOnSpeed behave differently on its first
        // and later runs. The first run only sets the flag; a later run checks the measured bit
        // rate against ConfigUtil.isAllowedPlay.
        Constants.PLAY_PREPARE = false;
        LogUtils.e(TAG, "currentNetType = getCurrentNetType()");
        // getCurrentNetType also refreshes isNetworkOk. Without a network it returns -1 and
        // reports a NO_NETWORK scene, but play still proceeds, and only a log line marks the
        // problem.
        this.currentNetType = this.getCurrentNetType();
        if (!this.isNetworkOk) {
            LogUtils.i(TAG, "===play Network unavailable====");
        }
        HmcpManager.getInstance().stopAdvertDownload();
        if (this.mRequestManager != null) {
            Bundle param = new Bundle();
            param.putSerializable(ORIENTATION, this.mOrientation);
            param.putInt(PLAY_TIME, this.mHPlayTime);
            param.putInt(PRIORITY, this.mPriority);
            param.putInt(APP_ID, this.mAppId);
            param.putString(APP_NAME, this.mAppName);
            param.putString(APP_CHANNEL, this.mAppChannel);
            param.putString(C_TOKEN, this.mToken);
            param.putString(EXTRA_ID, this.mExtraId);
            param.putString(PAY_STR, this.mPayStr);
            // With no override, mInternetSpeed is -1 and the bit rate measured earlier is sent. An
            // override of 4000 sends 4000.
            param.putInt(BITE_RATE, this.mInternetSpeed == -1 ? this.mBitRate : (int) this.mInternetSpeed);
            param.putBoolean(ARCHIVED, this.mArchived);
            param.putString(PAY_PROTO_DATA, this.mProtoData);
            // The resolution id comes from the static CountlyUtil.mResolutionID, which
            // onGetCloudServiceSuccess updates, so a later play starts from the last resolution
            // the server assigned.
            this.currenteResolutionID = CountlyUtil.mResolutionID;
            this.mRequestManager.setResolutionID(this.currenteResolutionID);
            this.mRequestManager.setUserInfo(this.mUserInfo);
            this.mRequestManager.setConfigInfo(this.mConfigInfo);
            this.mRequestManager.requestData(param);
        }

        this.createTimer();
        this.setErrorListener();
    }

    /**
     * The resolution id is set to "-1" before measuring. Without a bw_check_large_file_url in the
     * metadata, no test runs and mSpeed, and therefore mBitRate, keep their earlier values. The
     * completion is posted onto mHandler, and a null mAppName there means stop() ran while the
     * download was in progress.
     */
    private void speedTest() {
        LogUtils.i(TAG, "timeframe==start speedTest==== ");
        this.currenteResolutionID = "-1";
        String speedTestUrl = getMetaInfoByKey("bw_check_large_file_url");
        if (TextUtils.isEmpty(speedTestUrl)) {
            LogUtils.i(TAG, "==speedTest url isEmpty = ");
            return;
        }
        if (this.mRequestManager != null) {
            SendSceneState.speedTestStart(getContext(), mListener);
            CountlyUtil.recordEvent("12030");

            this.mRequestManager.speedTest(speedTestUrl, 0, new FileDownloadUtil.OnSpeedTestCompletionListener() {
                @Override
                public void onCompletion(final float result, final SpeedGather speedGather) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAppName == null) {
                                // 已退出游戏，有可能异步回调
                                return;
                            }

                            setResolutionBasedOnSpeed(result, speedGather);
                            Context context = getContext();
                            SendSceneState.speedTestCompleted(context, mListener, mSpeed);
                        }
                    });
                }
            });
        }
    }

    /**
     * A positive speed updates mSpeed through choiceMaxResolution; zero or less only records event
     * 12032. mBitRate is then the truncated mSpeed, so 5234.8 becomes 5234. On a non-first run, a
     * non-zero bit rate that ConfigUtil.isAllowedPlay rejects ends the session with status 26 and
     * code "100099003". The returned flag says whether the speed was positive.
     */
    private synchronized boolean setResolutionBasedOnSpeed(final float speed, SpeedGather speedGather) {
        boolean result = false;
        if (speed > 0) {
            choiceMaxResolution(speed, speedGather);
            result = true;
        } else {
            CountlyUtil.recordEvent("12032");
            LogUtils.e(TAG, "CloudTest>> business(speed_test): " + System.currentTimeMillis() + ", " + 0);
        }

        mBitRate = (int) mSpeed;
        LogUtils.e(TAG, "mBitRate = (int) mSpeed;" + mSpeed);
        if (Constants.PLAY_PREPARE) {
            if (mBitRate != 0 && !ConfigUtil.isAllowedPlay(mBitRate)) {
                UiMessageSend(StatusCallbackUtil.getCallbackData(26,
                        this.getMetaInfoByKey("toast_speed_lower_bitrate")));
                sendSceneStopMessage(0, getContext().getString(R.string.privilin_hmcp_scene_start_less_minimum));
                CountlyUtil.recordEvent("12046");
                mPlayerState = STATE_GAME_OVER;
                this.object = new JSONObject();
                try {
                    this.object.put("errorMessage", this.getMetaInfoByKey("toast_speed_lower_bitrate"));
                    this.object.put(JSON_TAG_ERROR_CODE, "100099003");
                    this.object.put("status", 26);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                release(this.object.toString());
            }
        } else {
            Constants.PLAY_PREPARE = true;
        }
        return result;
    }

    /**
     * 发送停止场景消息
     */
    public void sendSceneStopMessage(long interval, String reason) {

        // Both keys come from string resources, so the scene payload's field names follow the
        // app's resources. The interval is elapsed seconds since startPlayTime, or 0 for start
        // failures.
        com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();

        result.put(getContext().getString(R.string.privilin_hmcp_scene_interval), interval);

        result.put(getContext().getString(R.string.privilin_hmcp_scene_reason), reason);


        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_stop), result.toJSONString());


    }

    /**
     * 发送分辨率无效场景错误
     */
    private void sendSceneCredError() {
        // The current rate is the peak bit rate of mCurResolution, or "" after a wait-type push
        // has cleared it. The payload reports result 0 with the id of mSetResolution.
        String curString = "";
        if (mCurResolution != null) {
            curString = mCurResolution.peakBitRate;
        }

        com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();

        result.put(getContext().getString(R.string.privilin_hmcp_scene_result), 0);
        result.put(getContext().getString(R.string.privilin_hmcp_scene_cur_id), mSetResolution.id);
        result.put(getContext().getString(R.string.privilin_hmcp_scene_cur_rate), curString);

        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_cred), result.toJSONString());


    }

    /**
     * 发送重启中的场景
     */
    private void sendSceneGameRestart() {
        // A game crash and a game restart push both send this scene with an empty payload.
        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_game_restart), "");

    }

    /**
     * Used for a game-over push the server did not finish itself. Only the elapsed seconds are
     * reported, and the session keeps running.
     */
    private void sendSceneTimeoutMessage(long interval) {


        com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();

        result.put(getContext().getString(R.string.privilin_hmcp_scene_interval), interval);

        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_timeout), result.toJSONString());

    }

    /**
     * 发送维护消息
     */
    private void sendSceneMaitMessage(String progress) {
        // The progress value is one of the scene string resources: "soon" for the advance notice,
        // "start" once service has stopped.
        com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();

        result.put(getContext().getString(R.string.privilin_hmcp_scene_progress), progress);


        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_mait), result.toJSONString());
    }

    /**
     * Corrects the speed and reports it, but does not pick a resolution. Without a SpeedGather,
     * mSpeed is the raw speed. With one, it is adjusted using the sample standard deviation. The
     * event payload is comma-separated: raw, corrected, std, median, quarter, resolution id, an
     * empty field, then the sample list. For example,
     * "5000.0,4800.0,120.0,4900.0,4700.0,-1,,<samples>".
     */
    private void choiceMaxResolution(float speed, SpeedGather speedGather) {
        String json = "";
        float quarter = 0;
        float median = 0;
        // 根据测速结果修正速度并上报统计
        mSpeed = speed;
        float std = 0;
        if (speedGather != null) {
            json = speedGather.getListString();
            std = speedGather.myStd(speed);
            mSpeed = speedGather.getSpeed(speed, std);
            median = speedGather.getMedian();
            quarter = speedGather.getQuarter();
        }
        String result = speed + "," + mSpeed + "," + std + "," + median + "," + quarter + "," + currenteResolutionID + "," + "," + json;
        LogUtils.e(TAG, "CloudTest>> business(speed_test): " + System.currentTimeMillis() + ", " + (int) mSpeed);
        CountlyUtil.recordEvent("12031", result);
    }

    /**
     * The result codes come from the request manager. -1 is an access connection failure, 2 a
     * heartbeat, 1 reports status 8 once the game has started, 0 asks for an immediate stoken
     * refresh, 102 carries a minimum-bit-rate rejection, and 201 sends a resolution error scene.
     * Other codes are ignored.
     */
    @Override
    public void onResponse(int result, String responseStr) {
        switch (result) {
            case -1:
                // A failure while the network is down is ignored here, because networkReceiver
                // already reports it. Below five attempts a reconnect is scheduled only if the
                // player has not stopped. At five, the retry prompt ends the session with code
                // "100099001", plus the cloud id when known.
                if (this.isNetworkOk) {
                    if (this.mWsReconnectCount < SAAS_WS_MAX_TIMES) {
                        LogUtils.e(TAG, "--------------connect2Access---------refresh after 1s--" + mPlayerState + " mWsReconnectCount = " + mWsReconnectCount);
                        if (this.mPlayerState <= STATE_PLAYING) {
                            this.reconnectAccess();
                        }
                    } else {
                        String cloudId = (this.mRequestManager == null || TextUtils.isEmpty(this.mRequestManager.getCloudId())) ? "100099001" : "100099001-" + this.mRequestManager.getCloudId();
                        this.showRetryPrompt("prompt_hmcp_error", cloudId, getResources().getString(R.string.privilin_hmcp_net_timeout));
                        CountlyUtil.recordEvent("12050");
                    }
                }

                break;
            case 2:
                LogUtils.e(TAG, "--------------connect2Access---------heartBeatSuccess--");
                this.mWsReconnectCount = 0;
                break;
            case 1:
                if (isGameStart) {
                    this.UiMessageSend(StatusCallbackUtil.getCallbackData(8, ""));
                }
                break;
            case 0:
                LogUtils.e(TAG, "--------------connect2Access---------refreshStoken--");
                this.refreshStoken(0);
                break;
            case 102:
                // Unlike the speed-test check, this reports status 26 and a stop scene but leaves
                // release to the server's follow-up.
                if (responseStr.equals(Constants.MINIMUM_BITRATE)) {
                    this.UiMessageSend(StatusCallbackUtil.getCallbackData(26, this.getMetaInfoByKey("toast_speed_lower_bitrate")));
                    sendSceneStopMessage(0, getContext().getString(R.string.privilin_hmcp_scene_start_less_minimum));
                }
                break;
            case 201:

                sendSceneCredError();

                break;
            default:
                break;
        }
    }

    /**
     * With millisInFuture and interval both 2000, the timer fires onFinish about 2 s later.
     * Calling again before then restarts the wait, so repeated failures never stack reconnects.
     */
    public void reconnectAccess() {

        LogUtils.e(TAG, "===reconnectAccess ====");
        this.startTimer(2000, 2000, RECONNECT_ACCESS);

    }

    /**
     * stop() turns off access connections through isAllowConnect2Access(false), so this must turn
     * them back on before scheduling, or ReconnectAccess's connect2Access call could be refused.
     */
    public void reConnect() {
        if (this.mRequestManager != null) {
            LogUtils.e(TAG, "======reConnect");
            this.mRequestManager.isAllowConnect2Access(true);
            this.reconnectAccess();
        }
    }

    /**
     * Refuses with a resolution error scene when neither state has reached STATE_PLAYING, or when
     * no frame is playing. A valid request only updates the selected resolution and reports status
     * 20, with the auto flag set to true.
     */
    public void onSwitchResolution(final String resolutionName) {
        if (this.curCloudServiceState != STATE_PLAYING && this.curConnectState != STATE_PLAYING) {
            sendSceneCredError();
            LogUtils.i(TAG, "onSwitchResolution ConnectState not playing");
            return;
        }
        if (this.mPlayerState != STATE_PLAYING) {
            sendSceneCredError();
            LogUtils.i(TAG, "onSwitchResolution playState not playing");
            return;
        }

        switchResolutionId(resolutionName, true);
    }

    /**
     * The caller's listener may be null. After success, a non-empty cToken in param replaces
     * mToken, so later restarts through startPlay use it. param must not be null, since it is read
     * on success.
     */
    public void updateGameUID(final Bundle param, final OnUpdataGameUIDListener listener) {
        if (this.mRequestManager != null) {
            this.mRequestManager.updateGameUID(param, new OnUpdataGameUIDListener() {
                @Override
                public void fail(String data) {
                    if (listener != null) {
                        listener.fail(data);
                    }
                }

                @Override
                public void success(boolean isSwitch) {
                    if (listener != null) {
                        listener.success(isSwitch);
                    }

                    if (!TextUtils.isEmpty(param.getString(C_TOKEN))) {
                        mToken = param.getString(C_TOKEN);
                    }

                }
            });
        }
    }

    /**
     * Does not contact the server. Passing a null list keeps the stored mResolutionList and only
     * looks up the id and publishes status 20.
     */
    public void switchResolutionId(String resolutionName, boolean isAuto) {
        setResolutionList(null, resolutionName, isAuto);
    }

    /**
     * Sets the flag to show a success notice and restarts the 30-second timeout, so a switch the
     * server never answers ends as a timeout.
     */
    private void onSwitchResolution(String level, int bitrate) {
        if (this.mRequestManager != null) {
            this.isNeedShowSwitchSuccess = true;
            this.createTimer();
            this.mRequestManager.switchResolution(level, bitrate);
        }
    }

    /**
     * The result argument is not read, and a null resolutionInfo makes the call a no-op. Otherwise
     * state is reset and the input socket dropped before the server switch starts, so that stream
     * URLs arriving later go through playPreparation again. The scene payload gives the current
     * peak bit rate ("" if unknown), the target's peak bit rate, and 1 for an automatic switch. A
     * manual switch also refreshes mBitRate.
     */
    public void onSwitchResolution(int result, ResolutionInfo resolutionInfo, int bitRate) {
        if (resolutionInfo != null) {
            this.resetState();
            mSetResolution = resolutionInfo;
            this.disconnectInput();
            onSwitchResolution(resolutionInfo.id, bitRate);
            String oldResolution = "";
            String newResolution = "";
            if (mCurResolution != null) {
                oldResolution = mCurResolution.bitRate;
                newResolution = mCurResolution.id;
                oldResolution = mCurResolution.peakBitRate;
            }

            com.alibaba.fastjson.JSONObject payload = new com.alibaba.fastjson.JSONObject();
            payload.put(getContext().getString(R.string.privilin_hmcp_scene_source), oldResolution);
            payload.put(getContext().getString(R.string.privilin_hmcp_scene_des), resolutionInfo.peakBitRate);
            payload.put(getContext().getString(R.string.privilin_hmcp_scene_method), mSwitchAuto ? 1 : 0);

            sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_crst), payload.toJSONString());


            if (mSwitchAuto) {

            } else {
                mBitRate = getCurrentBitRate();
            }

            LogUtils.i("HmcpUIManager", "onSwitchResolution mBitRate = " + mBitRate);

            // Cleared after each switch, so the next switch counts as manual unless something sets
            // the flag again.
            mSwitchAuto = false;
        }
    }

    /**
     * Any result other than the constant 0xFF00FF00 is dropped without storing anything. Otherwise
     * the tips, resolution list and first intro image are kept for later getMetaInfoByKey lookups,
     * the speed test starts, and status 33 is sent.
     */
    @Override
    public void onReceiveMetaInfos(int result, HashMap<String, String> metaInfos, List<TipsInfo> tipsInfo, List<ResolutionInfo> resoutionInfo, List<IntroImageInfo> introImageInfo) {
        LogUtils.i(TAG, "--------------onReceiveMetaInfos--------" + mAppName);
        if (result != 0xFF00FF00) {
            return;
        }

        this.mMetaInfos = metaInfos;
        this.mTipsInfo = tipsInfo;
        this.mResolutionList = resoutionInfo;

        if (introImageInfo != null && introImageInfo.size() > 0) {
            mIntroImageInfo = introImageInfo.get(0);
        }


        this.speedTest();

        UiMessageSend(StatusCallbackUtil.getCallbackData(33, ""));

    }

    /**
     * A first grant restarts the 30-second timeout, giving the stream URLs their own window. If
     * the URLs came first, curConnectState is already prepared and playback syncs now; otherwise
     * the grant is recorded in curCloudServiceState for playPreparation to pick up. A non-empty
     * resolution id is adopted globally and republished from HmcpManager's list.
     */
    @Override
    public void onGetCloudServiceSuccess(String cloudId, boolean isFirstGetCloudService, String resolutionId) {
        LogUtils.i(TAG, curConnectState + "==onGetCloudServiceSuccess===" + cloudId + "====isNeedShowToast==="
                + isFirstGetCloudService + " ===mBitRate = " + mBitRate);
        if (isFirstGetCloudService) {
            this.createTimer();
        }
        this.isGetCloudServiceSuccess = true;
        this.mIsFirstGetCloudService = isFirstGetCloudService;
        if (this.curConnectState == STATE_CONNECT_PREPARED) {
            syncSpeedVsPlay();
        } else {
            this.curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
            this.CloudStateSend(STATE_CLOUD_SERVICE_PREPARED);
        }
        if (!TextUtils.isEmpty(resolutionId)) {
            this.currenteResolutionID = resolutionId;
            CountlyUtil.mResolutionID = resolutionId;
            setResolutionList(mHmcpManager.getResolutionDatas(), this.currenteResolutionID, false);
        }
    }

    /**
     * Stores the three URLs and, unless the game is over, marks the connection as prepared. If the
     * cloud service is already prepared, playback syncs now. Type 1 mutes audio and video until an
     * OPERATION_STREAM_URL push turns them on and moves the type to 3. The timeout is cancelled
     * because the URLs have arrived.
     */
    @Override
    public void playPreparation(int currentApkType, PlayStreamPayloadData data) {
        this.currentApkType = currentApkType;
        this.mVideoUrl = data.videoUrl;
        this.mAudioUrl = data.audioUrl;
        this.mVInputUrl = data.inputUrl;
        CountlyUtil.recordEvent("12044", this.mVideoUrl);
        if (this.curConnectState != STATE_GAME_OVER) {
            this.curConnectState = STATE_CONNECT_PREPARED;
        }
        LogUtils.e(TAG, this.curConnectState + "playPreparation curCloudServiceState: " + this.curCloudServiceState);
        if (this.curCloudServiceState == STATE_CLOUD_SERVICE_PREPARED) {
            this.CloudStateSend(STATE_PLAYING);
            this.curCloudServiceState = STATE_PLAYING;
            syncSpeedVsPlay();
        }
        if (currentApkType == 1) {
            turnOffSound();
            turnOffVideo();
        }
        cleanTimer();
    }

    /**
     * Runs only with URLs prepared and the game not over. For the first grant with a measured bit
     * rate, it first switches to mSetResolution at that rate, and playback then waits for the new
     * URLs. With mBitRate 0, or on a later grant, playback starts at once and the connection is
     * marked as playing.
     */
    public void syncSpeedVsPlay() {
        LogUtils.i(TAG, mIsFirstGetCloudService + ":" + mPlayerState + "--------------- = syncSpeedVsPlay = " + this.mBitRate
                + "=curConnectState=" + curConnectState);
        if (this.curConnectState != STATE_CONNECT_PREPARED) {
            return;
        }
        if (this.mPlayerState == STATE_GAME_OVER) {
            return;
        }
        if (this.mBitRate > 0 && this.mIsFirstGetCloudService) {
            onSwitchResolution(0xFF00FF00, mSetResolution, this.mBitRate);
        } else {
            start2Play();
            this.curConnectState = STATE_PLAYING;
        }
    }

    /**
     * Parsing uses fastjson. Type 2 messages with an operation field are server control pushes;
     * all other types go to forwardMessageToApplication. The outer catch also covers JSONException
     * from org.json's put and unboxing failures, so a malformed push is only printed and never
     * reaches the UI.
     */
    @Override
    public void handleMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        com.privilin.hmcp.beans.Message message = JSON.parseObject(content, com.privilin.hmcp.beans.Message.class);
        LogUtils.e(TAG, "handleMessage: " + content);
        try {
            if (message.type == 2) {
                String payload = message.payload;
                com.alibaba.fastjson.JSONObject payloadJson = JSON.parseObject(payload);
                if (payloadJson.containsKey(JSON_TAG_OPERATION)) {
                    Integer operation = payloadJson.getInteger(JSON_TAG_OPERATION);
                    String errorCode = payloadJson.getString(JSON_TAG_ERROR_CODE);
                    payloadJson.getString(JSON_TAG_MESSAGE);
                    String errorMsg = payloadJson.getString(JSON_TAG_ERROR_MESSAGE);
                    LogUtils.e(TAG, "error code: " + errorCode + "  msg: " + errorMsg);
                    // The event payload is "2:" followed by the operation, as opposed to "1:" with
                    // the whole message for non-control types.
                    CountlyUtil.recordEvent("12054", "2:" + operation);
                    switch (operation) {
                        // With a timeStr, the prompt_wait_man_time text is formatted with the
                        // queue index and the time is then substituted; otherwise
                        // prompt_wait_message is used. For index 3, both use "3". The timeout is
                        // cancelled because waiting may exceed 30 s. The queues are sent as a JSON
                        // string, or an empty list when absent, with status 13.
                        case OPERATION_INTERVAL_TIME: {
                            SendSceneState.startWait(getContext(), mListener);
                            CommonPayload commonPayload = JSON.parseObject(payload, CommonPayload.class);
                            if (commonPayload != null && commonPayload.data != null) {
                                waitingUsersNum = commonPayload.data.index;
                                String timeStr = commonPayload.data.timeStr;
                                String waitMsg = !TextUtils.isEmpty(timeStr)
                                        ? StringUtils.replaceString(chooseMsg(errorMsg,
                                        getMetaInfoByKey("prompt_wait_man_time", String.valueOf(waitingUsersNum))), timeStr)
                                        : chooseMsg(errorMsg,
                                        getMetaInfoByKey("prompt_wait_message", String.valueOf(waitingUsersNum)));
                                this.mPlayerState = STATE_SHOW_PROMPT;
                                cleanTimer();
                                this.object = new JSONObject();
                                this.object.put(TIPS_MSG, waitMsg);
                                if (commonPayload.data.queues != null) {
                                    this.object.putOpt("queues", JSON.toJSONString(commonPayload.data.queues));
                                } else {
                                    this.object.putOpt("queues", new ArrayList<>());
                                }
                                UiMessageSend(StatusCallbackUtil.getCallbackData(13, this.object.toString()));
                            }
                            break;
                        }
                        // Clearing isGetCloudServiceSuccess keeps a later TIMER_RUN from releasing
                        // the session a second time. The same JSON with status 11 is used for the
                        // release record and for the UI callback.
                        case OPERATION_KICKED: {
                            this.mPlayerState = STATE_SHOW_PROMPT;
                            this.isGetCloudServiceSuccess = false;
                            this.object = new JSONObject();
                            this.object.put("status", 11);
                            this.object.put(JSON_TAG_ERROR_CODE, errorCode);
                            this.object.put("errorMessage", errorMsg);
                            release(this.object.toString());
                            UiMessageSend(StatusCallbackUtil.getCallbackData(11, this.object.toString()));
                            resetState();
                            sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000,
                                    getContext().getString(R.string.privilin_hmcp_scene_no_operation));
                            break;
                        }
                        // showRetryPrompt does the teardown and sends status 29 with the server's
                        // code and text. Only a stop scene is added here.
                        case OPERATION_HMCP_ERROR:
                            LogUtils.d(TAG, "==OPERATION_HMCP_ERROR===");
                            CountlyUtil.recordCheckErrorCodeEvent("14005",
                                    "errorCode : " + errorCode + " errorMessage : " + errorMsg);
                            showRetryPrompt("prompt_hmcp_error", errorCode, errorMsg);
                            sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000,
                                    getContext().getString(R.string.privilin_hmcp_scene_instance_err));
                            break;
                        // Status 15 is always sent with the finish flag and tip. Only when
                        // finishByServer is true does the session enter game over and get
                        // released. The inner break leaves the switch, so the timeout scene is
                        // skipped. Otherwise only the timeout scene is sent and play continues.
                        case OPERATION_GAME_OVER: {
                            PlayStreamPayloadData data = JSON.parseObject(payload, PlayStreamPayload.class).data;
                            if (data != null) {
                                this.promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("prompt_game_over"));
                                this.object = new JSONObject();
                                this.object.put("errorMessage", this.promptMsg);
                                this.object.put("finishByServer", data.finishByServer);
                                this.object.put("finishTip", data.finishTip);
                                UiMessageSend(StatusCallbackUtil.getCallbackData(15, this.object.toString()));
                                if (data.finishByServer) {
                                    this.mPlayerState = STATE_GAME_OVER;
                                    this.object.put("status", 15);
                                    this.object.put(JSON_TAG_ERROR_CODE, errorCode);
                                    release(this.object.toString());
                                    sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000,
                                            getContext().getString(R.string.privilin_hmcp_scene_time_limit));
                                    break;
                                }
                                sendSceneTimeoutMessage((System.currentTimeMillis() - this.startPlayTime) / 1000);
                            }
                            break;
                        }
                        // The mute check runs before playPreparation, so URLs delivered by this
                        // same push, with type 3, never mute the stream. Those URLs are used only
                        // while curConnectState is still STATE_DEFAULT. Status 14 always reports
                        // the current network and type values.
                        case OPERATION_STREAM_URL: {
                            TimeUtil.StreamUrl = System.currentTimeMillis();
                            cleanTimer();
                            this.object = new JSONObject();
                            this.object.put("currentNetType", this.currentNetType);
                            this.object.put("currentApkType", this.currentApkType);
                            PlayStreamPayload streamPayload = JSON.parseObject(payload, PlayStreamPayload.class);
                            if (this.currentApkType == 1) {
                                turnOnSound();
                                turnOnVideo();
                                this.currentApkType = 3;
                                CountlyUtil.recordEvent("12045");
                                SendSceneState.firstFrameArrival(getContext(), mListener);
                                UiMessageSend(StatusCallbackUtil.getCallbackData(102, ""));
                            }
                            if (streamPayload != null && streamPayload.data != null
                                    && this.curConnectState == STATE_DEFAULT) {
                                playPreparation(3, streamPayload.data);
                            }
                            UiMessageSend(StatusCallbackUtil.getCallbackData(14, this.object.toString()));
                            break;
                        }
                        // The timeout is cancelled because the user now decides whether to queue,
                        // and entryQueue requests the service again. mPlayerState moves to
                        // STATE_SHOW_PROMPT only when the payload carried data.
                        case OPERATION_QUEUE: {
                            SendSceneState.needWait(getContext(), mListener);
                            this.mPlayerState = STATE_DEFAULT;
                            this.isGetCloudServiceSuccess = false;
                            cleanTimer();
                            CommonPayload commonPayload = JSON.parseObject(payload, CommonPayload.class);
                            if (commonPayload != null && commonPayload.data != null) {
                                String waitChoose = getMetaInfoByKey("toast_wait_choose", "" + commonPayload.data.index);
                                this.object = new JSONObject();
                                this.object.put(TIPS_MSG, waitChoose);
                                if (commonPayload.data.queues != null) {
                                    this.object.putOpt("queues", JSON.toJSONString(commonPayload.data.queues));
                                } else {
                                    this.object.putOpt("queues", new ArrayList<>());
                                }
                                UiMessageSend(StatusCallbackUtil.getCallbackData(7, this.object.toString()));
                                this.mPlayerState = STATE_SHOW_PROMPT;
                            }
                            break;
                        }
                        // The queue is refused, so after status 10 the websocket is disconnected.
                        // The managers remain, so rePlay or entryQueue can still use them.
                        case OPERATION_REFUSE_QUEUE: {
                            this.mPlayerState = STATE_SHOW_PROMPT;
                            this.isGetCloudServiceSuccess = false;
                            cleanTimer();
                            CommonPayload commonPayload = JSON.parseObject(payload, CommonPayload.class);
                            String refuseMsg = chooseMsg(errorMsg, getMetaInfoByKey("toast_wait_tooMany"));
                            this.object = new JSONObject();
                            this.object.put(TIPS_MSG, refuseMsg);
                            if (commonPayload.data != null && commonPayload.data.queues != null) {
                                this.object.putOpt("queues", JSON.toJSONString(commonPayload.data.queues));
                            } else {
                                this.object.putOpt("queues", new ArrayList<>());
                            }
                            UiMessageSend(StatusCallbackUtil.getCallbackData(10, this.object.toString()));
                            disconnectWebSocket();
                            break;
                        }
                        // Moving the cloud state back to prepared means the next playPreparation
                        // with new URLs restarts playback through syncSpeedVsPlay. Only playback
                        // and the refresh and reconnect timers stop; the session stays.
                        case OPERATION_INSTANCE_CRASH:
                            this.curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
                            this.CloudStateSend(STATE_CLOUD_SERVICE_PREPARED);
                            cancelRefreshStokenTask();
                            stopPlay();
                            break;
                        case OPERATION_WAITING:
                            this.mPlayerState = STATE_SHOW_PROMPT;
                            this.promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("toast_instance_apply"));
                            UiMessageSend(StatusCallbackUtil.getCallbackData(16, this.promptMsg));
                            sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_wait), null);
                            // Clearing mCurResolution makes later resolution-error scenes report
                            // an empty current rate until it is set again.
                            mCurResolution = null;
                            break;
                        case OPERATION_INSTANCE_INITIATING:
                            LogUtils.d(TAG, "timeframe--OPERATION_INSTANCE_INITIATING---10");
                            sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_wait), null);
                            mCurResolution = null;
                            break;
                        case OPERATION_REFRESH_STOKEN:
                            this.mPlayerState = STATE_DEFAULT;
                            UiMessageSend(StatusCallbackUtil.getCallbackData(8, ""));
                            sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_wait), null);
                            mCurResolution = null;
                            break;
                        case OPERATION_SWITCHING_RESOLUTION:
                            LogUtils.e(TAG, "timeframe===================OPERATION_SWITCHING_RESOLUTION===============");
                            break;
                        case OPERATION_RESUME_SAAS_SERVER:
                            LogUtils.i(TAG, "===================OPERATION_RESUME_SAAS_SERVER===============");
                            break;
                        // timeStr stays "" when the payload has no data. A playing user gets a
                        // warning with the time and keeps playing; otherwise the tips_saas_to_stop
                        // prompt replaces the screen. Both paths send status 17.
                        case OPERATION_READY_PAUSE_SAAS_SERVER: {
                            String timeStr = "";
                            PauseServicePayload pausePayload = JSON.parseObject(payload, PauseServicePayload.class);
                            if (pausePayload != null && pausePayload.data != null) {
                                timeStr = pausePayload.data.timeStr;
                            }
                            this.object = new JSONObject();
                            if (this.mPlayerState == STATE_PLAYING) {
                                String readyToStop = getMetaInfoByKey("toast_saas_ready_to_stop", timeStr);
                                this.object.put("errorMessage", readyToStop);
                                UiMessageSend(StatusCallbackUtil.getCallbackData(17, this.object.toString()));
                            } else {
                                this.promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("tips_saas_to_stop"));
                                this.object.put("errorMessage", this.promptMsg);
                                UiMessageSend(StatusCallbackUtil.getCallbackData(17, this.object.toString()));
                                this.mPlayerState = STATE_SHOW_PROMPT;
                            }
                            sendSceneMaitMessage(getContext().getString(R.string.privilin_hmcp_scene_soon));
                            break;
                        }
                        // The prompt goes out as status 18 in every case, but the player state and
                        // maintenance scene change only when no stream is playing.
                        case OPERATION_PAUSE_SAAS_SERVER: {
                            this.promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("tips_saas_to_stop"));
                            this.object = new JSONObject();
                            this.object.put("errorMessage", this.promptMsg);
                            UiMessageSend(StatusCallbackUtil.getCallbackData(18, this.object.toString()));
                            if (this.mPlayerState != STATE_PLAYING) {
                                this.mPlayerState = STATE_SHOW_PROMPT;
                                sendSceneMaitMessage(getContext().getString(R.string.privilin_hmcp_scene_soon));
                            }
                            break;
                        }
                        // The maintenance flag is set first so that the coming instance socket
                        // drop does not trigger a stoken refresh. The end time is substituted into
                        // tips_saas_already_stopped, and playback stops only when the payload
                        // carried data.
                        case OPERATION_PAUSED_SAAS_SERVER: {
                            SASS_SERVER_MAINTENANCE = true;
                            StopServicePayload stopPayload = JSON.parseObject(payload, StopServicePayload.class);
                            if (stopPayload != null && stopPayload.data != null) {
                                this.promptMsg = chooseMsg(errorMsg,
                                        StringUtils.replaceString(getMetaInfoByKey("tips_saas_already_stopped"),
                                                stopPayload.data.endTimeText));
                                this.mPlayerState = STATE_SHOW_PROMPT;
                                UiMessageSend(StatusCallbackUtil.getCallbackData(19, this.promptMsg));
                                stopPlay();
                            }
                            sendSceneMaitMessage(getContext().getString(R.string.privilin_hmcp_scene_start));
                            break;
                        }
                        case OPERATION_GAME_CRASH:
                            LogUtils.d(TAG, "==OPERATION_GAME_CRASH===");
                            sendSceneGameRestart();
                            break;
                        case OPERATION_GAME_RESTART:
                            LogUtils.d(TAG, "==OPERATION_GAME_RESTART===");
                            sendSceneGameRestart();
                            break;
                        // Both this case and the forced-offline case set game over before release,
                        // which stops the refresh and reconnect timers from acting. They differ in
                        // status (27 or 24), default text and stop reason.
                        case OPERATION_OPEN_MORE_SAME_GAME:
                            this.mPlayerState = STATE_GAME_OVER;
                            this.promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("toast_open_same_game"));
                            this.object = new JSONObject();
                            this.object.put("errorMessage", this.promptMsg);
                            this.object.put("status", 27);
                            this.object.put(JSON_TAG_ERROR_CODE, errorCode);
                            release(this.object.toString());
                            UiMessageSend(StatusCallbackUtil.getCallbackData(27, this.object.toString()));
                            sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000,
                                    getContext().getString(R.string.privilin_hmcp_scene_multi_inst));
                            break;
                        case OPERATION_FORCED_OFFLINE:
                            this.mPlayerState = STATE_GAME_OVER;
                            this.promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("tips_forced_offline_action"));
                            this.object = new JSONObject();
                            this.object.put("errorMessage", this.promptMsg);
                            this.object.put("status", 24);
                            this.object.put(JSON_TAG_ERROR_CODE, errorCode);
                            release(this.object.toString());
                            UiMessageSend(StatusCallbackUtil.getCallbackData(24, this.object.toString()));
                            sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000,
                                    getContext().getString(R.string.privilin_hmcp_scene_token_expire));
                            break;
                        // Handled like an HMCP error: retry prompt plus an instance-error stop
                        // scene.
                        case OPERATION_GAME_ARCHIVING:
                            LogUtils.d(TAG, "==OPERATION_GAME_ARCHIVING===");
                            showRetryPrompt("prompt_hmcp_error", errorCode, errorMsg);
                            sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000,
                                    getContext().getString(R.string.privilin_hmcp_scene_instance_err));
                            break;
                        // The three fields are forwarded unchanged as status 30, so their
                        // formatting is left to the UI.
                        case OPERATION_GAME_TIME_COUNT_DOWN: {
                            PlayStreamPayloadData data = JSON.parseObject(payload, PlayStreamPayload.class).data;
                            if (data != null) {
                                this.object = new JSONObject();
                                this.object.put("ahead", data.ahead);
                                this.object.put("countDown", data.countDown);
                                this.object.put("formatter", data.formatter);
                                UiMessageSend(StatusCallbackUtil.getCallbackData(30, this.object.toString()));
                            }
                            break;
                        }
                        // Nothing is sent when the tip is empty.
                        case OPERATION_GAME_TIME_UPDATE: {
                            PlayStreamPayloadData data = JSON.parseObject(payload, PlayStreamPayload.class).data;
                            if (data != null && !TextUtils.isEmpty(data.tip)) {
                                this.object = new JSONObject();
                                this.object.put("tip", data.tip);
                                UiMessageSend(StatusCallbackUtil.getCallbackData(31, this.object.toString()));
                            }
                            break;
                        }
                        // Skipped entirely when the launch Bundle set isShowTime to false.
                        case OPERATION_GAME_TIME_HIGHLIGHT:
                            if (isShowTime) {
                                PlayStreamPayloadData data = JSON.parseObject(payload, PlayStreamPayload.class).data;
                                if (data != null) {
                                    this.object = new JSONObject();
                                    this.object.put("playingTime", data.playingTime);
                                    UiMessageSend(StatusCallbackUtil.getCallbackData(32, this.object.toString()));
                                }
                            }
                            break;
                        case OPERATION_DEBUG_SWITCH:
                            LogUtils.e(TAG, "===================OPERATION_DEBUG_SWITCH===============");
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Each non-control message is recorded with its full toString before forwarding.
                CountlyUtil.recordEvent("12054", "1:" + message);
                forwardMessageToApplication(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinates are clamped to [0, 1] and printed with four decimals, so a type of 1 at (0.5,
     * 0.25) sends "mouse:1:0.5000,0.2500" on the instance channel. Nothing is sent once
     * quitManager has nulled the websocket manager. point must not be null.
     */
    public void sendMotionEvent(int type, FPoint point) {
        if (mWebSocketManager != null) {
            if (point.x > 1) {
                point.x = 1;
            }
            if (point.x < 0) {
                point.x = 0;
            }
            if (point.y > 1) {
                point.y = 1;
            }
            if (point.y < 0) {
                point.y = 0;
            }
            String sendEventContent;
            sendEventContent = String.format("mouse:%d:%.4f,%.4f", type, point.x, point.y);
            LogUtils.d(TAG, "==sendEventContent = " + sendEventContent);
            this.mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE, sendEventContent);
        }
    }

    /**
     * Closes every connection of the shared manager, whereas disconnectInput drops only the
     * instance channel. The field stays set.
     */
    private void disconnectWebSocket() {
        if (this.mWebSocketManager != null) {
            LogUtils.i(TAG, "==disconnectWebSocket===");
            this.mWebSocketManager.disconnect();
        }
    }

    /**
     * Dropping only the instance channel keeps the access connection, so the server can deliver
     * fresh URLs after a switch or error.
     */
    public void disconnectInput() {
        if (this.mWebSocketManager != null) {
            this.mWebSocketManager.disconnect2Instance();
        }
    }

    /**
     * The cloud state always goes back to default and is reported through CloudStateSend. The
     * connect state is reset unless it is already STATE_GAME_OVER, which stays sticky.
     */
    public void resetState() {
        LogUtils.i(TAG, "==resetState===");
        this.curCloudServiceState = STATE_DEFAULT;
        this.CloudStateSend(STATE_DEFAULT);

        if (this.curConnectState != STATE_GAME_OVER) {
            this.curConnectState = STATE_DEFAULT;
        }

    }

    public void cleanTimer() {
        cancelTimer(this.mTimeOutTask);
        LogUtils.e("mTimeOutTask", "cleanTimer");
    }

    /**
     * Start and interval are both 30000 ms, so TimeOutTask gets a single onFinish 30 s later. Each
     * call restarts the window through startTimer, which cancels the previous TimeOutTask.
     */
    public void createTimer() {
        LogUtils.e("mTimeOutTask", "schedule");
        this.startTimer(30000, 30000, TIME_OUT_TASK);
    }

    public void cancelTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Cancelling before replacing means each type has at most one timer running. An unknown
     * taskType does nothing.
     */
    public void startTimer(long millisInFuture, long countDownInterval, int taskType) {
        switch (taskType) {
            case REFRESH_STOKEN_TASK:
                cancelTimer(this.mRefreshStokenTask);
                this.mRefreshStokenTask = new RefreshStokenTask(millisInFuture, countDownInterval);
                this.mRefreshStokenTask.start();
                break;
            case RECONNECT_ACCESS:
                cancelTimer(this.mReconnectAccess);
                this.mReconnectAccess = new ReconnectAccess(millisInFuture, countDownInterval);
                this.mReconnectAccess.start();
                break;
            case TIME_OUT_TASK:
                cancelTimer(this.mTimeOutTask);
                this.mTimeOutTask = new TimeOutTask(millisInFuture, countDownInterval);
                this.mTimeOutTask.start();
                break;
            default:
                break;
        }
    }

    /**
     * Server text wins unless it is null or empty, so servers can override any local default
     * prompt.
     */
    public String chooseMsg(String serverMsg, String defaultMsg) {
        if (TextUtils.isEmpty(serverMsg)) {
            return defaultMsg;
        }
        return serverMsg;
    }

    /**
     * The native statistics start only when the first three periods are non-negative;
     * decodeTimePeriod is not checked. With the Bundle defaults of 0 they start with all periods
     * at 0.
     */
    public void startStastics(int fpsPeriod, int bandWidthPeriod, int bandWidthPeak, int decodeTimePeriod) {
        if (fpsPeriod >= 0 && bandWidthPeriod >= 0 && bandWidthPeak >= 0) {
            IjkMediaPlayer.native_startStastics(fpsPeriod, bandWidthPeriod, bandWidthPeak, decodeTimePeriod);
        }
    }

    /**
     * Zeroes the stored periods, so a later onFirstFrameArrival restarts the statistics with 0s,
     * and sends zeros to the native side.
     */
    public void stopStastics() {
        this.mFPSPeriod = 0;
        this.mBandWidthPeriod = 0;
        this.mBandWidthPeak = 0;
        this.mDecodeTimePeriod = 0;
        IjkMediaPlayer.native_startStastics(0, 0, 0, 0);
    }

    /**
     * refresh stoken
     */
    public void refreshStoken(int delayMs) {
        // Playback is stopped before the game-over check, so even a refused refresh stops a
        // running stream. Starting from 0, the first five calls each schedule a refresh and raise
        // the count to 5, and the sixth fails with code "100099010" and status 23. A delay of 0
        // fires on the next looper pass.
        LogUtils.i(TAG, "===start refresh stoken====");
        if (this.isGameStart) {
            this.stopPlay();
        }

        if (this.mPlayerState == STATE_GAME_OVER || this.curConnectState == STATE_GAME_OVER) {
            LogUtils.e(TAG, "===game over no refresh ====");
            return;
        }

        if (this.mRefreshStokenCount >= REFRESH_STOKEN_MAX_TIMES) {
            // 5次刷新failed，access失败
            String hmcpErrorCode = "100099010";
            if (this.mRequestManager != null && !TextUtils.isEmpty(this.mRequestManager.getCloudId())) {
                hmcpErrorCode = "100099010-" + this.mRequestManager.getCloudId();
            }
            this.object = new JSONObject();
            try {
                this.object.put(JSON_TAG_ERROR_CODE, hmcpErrorCode);
                this.object.put("status", 23);
                this.object.put("errorMessage", this.getResources().getString(R.string.privilin_hmcp_net_timeout));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.release(this.object.toString());
            UiMessageSend(StatusCallbackUtil.getCallbackData(23, this.object.toString()));
            this.mPlayerState = STATE_SHOW_PROMPT;
        } else {
            ++this.mRefreshStokenCount;
            this.startTimer(delayMs, delayMs, REFRESH_STOKEN_TASK);

        }
    }

    /**
     * cancel Refresh Stoken Task
     */
    public void cancelRefreshStokenTask() {
        // Cancels the access reconnect too, so one call stops both retry loops before a teardown.
        LogUtils.i(TAG, "===cancelRefreshStokenTask====");
        cancelTimer(this.mRefreshStokenTask);
        cancelTimer(this.mReconnectAccess);
    }

    /**
     * Stops timers before playback and sockets so none can fire against half-torn state, and stops
     * the cloud service, but leaves the managers in place so rePlay can reuse them. An empty
     * message falls back to the prompt_hmcp_error text. Status 29 carries the code, and a
     * request-error stop scene follows.
     */
    @Override
    public void showRetryPrompt(String retryShowRetryDisplayType, String hmcpErrorCode, String promptMsg) {
        LogUtils.i(TAG, "====showRetryPrompt===mOrientation = " + this.mOrientation);
        this.mPlayerState = STATE_SHOW_PROMPT;
        if (this.mFileDownloadUtil != null) {
            this.mFileDownloadUtil.stopSpeedTest = true;
        }
        CountlyUtil.recordEvent("12053", "1");

        this.cancelRefreshStokenTask();
        this.resetState();

        this.stopPlay();
        this.disconnectWebSocket();
        this.isNeedShowSwitchSuccess = false;
        this.isGetCloudServiceSuccess = false;
        cleanTimer();

        if (this.mRequestManager != null) {
            this.mRequestManager.stopCloudService();
        }

        if (TextUtils.isEmpty(promptMsg)) {
            this.promptMsg = this.getMetaInfoByKey("prompt_hmcp_error");
        } else {
            this.promptMsg = promptMsg;
        }

        this.object = new JSONObject();
        try {
            this.object.put(JSON_TAG_ERROR_CODE, hmcpErrorCode);
            this.object.put("errorMessage", this.promptMsg);
            this.object.put("status", 29);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CountlyUtil.recordEvent("13053", this.object.toString());

        UiMessageSend(StatusCallbackUtil.getCallbackData(29, this.object.toString()));

        sendSceneStopMessage((System.currentTimeMillis() - this.startPlayTime) / 1000, getContext().getString(R.string.privilin_hmcp_scene_request_err));

    }

    /**
     * Requires mRequestManager, so this is only valid after a queue push from a live session.
     */
    public void entryQueue() {
        this.mRequestManager.getCloudService(1, 0);
        CountlyUtil.recordEvent("12019");
    }

    /**
     * Only records the analytics event; the server is not told.
     */
    public void exitQueue() {
        CountlyUtil.recordEvent("10039");
    }

    /**
     * A player error is treated as a stale stream. State is reset and the input socket dropped,
     * then refreshStoken schedules a new service request after 2000 ms, counting against the
     * five-attempt limit. Returning true marks the error handled.
     */
    public void setErrorListener() {
        this.setOnErrorListener(new IMediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                LogUtils.i(TAG, "=====play======onError=====");
                resetState();
                disconnectInput();
                refreshStoken(2000);
                return true;
            }
        });
    }

    /**
     * errorMessage is only recorded in analytics. Unlike quitManager, the managers are kept, and
     * mPlayerState is left for the caller to set.
     */
    public void release(String errorMessage) {
        LogUtils.i(TAG, "==release===");

        CountlyUtil.recordEvent("12053", "1");
        CountlyUtil.recordEvent("13053", errorMessage);
        this.cancelRefreshStokenTask();
        this.disconnectWebSocket();
        if (this.mRequestManager != null) {
            this.mRequestManager.stopCloudService();
        }
        cleanTimer();
        this.stopPlay();

    }

    /**
     * A non-empty list replaces the stored list; null or empty keeps it. getResolution looks up
     * the id, and a miss records event 15000. The resolutionList field in status 20 reflects the
     * argument, not the stored list, so switchResolutionId always reports false.
     */
    public void setResolutionList(List<ResolutionInfo> mResolutionList, String id, boolean mSwitchAuto) {
        if ((mResolutionList != null) && (mResolutionList.size() > 0)) {
            this.mResolutionList = mResolutionList;
        }
        this.mSetResolution = getResolution(this.mResolutionList, null, id);

        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("switchResolution", mSwitchAuto);
            resultJson.put("defaultChoiceId", id);
            if (mSetResolution == null) {
                if (this.mResolutionList == null) {
                    CountlyUtil.recordEvent("15000", "resolutionId:" + id + "mResolutionList:null");
                } else {
                    CountlyUtil.recordEvent("15000", "resolutionId:" + id + "Cid:" + (TextUtils.isEmpty(CountlyUtil.mCloudID) ? "null" : CountlyUtil.mCloudID));
                }
            }
            resultJson.put("resolutionList", mResolutionList != null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.UiMessageSend(StatusCallbackUtil.getCallbackData(20, resultJson.toString()));
    }

    /**
     * The input URL is returned only when Constants.GET_INPUT is set, otherwise null.
     */
    public String getInputUrl() {
        if (Constants.GET_INPUT) {
            return mVInputUrl;
        }
        return null;
    }

    /**
     * Does nothing without a websocket manager. The start time is taken only on the first grant,
     * and onSuccess and isGameStart follow startPlay. If the instance socket is not yet up it is
     * connected. A later disconnect resets state and refreshes the stoken at once, unless
     * maintenance is on or the game is over.
     */
    private void start2Play() {
        LogUtils.i(TAG, "====start2Play=====");
        if (this.mWebSocketManager != null) {
            this.startPlay(this.mVideoUrl, this.mAudioUrl);

            if (this.mIsFirstGetCloudService) {
                this.startPlayTime = System.currentTimeMillis();
            }

            mListener.onSuccess();
            isGameStart = true;

            if (this.mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE)) {
                LogUtils.i(TAG, "====start2Play====already connect start play==");
            } else {
                LogUtils.i(TAG, "====start2Play====start connect instance==");
                CountlyUtil.recordEvent("12085");
                this.mWebSocketManager.connect2Instance(this.mVInputUrl, new WebSocketManager.SimpleConnectionHandler() {
                    @Override
                    public void onConnect(boolean isSuccess) {
                        LogUtils.i(TAG, "====start2Play====onConnect==Success");
                        onInstanceConnected();
                        CountlyUtil.recordEvent("10021");
                        SASS_SERVER_MAINTENANCE = false;
                    }

                    @Override
                    public void onDisconnect(WebSocketCloseNotification code, String reason, boolean closedByServer) {
                        LogUtils.i(TAG, "====start2Play===onDisconnect===");
                        String reasonExplain = StringUtils.replaceSpecialStr(reason);
                        CountlyUtil.recordEvent("10022", code + reasonExplain);
                        CountlyUtil.recordEvent("12049");
                        if (!SASS_SERVER_MAINTENANCE) {
                            if (mPlayerState != STATE_GAME_OVER) {
                                resetState();
                                refreshStoken(0);
                            }
                        }
                    }

                    @Override
                    public void onHeartBeatSuccess() {

                    }
                });
            }
        }
    }


    /**
     * An ack of 0 marks a new server message for the app. Any other value acknowledges a message
     * this client sent, so it is removed from MessageManager's resend list.
     */
    private void forwardMessageToApplication(com.privilin.hmcp.beans.Message msg) {
        LogUtils.i(TAG, "forwardMessageToApplication==ack==> " + msg.ack);
        if (msg.ack == 0) {
            LogUtils.i(TAG, "notify application");
            // notify application message recevied
            mListener.onMessage(msg);
        } else {
            LogUtils.i(TAG, "this message is send by server, remove message from resend list");
            if (this.mMessageManager != null) {
                this.mMessageManager.removeSendMessage(true, msg);
            }
        }
    }

    /**
     * Combines onPause and onStop without the closeStream gate, marking game over before release
     * so the retry timers stay idle.
     */
    public void pauseGame() {
        this.UiMessageSend(StatusCallbackUtil.getCallbackData(35, ""));
        this.turnOffSound();

        if (this.mWakeLock != null) {
            this.mWakeLock.release();
        }
        this.curConnectState = STATE_GAME_OVER;
        this.release(true);
    }

    /**
     * The network check comes first: with no network, status 29 reports "100099011" and nothing is
     * retried. Without an app name or websocket manager the call is ignored. Otherwise state is
     * reset, the input socket dropped and a new timeout armed before the request manager asks for
     * a cloud service again, so the stream returns through playPreparation.
     */
    @Override
    public void rePlay() {
        LogUtils.e(TAG, "===rePlay ====");
        int networkType = this.getCurrentNetType();
        if (networkType < 0) {
            this.object = new JSONObject();
            try {
                this.object.put(JSON_TAG_ERROR_CODE, "100099011");
                this.object.put("errorMessage", this.getResources().getString(R.string.privilin_hmcp_net_error));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.UiMessageSend(StatusCallbackUtil.getCallbackData(29, this.object.toString()));
            return;
        }
        if (TextUtils.isEmpty(mAppName)) {
            LogUtils.e(TAG, "===rePlay mAppName==null ==");
            return;
        }
        if (this.mWebSocketManager != null) {
            boolean connect2Access = this.mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS);
            boolean connect2Instance = this.mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE);
            LogUtils.e(TAG, "===rePlay mWebSocketManager====" + connect2Access + ":" + connect2Instance);
            resetState();
            this.mPlayerState = STATE_DEFAULT;
            this.isNeedShowSwitchSuccess = false;
            disconnectInput();
            this.createTimer();
            this.mRequestManager.getReCloudServiceRequestV2();
        }
    }

    /**
     * Reports status 8, creates managers if quitManager removed them, then re-initialises
     * HmcpManager. On success it replays with the stored fields, with the speed override at -1 and
     * payStr replaced by "". Clearing mAppName to "" lets play pass its running-session guard.
     */
    public void startPlay() {
        UiMessageSend(StatusCallbackUtil.getCallbackData(8, ""));
        if (this.mRequestManager == null) {
            initManager();
        }

        this.mHmcpManager = HmcpManager.getInstance();
        this.mHmcpManager.init(getContext(), new OnInitCallBackListener() {
            @Override
            public void fail(String data) {
                LogUtils.i(TAG, "HmcpManager.init fail " + data);
            }

            @Override
            public void success() {
                String gameName = mAppName;
                // 重置mAppName，使play不会因mAppName非空而直接返回
                mAppName = "";
                play(mOrientation, mHPlayTime, mPriority, mAppId, gameName, mToken, mExtraId, -1.0F);
            }
        });
    }

    /**
     * Touches are consumed only while playing; otherwise false lets the event propagate.
     * actionIndex briefly holds the pointer id for mHistoryPoints before being overwritten with
     * the type code. MOVE and CANCEL send inside their loops, and every other case sends once
     * after the switch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionIndex = 0;
        FPoint point = null;

        if (!isPlaying()) {
            return false;
        }

        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                LogUtils.d(TAG, "ACTION_DOWN");
                point = calculatePoint(event);
                actionIndex = event.getPointerId(MotionEventCompat.getActionIndex(event));
                mHistoryPoints.put(actionIndex, point);
                actionIndex = ACTION_DOWN_TYPE;
                break;
            }

            case MotionEvent.ACTION_UP: {
                LogUtils.d(TAG, "ACTION_UP");
                point = calculateUpPointer(event);
                actionIndex = ACTION_UP_TYPE;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                LogUtils.d(TAG, "ACTION_POINTER_DOWN");
                point = calculatePoint(event);
                actionIndex = event.getPointerId(MotionEventCompat.getActionIndex(event));
                mHistoryPoints.put(actionIndex, point);
                actionIndex = ACTION_DOWN_TYPE;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                LogUtils.d(TAG, "ACTION_POINTER_UP");
                point = calculateUpPointer(event);
                actionIndex = ACTION_UP_TYPE;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                LogUtils.d(TAG, "ACTION_CANCEL " + MotionEventCompat.getActionIndex(event));
                // 抬起所有触点
                for (int i = 0; i < event.getPointerCount(); i++) {
                    point = calculateUpPointer(event);
                    sendMotionEvent(ACTION_UP_TYPE, point);
                }
                actionIndex = ACTION_UP_TYPE;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                LogUtils.d(TAG, "ACTION_MOVE");
                try {
                    // A move reports every pointer, not only the one that changed, and stores each
                    // position so a later up can detect a final shift.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        int pointerId = event.getPointerId(i);
                        point = calculatePoint(event, i);
                        sendMotionEvent(ACTION_MOVE_TYPE, point);
                        mHistoryPoints.put(pointerId, point);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                actionIndex = ACTION_MOVE_TYPE;
                break;
            }
        }
        // MOVE和CANCEL已在循环中发送
        if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_CANCEL) {
            sendMotionEvent(actionIndex, point);
        }

        return true;
    }

    /**
     * Uses the pointer that changed in this event, as given by the action index.
     */
    private FPoint calculatePoint(MotionEvent event) {
        return calculatePoint(event, MotionEventCompat.getActionIndex(event));
    }

    /**
     * 计算xy的百分比值
     *
     * @param event
     * @return
     */
    private FPoint calculatePoint(MotionEvent event, int index) {
        // Positions are made relative to the render view's on-screen position and measured size.
        // In landscape, x = (xf - dx) / width, so 960 on a 1920-wide view at 0 gives 0.5. Portrait
        // swaps axes and flips: y = (height - (xf - dy)) / height, so xf 270 with height 1080
        // gives 0.75. The * 100 / 100f leaves the value unchanged.
        float xf = MotionEventCompat.getX(event, index);
        float yf = MotionEventCompat.getY(event, index);
        Point screenPoint = new Point();
        screenPoint.x = mRenderView.getView().getMeasuredWidth();
        screenPoint.y = mRenderView.getView().getMeasuredHeight();
        float dx = mRenderView.getView().getX();
        float dy = mRenderView.getView().getY();
        LogUtils.d(TAG, dx + ", " + dy + ", " + xf + ", " + yf + ", " + screenPoint.x + ", " + screenPoint.y);
        float x = 0;
        float y = 0;
        if (mOrientation == ScreenOrientation.PORTRAIT) { //竖屏的xy相反
            x = (yf - dx) / screenPoint.x * 100 / 100f;
            y = (screenPoint.y - (xf - dy)) / screenPoint.y * 100 / 100f;
        } else { // 横屏的xy
            x = (xf - dx) / screenPoint.x * 100 / 100f;
            y = (yf - dy) / screenPoint.y * 100 / 100f;
        }
        FPoint point = new FPoint();
        point.x = formatValue(x);
        point.y = formatValue(y);
        return point;
    }

    /**
     * Keeps values in [0, 0.9999], so a touch past the right edge such as 1.2 becomes 0.9999 and
     * never reaches 1.
     */
    private float formatValue(float rate) {
        if (rate < 0) {
            rate = 0;
        } else if (rate >= 1) {
            rate = 0.9999f;
        }
        return rate;
    }

    /**
     * If the lift position differs from the last stored one, a move is sent first so the remote
     * side sees the final position before the up. For example, a pointer last at (0.40, 0.40)
     * lifting at (0.42, 0.40) sends a move, then the caller sends an up. equals compares exact
     * floats, and the entry is removed either way.
     */
    private FPoint calculateUpPointer(MotionEvent event) {
        FPoint point = calculatePoint(event);
        int id = event.getPointerId(MotionEventCompat.getActionIndex(event));
        if (mHistoryPoints.containsKey(id)) {
            FPoint lastUpPoint = mHistoryPoints.get(id);
            if (lastUpPoint != null && !point.equals(lastUpPoint)) {
                sendMotionEvent(ACTION_MOVE_TYPE, point); // 如果抬起时仍然需要移动到该位置，则发命令
                LogUtils.d(TAG, "lastUpPoint != movePoint send movePoint : " + point);
            }
            mHistoryPoints.remove(id);
        }
        return point;
    }

    /**
     * These only flip the turnOffVideo flag. OPERATION_STREAM_URL turns video back on after
     * playPreparation muted a type 1 stream.
     */
    public void turnOnVideo() {
        turnOffVideo = false;
    }

    public void turnOffVideo() {
        turnOffVideo = true;
    }

    /**
     * Besides returning -1 or the ConnectivityManager type, this updates isNetworkOk and, with no
     * network, reports a NO_NETWORK scene. Each caller therefore also refreshes that shared flag.
     */
    public int getCurrentNetType() {
        ConnectivityManager connManager = (ConnectivityManager) this
                .getContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();
        int nType = -1;
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            nType = mNetworkInfo.getType();
            this.isNetworkOk = true;
        } else {
            this.isNetworkOk = false;
            SendSceneState.networkCuts(mListener, NetWorkState.NO_NETWORK);
        }
        return nType;
    }

    /**
     * Sends through MessageManager with the current cloud id. initManager creates mMessageManager
     * together with mRequestManager and quitManager clears both, so the second is assumed present
     * whenever the first is.
     */
    public void sendMessage(String message, MessageType messageType, OnSendMessageListener callback) {
        LogUtils.i(TAG, "====sendMessage=====");
        if (this.mMessageManager != null) {
            this.mMessageManager.sendMessage(message, this.mRequestManager.getCloudId(),
                    this.mUid, messageType, callback);
        }
    }

    /**
     * Only the retry button is handled. The replay runs through mHmcpHandler so it always executes
     * on the main looper.
     */
    @Override
    public void onClick(View v) {
        LogUtils.i(TAG, "onClick");
        if (v.getId() == R.id.btnRetry) {
            mHmcpHandler.sendEmptyMessage(CLICK_BUTTON_REPLAY);
        }
    }

    /**
     * Only onFinish matters; the ticks are empty. refreshStoken schedules it with equal duration
     * and interval, so it fires once.
     */
    class RefreshStokenTask extends CountDownTimer {

        public RefreshStokenTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * Gives up when the game is over or the access socket is down, since the request needs
         * that connection. Otherwise it shows status 8, arms a new 30-second timeout and asks for
         * a cloud service with arguments (0, 1), unlike entryQueue's (1, 0).
         */
        @Override
        public void onFinish() {
            LogUtils.i(TAG, "===RefreshStokenTask implements Runnable====");
            if (mPlayerState == STATE_GAME_OVER || curConnectState == STATE_GAME_OVER) {
                LogUtils.e(TAG, "===game over no refresh ====");
                return;
            }
            boolean isConnect = mWebSocketManager != null && mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS);
            if (!isConnect) {
                LogUtils.e(TAG, "===RefreshStokenTask  cancel====access disconnect");
                return;
            }

            LogUtils.i(TAG, "===RefreshStokenTask  run====");
            if (mRequestManager != null) {
                UiMessageSend(StatusCallbackUtil.getCallbackData(8, ""));
                createTimer();
                mRequestManager.getCloudService(0, 1);
            }
        }

    }

    /**
     * Scheduled by reconnectAccess about 2 s after an access failure, and counted in
     * mWsReconnectCount.
     */
    class ReconnectAccess extends CountDownTimer {

        public ReconnectAccess(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * A game over stops the retry. The connect state goes back to default, unless it is game
         * over, so fresh URLs restart playback through playPreparation. connect2Access gets 1 when
         * a cloud service was already obtained and 0 otherwise.
         */
        @Override
        public void onFinish() {

            if (mPlayerState == STATE_GAME_OVER) {
                LogUtils.e(TAG, "===game over no ReconnectAccess ====");
                return;
            }

            LogUtils.e(TAG, "===ReconnectAccess  run====");
            if (curConnectState != STATE_GAME_OVER)
                curConnectState = STATE_DEFAULT;
            boolean isConnectExistCloudServiceId = isGetCloudServiceSuccess;
            mWsReconnectCount++;
            if (mRequestManager != null) {
                mRequestManager.connect2Access(isConnectExistCloudServiceId ? 1 : 0);
            }
        }
    }

    /**
     * A mutable normalised touch position. equals uses exact float comparison and is used only by
     * calculateUpPointer. Instances are stored as map values keyed by pointer id.
     */
    static class FPoint {

        public FPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public FPoint() {

        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof FPoint) {
                FPoint op = (FPoint) o;
                if (this.x == op.x && this.y == op.y) {
                    return true;
                }
            }
            return false;
        }

        public float x;
        public float y;

        /**
         * Used only in debug logs, such as the message about a move sent before an up.
         */
        @Override
        public String toString() {
            return "( x = " + x + " , y = " + y + ")";
        }
    }

    /**
     * Armed by createTimer and cancelled by cleanTimer once progress arrives (URLs, queue pushes,
     * teardown). If neither happens within 30 s, onFinish reports the timeout.
     */
    class TimeOutTask extends CountDownTimer {

        /**
         *
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public TimeOutTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * Skipped after quitManager has nulled the request manager. The code "100099009" gets the
         * cloud id appended when known, and status 23 is sent at once. The same JSON then goes to
         * mHmcpHandler as TIMER_RUN, which releases the session only if a cloud service had been
         * granted.
         */
        @Override
        public void onFinish() {
            if (mRequestManager == null) {
                return;
            }
            String errorCode = "100099009";
            if (!TextUtils.isEmpty(mRequestManager.getCloudId())) {
                errorCode = "100099009-" + mRequestManager.getCloudId();
            }
            object = new JSONObject();
            try {
                object.put(JSON_TAG_ERROR_CODE, errorCode);
                object.put("status", 23);
                object.put("errorMessage", HmcpVideoView.this.getResources().getString(R.string.privilin_hmcp_net_timeout));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            UiMessageSend(StatusCallbackUtil.getCallbackData(23, object.toString()));

            if (mHmcpHandler != null) {
                android.os.Message msg = mHmcpHandler.obtainMessage();
                msg.what = TIMER_RUN;
                msg.obj = object.toString();
                mHmcpHandler.sendMessage(msg);
            }
            LogUtils.e("HmcpVideoView", "imeOutTask extends TimerTask");
        }
    }

}

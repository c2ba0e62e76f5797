/*
 * Plays one game chosen by the launch intent: an H5 page in a WebView (type "2") or a cloud game
 * launched through GameBoxManager into a container view (type "1"). onCreate records the game,
 * shows a loading state and starts loading; WebView progress or two chained cloud callbacks then
 * reveal the game, sending status codes to mHandler. ShortcutUtil's authority holds the id being
 * played, and an "action.game.quite" local broadcast closes older screens, so one game plays at a
 * time. Play time is summed between onStart and onStop and reported in onDestroy, and after a
 * cloud connect the back key offers a shortcut once.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.shortcut.ShortcutUtil;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.basecomponent.web.FullScreenHost;
import com.elvevan.component.basecomponent.web.WebViewChromeClient;
import com.elvevan.optimal.component.gamecategory.net.api.GameApiManager;
import com.elvevan.optimal.component.gamecategory.net.api.GameCategoryCallback;
import com.elvevan.optimal.component.gamecategory.net.api.ResponseParser;
import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;
import com.elvevan.optimal.component.gamecategory.views.FloatMenuView;
import com.google.gson.JsonObject;
import com.yd.elvetia.gameboxlib.GameBoxManager;
import com.yd.elvetia.gameboxlib.GameInfo;
import com.yd.elvetia.gameboxlib.RankCallback;
import com.yd.elvetia.gameboxlib.SdkBridge;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PlayGameActivity extends AppCompatActivity implements GameCategoryCallback, FullScreenHost {

    /**
     * onProgressChanged reads this to decide whether the WebView may be revealed. loadH5Game
     * resets it to false before each load.
     */
    public boolean h5Loaded = false;
    /**
     * Keeps the "playsuccess" event to at most once per screen, even if the cloud device reports a
     * connect success more than once.
     */
    public boolean playSuccessReported;
    /**
     * Start of the current play stretch in milliseconds. A value of 0 means play has not begun,
     * which turns off the timing in onStart and onStop and the report in onDestroy.
     */
    public long playStartTime;
    /**
     * Milliseconds summed over every stretch that onStop has closed.
     */
    public long totalPlayTime;
    public String gameUrl;
    public String gameName;

    public WebView h5GameView;
    public WebViewChromeClient webChromeClient;

    /**
     * Message code used by postStatusMessage. The cloud callbacks send codes 1, 2 and 3 to the
     * same handler.
     */
    private static final int CMD_STATUS = 0;
    public FrameLayout gameContainer;
    public FloatMenuView floatMenu;
    public SdkBridge gameBox;
    public Handler mHandler = new PlayGameHandler(this);
    public QuitReceiver quitReceiver;
    public LocalBroadcastManager broadcastManager;

    public String gameType;
    /**
     * Set only after a cloud device connects. It gates the shortcut offer in onBackPressed.
     */
    public boolean canCreateShortcut = false;
    public String gameId;
    public GameInfo gameInfo;
    public String cloudGameId;
    public String cloudGamePackage;
    public String iconUrl;
    public Bitmap iconBitmap;
    public String introduction;
    /**
     * Defaults to 9.0 when the intent has no parsable text score. ShortcutDialogListener treats
     * exactly 9.0 as the default and leaves it out of the shortcut extras.
     */
    public float score;
    public String status;
    /**
     * Becomes non-null once the shortcut offer has been shown. That stops onBackPressed from
     * offering it again on this screen unless the settings prompt clears it.
     */
    public CmdcDialog shortcutDialog;
    public NetworkDataStateView dataStateView;
    public View.OnClickListener retryListener = new PlayGameClickListener(this);
    public boolean loadingEnabled = true;

    /**
     * Runs one second after a shortcut request to check whether a shortcut with the game's name
     * now exists. It holds the activity only weakly, so a pending message does not keep a closed
     * screen reachable.
     */
    static class ShortcutHandler extends Handler {

        public WeakReference<PlayGameActivity> activityRef;

        public ShortcutHandler(PlayGameActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PlayGameActivity activity = activityRef.get();
            // The message can arrive after the user has left, so no toast or dialog is shown on a
            // finishing or destroyed activity.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (ShortcutUtil.isShortcutExisting(activity, activity.gameName)) {
                Toast.makeText(activity, R.string.base_create_shortcut_success, Toast.LENGTH_SHORT).show();
            } else {
                // The shortcut did not appear: explain that the launcher permission may be missing
                LayoutInflater inflater = LayoutInflater.from(activity);
                View contentView = inflater.inflate(R.layout.base_cmdc_dialog_simple, null);
                TextView contentMessage = (TextView) contentView.findViewById(R.id.message_info);
                contentMessage.setText(activity.getString(R.string.base_shortcut_permission_msg));
                SpannableString shortcutItem = new SpannableString(activity.getString(R.string.base_shortcut_introduction));
                // The whole introduction text becomes one clickable span. LinkMovementMethod below
                // is what lets the TextView pass taps on it to the span.
                shortcutItem.setSpan(new ShortcutSpan(this, activity), 0, shortcutItem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentMessage.append(shortcutItem);
                contentMessage.setMovementMethod(LinkMovementMethod.getInstance());
                // The "check_permission" action makes the positive button open the app settings
                // instead of creating the shortcut again.
                ShortcutDialogListener listener = new ShortcutDialogListener(activity, "check_permission");
                final CmdcDialog dlg = new CmdcDialog();
                dlg.setCustomView(contentView);
                dlg.setTitle(activity.getString(R.string.base_try_add_title));
                // In landscape the dialog gets a fixed width from resources. In portrait no window
                // size is set.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int width = (int) activity.getResources().getDimension(R.dimen.base_dialog_width);
                    dlg.setWindowSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                dlg.setNegativeButtonText(activity.getString(R.string.base_i_know), listener);
                dlg.setPositiveButtonWithColor(activity.getString(R.string.base_setting_now), activity.getColor(R.color.base_theme_color), listener);
                dlg.show(activity.getSupportFragmentManager(), "PlayGameActivity");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two WebViewChromeClient request codes are handled. Any other result is ignored
        // and super is not called.
        if (requestCode == WebViewChromeClient.UPLOAD_REQUEST_CODE) {
            webChromeClient.onUploadResult(data, resultCode);
        } else if (requestCode == WebViewChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            webChromeClient.onFileChooserResult(data, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Offer a home-screen shortcut once before leaving a successfully started cloud game
        if (canCreateShortcut && !ShortcutUtil.isShortcutExisting(this, gameName) && shortcutDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(R.layout.base_cmdc_dialog_simple, null);
            TextView contentMessage = (TextView) contentView.findViewById(R.id.message_info);
            contentMessage.setText(getString(R.string.base_shortcut_message));
            ShortcutDialogListener listener = new ShortcutDialogListener(this);
            shortcutDialog = new CmdcDialog();
            shortcutDialog.setCustomView(contentView);
            shortcutDialog.setTitle(getString(R.string.base_shortcut_title));
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int width = (int) getResources().getDimension(R.dimen.base_dialog_width);
                shortcutDialog.setWindowSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            shortcutDialog.setNegativeButtonText(getString(R.string.base_think_again), listener);
            shortcutDialog.setPositiveButtonWithColor(getString(R.string.base_create_shortcut), getColor(R.color.base_theme_color), listener);
            shortcutDialog.show(getSupportFragmentManager(), "PlayGameActivity");
        } else {
            // Clearing the authority on leaving lets this id be opened again. Without it, onCreate
            // would finish the next launch of the same game at once.
            ShortcutUtil.setAuthority(null);
            super.onBackPressed();
        }
    }

    @Override
    public void fullViewAddView(View view) {

    }

    @Override
    public void startActivityForResult2(Intent intent, int code) {
        // Starts the intent from this activity, so its result returns through onActivityResult
        // above.
        startActivityForResult(intent, code);
    }

    @Override
    public FrameLayout getVideoContainer() {
        return null;
    }

    @Override
    public void onVideoShown() {

    }

    @Override
    public void onVideoHidden() {

    }

    @Override
    public void onProgressChanged(int newProgress) {
        // The WebView is revealed the first time progress reaches 20 while h5Loaded is false and
        // the view is still hidden. At 10 nothing changes; at 20 the container, float menu and
        // loading view go away. Later calls fall through because the view is already visible.
        if (!h5Loaded && h5GameView.getVisibility() != View.VISIBLE && newProgress >= 20) {
            gameContainer.setVisibility(View.GONE);
            floatMenu.setVisibility(View.GONE);
            h5GameView.setVisibility(View.VISIBLE);
            dataStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTitle(WebView webView, String webTitle) {

    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape runs full screen, and any other orientation drops the flag again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags((WindowManager.LayoutParams.FLAG_FULLSCREEN),(WindowManager.LayoutParams.FLAG_FULLSCREEN));
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onVideoShowing() {

    }

    @Override
    public void onVideoHiding() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent startIntent = getIntent();
        // The game id doubles as the single-game marker that is compared with ShortcutUtil's
        // authority below.
        gameId = startIntent.getStringExtra("id");
        final String authority = ShortcutUtil.getAuthority();
        final String from = startIntent.getStringExtra("from");
        // A launch from a shortcut first requests the game's detail. onDetailLoaded then closes
        // the screen with a toast unless the detail's title is "2".
        if (!TextUtils.isEmpty(gameId) && "shortcut".equals(from)) {
            GameApiManager manager = GameApiManager.getInstance();
            ResponseParser parser = new ResponseParser(102, this);
            JsonObject bodyJo = new JsonObject();
            bodyJo.addProperty("id", gameId);
            manager.getCloudGameDetail(parser, bodyJo);
        }
        // This game is already being played
        if (!TextUtils.isEmpty(authority) && authority.equals(gameId)) {
            // This finish happens before broadcastManager is set, and onDestroy relies on that to
            // leave the running screen's authority alone.
            finish();
            return;
        }
        // From here on this screen owns the authority, so a later launch of the same id is turned
        // away and onDestroy knows what to clear.
        ShortcutUtil.setAuthority(gameId);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Close any other game screen that is still open
        Intent intent = new Intent("action.game.quite");
        broadcastManager.sendBroadcast(intent);
        setContentView(R.layout.activity_play_game);
        bindViews();
        readIntentExtras(startIntent);
        showLoadingState();
        loadGame();
        // The receiver is registered only after the broadcast above. LocalBroadcastManager picks
        // its receivers when sendBroadcast is called, so this screen does not get its own quit
        // signal.
        IntentFilter filter = new IntentFilter("action.game.quite");
        quitReceiver = new QuitReceiver();
        broadcastManager.registerReceiver(quitReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (quitReceiver != null && broadcastManager != null) {
            broadcastManager.unregisterReceiver(quitReceiver);
        }
        // A cloud device that was handed over is released here. One that arrives after finish is
        // released in onGameBoxReady instead.
        if (gameBox != null) {
            gameBox.release();
            LogUtils.debug("onDestroy()...stopGame()..");
        }
        if (floatMenu != null) {
            floatMenu.release();
        }
        if (h5GameView != null) {
            h5GameView.removeAllViews();
            h5GameView.destroy();
        }
        // Drops any pending status messages so that mHandler does not act after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // The authority is cleared only if it still holds this id and onCreate got past the
        // duplicate check. A duplicate screen finishes with broadcastManager still null, and a
        // newer game has already written its own id. Without this check, either case would wipe
        // the running game's marker.
        if (broadcastManager != null && !TextUtils.isEmpty(gameId) && gameId.equals(ShortcutUtil.getAuthority())) {
            ShortcutUtil.setAuthority(null);
        }
        // onStop runs before onDestroy and has already added the last stretch. For example, 125400
        // ms of play is reported as "125", with the seconds truncated by integer division.
        if (playStartTime != 0L) {
            String time = String.valueOf(totalPlayTime / 1000);
            GameUtils.reportEventWithParam("100009", "云游戏游玩", "playtime", time, gameName, gameId);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restart timing only once play has begun
        if (playStartTime != 0L) {
            playStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the stretch opened by loadH5Game, a device connect or onStart. For example, a
        // start at 10000 and a stop at 70000 add 60000 ms.
        if (playStartTime != 0L) {
            totalPlayTime += System.currentTimeMillis() - playStartTime;
        }
    }

    /**
     * Must run after setContentView, because all later view code assumes these four views were
     * found.
     */
    public final void bindViews() {
        h5GameView = findViewById(R.id.h5_game_view);
        gameContainer = findViewById(R.id.baidu_game_play_container);
        floatMenu = findViewById(R.id.float_menu);
        dataStateView = findViewById(R.id.play_game_data_state_view);
    }

    public final void readIntentExtras(Intent intent) {
        gameName = intent.getStringExtra("name");
        iconUrl = intent.getStringExtra("iconLink");
        gameType = intent.getStringExtra("type");
        // Only type "2" reads a game link and only type "1" builds a GameInfo. Any other type
        // leaves both null, so loadGame starts nothing.
        if ("2".equals(gameType)) {
            gameUrl = intent.getStringExtra("gameLink");
        } else if ("1".equals(gameType)) {
            gameInfo = new GameInfo();
            cloudGameId = intent.getStringExtra("cloudGameId");
            if (!TextUtils.isEmpty(cloudGameId)) {
                // appId is set only when the cloud id is non-empty; otherwise GameInfo keeps its
                // default.
                gameInfo.appId = Integer.valueOf(cloudGameId);
            }
            cloudGamePackage = intent.getStringExtra("cloudGamePkg");
            gameInfo.skuCode = cloudGamePackage;
            gameInfo.gameName = gameName;
            gameInfo.icon = iconUrl;
        }
        introduction = intent.getStringExtra("introduction");
        status = intent.getStringExtra("status");
        // 9.0 is the fallback and stays when the text extra is missing, empty or not a number. For
        // example, "abc" is swallowed by the catch, while "8.5" gives 8.5.
        score = 9.0f;
        try {
            String scoreText = intent.getStringExtra("score");
            if (!TextUtils.isEmpty(scoreText)) {
                score = Float.parseFloat(scoreText);
            }
        } catch (Exception ignore) {

        }
    }

    public final void showLoadingState() {
        // In the loading state the WebView is INVISIBLE rather than GONE, and the visibility check
        // in onProgressChanged later swaps it in.
        dataStateView.updateState(true, false, false, true);
        dataStateView.setReconnectAction(false, null);
        h5GameView.setVisibility(View.INVISIBLE);
        gameContainer.setVisibility(View.GONE);
        floatMenu.setVisibility(View.GONE);
    }

    public final void showErrorState() {
        dataStateView.updateState(false, true, false, false);
        // Unlike the loading state, the error state attaches retryListener as the reconnect
        // action.
        dataStateView.setReconnectAction(true, retryListener);
        h5GameView.setVisibility(View.GONE);
        gameContainer.setVisibility(View.GONE);
        floatMenu.setVisibility(View.GONE);
    }

    public final void loadGame() {
        // The icon is fetched as a bitmap into PlayGameIconTarget alongside the game load, not
        // before it.
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
        request.load(iconUrl);
        PlayGameIconTarget target = new PlayGameIconTarget(this);
        request.into(target);
        // A non-empty game link takes priority over a cloud GameInfo. With neither, the screen
        // stays in its loading state.
        if (!TextUtils.isEmpty(gameUrl)) {
            loadH5Game();
        } else if (gameInfo != null) {
            loadCloudGame(gameInfo);
        }
    }

    public final void loadH5Game() {
        // The record is written before the page loads, so every attempt leaves a history entry,
        // even one that later fails.
        saveGameRecord("2");
        h5Loaded = false;
        SystemUtils.configureWebView(h5GameView);
        h5GameView.setWebViewClient(new PlayGameWebViewClient(this));
        h5GameView.setDownloadListener(new PlayGameDownloadListener(this));
        webChromeClient = new WebViewChromeClient(this);
        h5GameView.setWebChromeClient(webChromeClient);
        h5GameView.loadUrl(gameUrl);
        h5GameView.requestFocus();
        // H5 timing starts when the load is issued, not when the page finishes loading.
        playStartTime = System.currentTimeMillis();
    }

    public final void loadCloudGame(@NonNull GameInfo game) {
        saveGameRecord("1");
        try {
            gameInfo = game;
            // The callback holds the activity weakly, and its result arrives in onGameBoxReady.
            GameBoxManager.getInstance(getApplicationContext()).launchGame(game, new GameBoxCallback(this));
        } catch (Exception e) {
            // A failed launch posts a status message and closes the screen. The record saved above
            // stays.
            e.printStackTrace();
            postStatusMessage("暂时无法试玩！");
            LogUtils.debug("连接设备失败，loadCloudGame()");
            finish();
        }
    }

    /**
     * The values are read from the launch intent, except a text score, which is the value parsed
     * in readIntentExtras. The type only
     * decides which extra columns (url, or pkg and cloud_id) are written.
     */
    public final void saveGameRecord(String type) {
        ContentValues cv = new ContentValues();
        cv.put("game_id", getIntent().getStringExtra("id"));
        cv.put("icon_url", getIntent().getStringExtra("iconLink"));
        cv.put("name", getIntent().getStringExtra("name"));
        cv.put("description", getIntent().getStringExtra("introduction"));
        // A text score of "7.5" stores the parsed 7.5, and unparsable text stores 9.0. With no
        // text score, a float extra of 8.0 is stored as it is; with neither extra, 9.0 is stored.
        cv.put("score", getIntent().getStringExtra("score") != null ? score : getIntent().getFloatExtra("score", 9f));
        cv.put("status", getIntent().getStringExtra("status"));
        cv.put("time", System.currentTimeMillis());
        if ("2".equals(type)) {
            cv.put("url", getIntent().getStringExtra("gameLink"));
            cv.put("type", "2");
        } else if ("1".equals(type)) {
            cv.put("pkg", getIntent().getStringExtra("cloudGamePkg"));
            cv.put("cloud_id", getIntent().getStringExtra("cloudGameId"));
            cv.put("type", "1");
        }
        // The insert is asynchronous with a null callback, so no result or failure comes back to
        // this screen.
        DbManager.getInstance(getApplicationContext()).insertAsync(cv, null);
    }

    public final void postStatusMessage(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = CMD_STATUS;
        mHandler.sendMessage(message);
    }

    /**
     * Holds the activity weakly, so a late game-box result cannot keep a closed screen in memory.
     * It forwards the result only while the activity is still reachable.
     */
    private static class GameBoxCallback implements RankCallback<SdkBridge> {

        public WeakReference<PlayGameActivity> activityRef;

        public GameBoxCallback(PlayGameActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(SdkBridge res, int i) {
            if (activityRef != null && activityRef.get() != null) {
                PlayGameActivity activity = activityRef.get();
                activity.onGameBoxReady(res, i);
            }
        }
    }

    public final void onGameBoxReady(SdkBridge gameBox, int code) {
        // A success that arrives after finish is not yet stored in gameBox, so onDestroy would
        // never release it; it is released here instead. Other codes just return.
        if (isFinishing()) {
            if (code == 1000 && gameBox != null) {
                LogUtils.debug("onCallBack()....stopGame()...");
                gameBox.release();
            }
            return;
        }
        this.gameBox = gameBox;
        // Code 1000 opens the game page into the container. Any other code sends message 1 with a
        // failure text.
        if (code == 1000) {//云设备申请成功
            if (!isFinishing()) {
                LogUtils.debug("onCallBack()....startGame()...");
                this.gameBox.openPage(this, R.id.baidu_game_play_container, new StringCallback(this));
            }
        } else {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = "申请云设备失败";
            mHandler.sendMessage(msg);
            LogUtils.debug("申请设备失败，onAPICallback().. --code:" + code);
        }
    }

    /**
     * Receives the result of openPage and passes it to onDeviceConnectResult while the activity is
     * still reachable.
     */
    private static class StringCallback implements RankCallback<String> {

        public WeakReference<PlayGameActivity> activityRef;

        public StringCallback(PlayGameActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(String res, int i) {
            if (activityRef != null && activityRef.get() != null) {
                PlayGameActivity activity = activityRef.get();
                activity.onDeviceConnectResult(res, i);
            }
        }
    }

    public final void onDeviceConnectResult(String res, int code) {
        if (isFinishing()) {
            return;
        }
        // Codes 1001 and 1002 both count as connected: message 3 is sent, timing restarts, the
        // success event goes out once and the shortcut offer is enabled. Any other code sends
        // message 2.
        if (code == 1001 || code == 1002) {//连接云设备成功
            Message msg = Message.obtain();
            msg.what = 3;
            mHandler.sendMessage(msg);
            playStartTime = System.currentTimeMillis();
            if (!playSuccessReported) {
                playSuccessReported = true;
                GameUtils.reportEventWithParam("100009", "云游戏游玩", "playsuccess", "1", gameName, gameId);
            }
            canCreateShortcut = true;
        } else {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = "连接设备失败";
            mHandler.sendMessage(msg);
            LogUtils.debug("连接设备失败，onAPICallback()..msg:" + res + " --code:" + code);
        }
    }

    /**
     * Serves both dialogs. With no action it handles the offer from onBackPressed; with
     * "check_permission" it handles the settings prompt from ShortcutHandler. In either case only
     * the positive button does anything.
     */
    private static class ShortcutDialogListener implements DialogButtonListener {

        public final WeakReference<PlayGameActivity> activityRef;
        public String action;

        public ShortcutDialogListener(PlayGameActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        public ShortcutDialogListener(PlayGameActivity activity, String action) {
            super();
            this.activityRef = new WeakReference<>(activity);
            this.action = action;
        }

        @Override
        public void onClick(View view, int btnId) {
            PlayGameActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (TextUtils.isEmpty(action)) {
                if (btnId == DialogInterface.BUTTON_POSITIVE) {
                    HashMap<String, String> extraInfo = new HashMap<>();
                    // These extras mirror the launch-intent keys that onCreate and
                    // readIntentExtras read, so the shortcut carries what is needed to reopen this
                    // game.
                    extraInfo.put("type", activity.gameType);
                    if ("2".equals(activity.gameType)) {
                        extraInfo.put("gameLink", activity.gameUrl);
                    } else if ("1".equals(activity.gameType)) {
                        if (!TextUtils.isEmpty(activity.cloudGameId)) {
                            extraInfo.put("cloudGameId", activity.cloudGameId);
                        }
                        extraInfo.put("cloudGamePkg", activity.cloudGamePackage);
                    }
                    extraInfo.put("id", activity.gameId);
                    extraInfo.put("name", activity.gameName);
                    extraInfo.put("iconLink", activity.iconUrl);
                    extraInfo.put("introduction", activity.introduction);
                    // A score of exactly 9.0 is left out, because readIntentExtras falls back to
                    // 9.0 anyway. For example, 8.5 is stored as "8.5".
                    if (activity.score != 9.0f) {
                        try {
                            extraInfo.put("score", String.valueOf(activity.score));
                        } catch (Exception ignore) {

                        }
                    }
                    extraInfo.put("status", activity.status);
                    ShortcutUtil.createShortcut(activity, activity.gameName, activity.iconBitmap, extraInfo);
                    // Check a moment later whether the shortcut was really created
                    final Message msg = Message.obtain();
                    msg.what = 0;
                    ShortcutHandler shortcutHandler = new ShortcutHandler(activity);
                    // The 1000 ms delay comes before ShortcutHandler checks by name whether the
                    // launcher added the shortcut.
                    shortcutHandler.sendMessageDelayed(msg, 1000);
                }
            } else if ("check_permission".equals(action)) {
                if (btnId == DialogInterface.BUTTON_POSITIVE) {
                    SystemUtils.openAppSettings(activity);
                    // Going to settings clears both the authority and the offer marker. The game
                    // can then be opened again, and the offer reappears on the next back press if
                    // the shortcut is still missing.
                    ShortcutUtil.setAuthority(null);
                    activity.shortcutDialog = null;
                }
            }
        }
    }

    /**
     * This receiver is an inner class so that it can finish this activity. It reacts only to the
     * quit action that a newer game screen broadcasts in onCreate.
     */
    private class QuitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.game.quite".equals(action)) {
                finish();
            }
        }
    }

    @Override
    public void onAdLoaded(GameSummaryBean summaryBean) {

    }

    @Override
    public void onDetailLoaded(GameRecommendBean bean) {
        // This answers the detail request made in onCreate for shortcut launches. Any title other
        // than "2", including null, shows a toast and closes the screen.
        if (!"2".equals(bean.getTitle())) {
            Toast.makeText(this, R.string.game_offline, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBriefListLoaded(List<GameTypeBean> list) {

    }

    @Override
    public void onAdListLoaded(List<GameSummaryBean> list) {

    }

    @Override
    public void onRankListLoaded(List<GameRankBean> list) {

    }

    @Override
    public void onRankLoaded(GameResponseBean bean) {

    }

    @Override
    public void onHomeLoaded(GameListResponseBean bean) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCommentListLoaded(List<GameDetailBean> list) {

    }

    @Override
    public void onListLoaded(List<GameNodeBean> list) {

    }

    @Override
    public void onArrayLoaded(String[] array, int code) {

    }

    @Override
    public void onFlagChanged(boolean isFav) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStringResult(String result, int code) {

    }
}

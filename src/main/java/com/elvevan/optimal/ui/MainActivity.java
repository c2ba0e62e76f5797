/*
 * Hosts the app's main tabbed screen. It builds one fragment page per category key held by MainApp
 * and switches the area around the pager between loading, error and content states. It also
 * rotates search hot words, checks for app upgrades and guides the user through the storage
 * permission a download needs. onCreate wires everything in a fixed order: layout, MainApp and
 * CallbackManager listeners, network requests, a permission-guarded receiver, EventBus and the
 * database listener; onDestroy removes those registrations. Small listener classes reach activity
 * state through the static access methods or through weak references.
 */
package com.elvevan.optimal.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.api.CallbackManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.api.ReloadCallback;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.EmotionPicBean;
import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.component.basecomponent.dialog.CancelListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.elvevan.component.basecomponent.permission.PermissionHelper;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.fastGame.FastGameCallback;
import com.elvevan.component.fastGame.ui.fragment.FastGameFragment;
import com.elvevan.optimal.MainApp;
import com.elvevan.optimal.R;
import com.elvevan.optimal.views.BottomCategoryBannerView;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.upgrade.UpgradeManager;
import com.elvevan.upgrade.bean.VersionInfo;
import com.elvevan.upgrade.interfaces.UpdateListener;
import com.elvevan.usercenter.activity.UserCenterActivity;
import com.elvevan.usercenter.fragment.UserCenterFragment;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.tvbean.SearchPublishWordBean;
import com.elvevan.videocategory.searchview.SearchActivity;
import com.elvevan.videocategory.ui.RecommendFragment;
import com.google.gson.JsonObject;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeAdHelper;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeInfoHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements ReloadCallback, FastGameCallback, MainApp.ConfigCallback {
    /**
     * Request code for the single storage permission request made from UpgradeDialogListener;
     * onRequestPermissionsResult starts the upgrade only for this code and hands every other code
     * to PermissionHelper.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    public static final String TAG = MainActivity.class.getSimpleName();
    public StatusReceiver receiver;
    public View mViewById;
    public ViewPager viewPager;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; a second press no
     * more than 4000 ms later closes the activity.
     */
    public long mExitTime;
    public TextView textView;
    public ImageView ivUpVersion, versionTip;
    public String versionName;
    public BottomCategoryBannerView categoryBanner;
    /**
     * Category keys the pager was last built from, copied from MainApp.categoryKeys in initViews;
     * categoriesChanged compares against it so the pager is rebuilt only when the key list
     * differs.
     */
    public ArrayList<String> categories = new ArrayList<>();
    /**
     * Words shown in the search box, appended by addHotWords and cycled in place by rotateHotWord
     * through hotWordIndex.
     */
    public List<String> tvHotword = new ArrayList<>();
    public VersionInfo versionInfo;
    /**
     * Replaced by showCha on each new load; onKeyDown offers key events to whichever holder is
     * current, and onDestroy destroys that one.
     */
    public ZQNativeInfoHolder infoHolder = ZQNativeAdHelper.getNativeInfoHolder();
    public NetworkDataStateView networkDataStateView;
    public FastGameFragment fastGameFragment;
    public FrameLayout searchFrameLayout;
    public boolean isDarkStyle;
    /**
     * Set when the user is sent to the app settings screen to grant storage; onStart reads it once
     * on return, clears it and starts the upgrade if storage is now granted and versionInfo is
     * known.
     */
    public boolean pendingStoragePermission = false;
    /**
     * Gets an empty message 0 five seconds after onStart and after hot words arrive; onStop and
     * onDestroy remove all of its pending messages.
     */
    public Handler mHandler = new AutoScrollHandler(this);

    public View.OnClickListener mClickListener = new MainClickListener(this);

    // 供本包中的监听类访问界面状态
    public static BottomCategoryBannerView accessCategoryBanner(MainActivity activity) {
        return activity.categoryBanner;
    }

    public static void accessStartUpgrade(MainActivity activity) {
        activity.startUpgrade();
    }

    public static void accessRotateHotWord(MainActivity activity) {
        activity.rotateHotWord();
    }

    public static List<String> accessHotWords(MainActivity activity) {
        return activity.tvHotword;
    }

    public static Handler accessHandler(MainActivity activity) {
        return activity.mHandler;
    }

    public static void accessOnLoading(MainActivity activity) {
        activity.onLoading();
    }

    public static void accessQueryGameStatus(MainActivity activity) {
        activity.queryGameStatus();
    }

    public static ArrayList<String> accessCategories(MainActivity activity) {
        return activity.categories;
    }

    public static View accessContentView(MainActivity activity) {
        return activity.mViewById;
    }

    public static FastGameFragment accessFastGameFragment(MainActivity activity) {
        return activity.fastGameFragment;
    }

    public static TextView accessHotWordView(MainActivity activity) {
        return activity.textView;
    }

    public static ImageView accessVersionTip(MainActivity activity) {
        return activity.versionTip;
    }

    public static String accessVersionName(MainActivity activity) {
        return activity.versionName;
    }

    public static void accessShowUpgradeDialog(MainActivity activity, VersionInfo info) {
        activity.showUpgradeDialog(info);
    }

    /**
     * Setter-style accessors return the value they store, so a caller can use the assignment as an
     * expression.
     */
    public static VersionInfo accessSetVersionInfo(MainActivity activity, VersionInfo info) {
        activity.versionInfo = info;
        return info;
    }

    public static boolean accessSetPendingStoragePermission(MainActivity activity, boolean pending) {
        activity.pendingStoragePermission = pending;
        return pending;
    }

    public static void accessShowCha(MainActivity activity, int pos) {
        activity.showCha(pos);
    }

    public static String accessSetVersionName(MainActivity activity, String name) {
        activity.versionName = name;
        return name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.debug("onCreate()...MainActivity");

        // hide title bar
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_main_tab);
        // Shows the loading state at once when MainApp has no keys yet; initViews below then stops
        // before building the pager because both key lists are still empty, and onConfigReady
        // builds it once keys arrive.
        if (MainApp.categoryKeys.size() == 0) {
            onLoading();
        }
        // The listener is set before querySysSettings so the settings reply has a receiver for
        // onConfigReady, onLoadFailed and onSettingsReady.
        MainApp.getInstance().setListener(this);
        MainApp.getInstance().querySysSettings();

        initViews();

        // Starts in the light style: dark status bar icons over a transparent status bar, with
        // content laid out behind it; setShown toggles between the two styles.
        setImmersive(false);

        CallbackManager.getInstance().setCallback(this);

        PermissionHelper.requestPermissions(this);

        if (!UCManager.isLogin()) {
            ComponentManager.getInstance().getLoginComponent().perform(this);
        }

        requestSystemSettings();
        requestSearchWords();

        receiver = new StatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvevan.optimal.action.MY_PACKAGE_ADDED");
        filter.addAction("com.elvevan.optimal.action.ACTION_OPEN_APP");
        // Only senders holding the named permission can deliver these two actions to
        // StatusReceiver; onDestroy unregisters this same instance.
        registerReceiver(receiver, filter, "com.elvevan.optimal.permission.APP_BROADCAST", null);

        checkAppVersion();

        // From here until onDestroy, doEventBusMessage receives the hot word and picture info
        // events on the main thread.
        EventBus.getDefault().register(this);

        // Handles a link carried by the launch intent; onNewIntent repeats this for later intents.
        handleIntentLink();

        queryGameStatus();

        registerDataListener();

        ComponentManager.getInstance().getStartupComponent().flush();

        observeLoginState();
    }

    public void observeLoginState() {
        // Hands the login state component a DialogCallback that holds this activity.
        ComponentManager.getInstance().getLoginStateComponent().showDialog(this, new DialogCallback(this));
    }

    /**
     * Fetches hot search words only while the hot recommend switch in AppConfigs is on.
     * onSettingsReady calls this again after settings load, so a switch turned on by those
     * settings still triggers the fetch. Any exception is logged and dropped.
     */
    public final void requestSystemSettings() {
        try {
            if (AppConfigs.getHotRecommendSearch()) {
                CmdcNetClient.getInstance().getSearchPublishWord2();
            }
        } catch (Exception e) {
            Log.e("MainActivity", "JSONException is " + e.fillInStackTrace());
        }
    }

    public final void requestSearchWords() {
        try {

            // Asks for page 1 with up to 100 rows; doEventBusMessage stores the reply in
            // AppConfigs.
            JsonObject searchJson = new JsonObject();
            searchJson.addProperty("page", 1);
            searchJson.addProperty("rows", 100);

            CmdcNetClient.getInstance().getEmotionPicInfo2(searchJson);
        } catch (Exception e) {
            Log.e("MainActivity", "JSONException is " + e.fillInStackTrace());
        }
    }

    @Override
    public void onDestroy() {
        // Removes every registration that points back at this activity before super.onDestroy. It
        // clears pending handler messages so none run on a destroyed screen, releases all video
        // players and destroys the current native info holder.
        unregisterDataListener();

        CallbackManager.getInstance().setCallback(null);
        unregisterReceiver(receiver);

        EventBus.getDefault().unregister(this);

        mHandler.removeCallbacksAndMessages(null);
        MainApp.getInstance().setListener((MainApp.ConfigCallback) null);

        Jzvd.releaseAllVideos();

        infoHolder.destroy();
        super.onDestroy();
    }

    /**
     * Created with the activity, so it already exists when onCreate registers it; onDestroy
     * removes the same instance.
     */
    public DbManager.DataChangeListener dataListener = new DatabaseCallback(this);

    public final void queryGameStatus(){
        // Asynchronous query for rows whose status is '2', with "game_id" passed in the fourth
        // position; results are delivered to gameQueryListener.
        DbManager.getInstance(getApplicationContext()).queryAsync(null,
                "status = '2'",
                null,
                "game_id", null,
                null, gameQueryListener);
    }

    /**
     * Although declared below queryGameStatus, this field is set when the activity is constructed,
     * before onCreate first runs the query.
     */
    public DbManager.QueryCallback gameQueryListener = new GameQueryCallback(this);

    public final void registerDataListener() {
        DbManager.getInstance(getApplicationContext()).addListener(dataListener);
    }

    public final void unregisterDataListener() {
        DbManager.getInstance(getApplicationContext()).removeListener(dataListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doEventBusMessage(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        boolean netStatus = messageEvent.getNetStatus();
        // Hot words are used only when netStatus is true and the bean has data. Once at least one
        // word exists, any pending handler message is dropped and a new one is scheduled five
        // seconds out, so rotation restarts from the newly shown first word.
        if (TextUtils.equals(MessageEventType.VideoPublishWord, messageEvent.getMessage())) {
            if (messageEvent.getObject() instanceof SearchPublishWordBean) {
                if (netStatus && messageEvent.getObject() != null && ((SearchPublishWordBean) messageEvent.getObject()).getData() != null) {
                    addHotWords(((SearchPublishWordBean) messageEvent.getObject()).getData().getHotWord());
                    if (tvHotword.size() >= 1) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 5000);
                    }
                }
            }
        } else if (TextUtils.equals(MessageEventType.EmotionPicInfo, messageEvent.getMessage())) {
            // The picture info bean is stored globally only on success with non-null data;
            // failures leave the previous value.
            if (messageEvent.getObject() instanceof EmotionPicBean) {
                if (netStatus && messageEvent.getObject() != null && ((EmotionPicBean) messageEvent.getObject()).getData() != null) {
                    AppConfigs.setEmotionPicBean((EmotionPicBean) messageEvent.getObject());
                }
            }
        }
    }


    @Override
    public void refresh() {
        // Jumps back to the first page; does nothing before the pager has been found.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order. An open video player consumes it first; then a
        // traffic page that can go back navigates inside itself; otherwise a double press exits.
        // Example: a press at 10000 ms with mExitTime 0 gives 10000 > 4000, so the toast shows and
        // mExitTime becomes 10000. A press at 12500 ms gives 2500, which is not over 4000, so the
        // activity closes.
        if (Jzvd.backPress()) {
            return;
        }
        // Reads the key at the pager's current index; the size check stops the lookup while no
        // categories are loaded.
        if (categories.size() > 0 && "traffic".equals(categories.get(viewPager.getCurrentItem())) && ComponentManager.getInstance().getTrafficComponent().canGoBack()) {
            ComponentManager.getInstance().getTrafficComponent().goBack();
        } else {
            if ((System.currentTimeMillis() - mExitTime) > 4000) {
                mExitTime = System.currentTimeMillis();

                Toast toast = Toast.makeText(this, R.string.back_out_tips, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 500);
                toast.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The native info holder gets the key first; a true result marks the event handled, and
        // otherwise the default activity handling runs.
        boolean nativeAdKeyDown = false;
        if (infoHolder != null) {
            nativeAdKeyDown = infoHolder.onKeyDown(keyCode, event);
        }
        return !nativeAdKeyDown ? super.onKeyDown(keyCode, event) : nativeAdKeyDown;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleIntentLink reads the new data instead of the one the
        // activity was launched with.
        setIntent(intent);

        handleIntentLink();
    }

    public final void handleIntentLink(){
        // Reads the webUrl, title, iconUrl and description query parameters. It opens the WEB_SHOW
        // action only when both webUrl and title are non-empty; cover and description may be null.
        // Failures from startActivity are caught and ignored.
        Uri data = getIntent().getData();
        if (data != null) {
            String webUrl = data.getQueryParameter("webUrl");
            String webTitle = data.getQueryParameter("title");
            String coverUrl = data.getQueryParameter("iconUrl");
            String webDesc = data.getQueryParameter("description");
            try {
                if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(webTitle)) {
                    Intent intent = new Intent("android.intent.action.WEB_SHOW");
                    intent.putExtra("web_url", webUrl);
                    intent.putExtra("web_name", webTitle);
                    intent.putExtra("web_cover_url", coverUrl);
                    intent.putExtra("web_description", webDesc);
                    startActivity(intent);
                }
            } catch (Exception e) {

            }
        }
    }

    public final void checkAppVersion() {
        // Runs only with a network connection; the listener is set before startUpdate so the check
        // result reaches UpgradeCallback.
        if (UserCenterUtil.isNetworkAvailable(this)) {
            UpgradeManager.getInstance().setListener(new UpgradeCallback(this));
            UpgradeManager.getInstance().startUpdate(getApplicationContext(),
                    false, "http://upgrade-server.example:8099/5gmobile-ws/api/app/version/last");
        }
    }

    /**
     * Holds the activity weakly so a pending version check does not keep a closed screen alive;
     * results are dropped if the activity is gone or finishing.
     */
    static class UpgradeCallback implements UpdateListener {

        public final WeakReference<MainActivity> mWeakReference;

        public UpgradeCallback(MainActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCheckResult(boolean updateInfoExist, VersionInfo versionInfo) {
            MainActivity activity = mWeakReference.get();
            if (updateInfoExist && activity != null && !activity.isFinishing() && versionInfo != null) {
                // versionName is set on the calling thread, while the view change goes through
                // ShowViewRunnable on the UI thread.
                activity.versionName = versionInfo.getVersionName();
                activity.runOnUiThread(new ShowViewRunnable(this, activity));
                long lastCheckTimeL = PrefUtils.getCheckVersionTime(activity);
                long curTimeL = System.currentTimeMillis();
                boolean hasStoragePermission = PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Prompts only if storage is already granted and the update is forced or the
                // reminder cycle has passed since the last prompt. Example: with the last prompt
                // at 1,000,000 ms and a cycle of 86,400,000, a check at 50,000,000 gives
                // 49,000,000, so an unforced update is not prompted.
                if (hasStoragePermission && (versionInfo.isForce() || ((curTimeL - lastCheckTimeL) > AppConfigs.getVersionUpgradeReminderCycle()))) {
                    if (AppConfigs.getVersionUpgradePrompt()) {
                        // The time is saved only when the prompt switch is on, so a disabled
                        // prompt does not push back the next reminder.
                        PrefUtils.setCheckVersionTime(activity, curTimeL);
                        activity.runOnUiThread(new UpgradeRunnable(this, updateInfoExist, activity, versionInfo));
                    }
                }
            }
        }

        @Override
        public void onError(int errCode) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked because this code requests a single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (versionInfo != null) {
                    startUpgrade();
                }
            }
        } else {
            PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before the check, so it applies only to the first onStart after the
        // trip to settings.
        if (pendingStoragePermission) {
            pendingStoragePermission = false;
            if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && versionInfo != null) {
                startUpgrade();
            }
        }
        if (AppConfigs.getHotRecommendSearch()) {
            // Restarts hot word rotation, whose messages onStop removed, but only while the hot
            // recommend switch is on.
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops hot word rotation while the screen is not visible.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Serves two dialogs. The upgrade dialog uses forceUpdate true and finishOnCancel equal to the
     * version's force flag; the storage settings dialog sets both to false. A positive click
     * either starts the permission flow or opens settings. A negative click closes the activity
     * only for a forced upgrade, and cancel closes it whenever finishOnCancel is set.
     */
    private static class UpgradeDialogListener implements DialogButtonListener, CancelListener {

        public final WeakReference<MainActivity> activityReference;

        /**
         * 是否为升级弹窗
         * true：升级弹窗
         * false：存储权限弹窗
         */
        public final boolean forceUpdate;

        /**
         * 是否要关闭所在界面Activity
         * true：关闭
         * false：不关闭
         */
        public final boolean finishOnCancel;

        public UpgradeDialogListener(MainActivity activity, boolean isForceUpdate, boolean isFinishOnCancel) {
            this.activityReference = new WeakReference<>(activity);
            this.forceUpdate = isForceUpdate;
            this.finishOnCancel = isFinishOnCancel;
        }

        @Override
        public void onClick(View v, int which) {
            MainActivity activity = activityReference.get();
            if (activity == null) {
                return;
            }
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (forceUpdate) {
                    requestStoragePermission(activity);
                } else {
                    // Marked before leaving for settings so onStart can resume the upgrade when
                    // the user comes back.
                    activity.pendingStoragePermission = true;
                    SystemUtils.openAppSettings(activity);
                }
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                if (forceUpdate && finishOnCancel) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onCancel() {
            MainActivity activity = activityReference.get();
            if (activity != null && finishOnCancel) {
                activity.finish();
            }
        }

        public final void requestStoragePermission(MainActivity activity) {
            // With storage already granted, the download starts at once. Otherwise the system
            // prompt is used only when a rationale should be shown. That check is false both
            // before the first request and after the user chose not to be asked again, so either
            // case shows the settings dialog instead.
            boolean hasPermission = PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasPermission) {
                activity.startUpgrade();
            } else {
                boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (shouldShow) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                } else {
                    // Both flags false: the positive button opens app settings and cancelling
                    // never closes the activity.
                    UpgradeDialogListener listener = new UpgradeDialogListener(activity, false, false);
                    CmdcDialog dialog = new CmdcDialog();
                    dialog.setTitle(activity.getString(R.string.permission_storage));
                    dialog.setMessage(activity.getString(R.string.app_need_perm_storage_desc));
                    dialog.setNegativeButton(listener);
                    dialog.setPositiveButtonWithColor(activity.getString(R.string.permission_setting), activity.getColor(R.color.primary), listener);
                    dialog.show(activity.getSupportFragmentManager(), TAG);
                }
            }
        }
    }

    /**
     * 打开升级窗口
     *
     * @param versionInfo 版本信息
     */
    public final void showUpgradeDialog(VersionInfo versionInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.upgrage_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_version_name);
        // The title is formatted from the app name and the new version name; the body scrolls for
        // long change notes.
        tvTitle.setText(getString(R.string.v_upgrage, getString(R.string.app_name), versionInfo.getVersionName()));
        TextView tvContent = view.findViewById(R.id.tv_info);
        tvContent.setText(versionInfo.getContent());
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // finishOnCancel follows the version's force flag, so declining or cancelling a forced
        // update closes this activity.
        UpgradeDialogListener listener = new UpgradeDialogListener(this,
                true, versionInfo.isForce());

        CmdcDialog dialog = new CmdcDialog();
        dialog.setCustomView(view);
        dialog.setNegativeButton(listener);
        dialog.setPositiveButton(listener);
        dialog.setCancelListener(listener);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Starts the background download for versionInfo and tells the user;
     * onRequestPermissionsResult and onStart check versionInfo for null before calling this.
     */
    public final void startUpgrade() {
        // 提示开始升级
        UpgradeManager.getInstance().startBackgroundDownload(this, versionInfo,
                false);
        Toast.makeText(this, R.string.start_upgrade, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadFailed() {
        if (isFinishing()) {
            return;
        }
        try {
            LogUtils.debug(TAG, "########### onGetCategoryError()...");
            // With no keys ever loaded, the error state with a retry action is shown; if keys
            // exist, the content stays visible.
            if (MainApp.categoryKeys.size() == 0) {
                onLoadingError();
            } else {
                onLoadingResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigReady() {
        if (isFinishing()) {
            return;
        }
        try {
            LogUtils.debug(TAG, "########### onGetCategoryComplete()...");
            // Re-runs initViews, which rebuilds the pager only when MainApp's keys differ from the
            // current ones.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSettingsReady() {
        if (isFinishing()) {
            return;
        }
        try {
            LogUtils.debug(TAG, "########### onGetSysSettingsComplete()...");
            // Repeats the hot word request now that the settings that decide the hot recommend
            // switch are loaded.
            requestSystemSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares size first, then each position in order. Example: categories [video, game] against
     * keys [video, app] have equal sizes but differ at index 1, so the result is true. Null
     * entries in categories are skipped.
     */
    public final boolean categoriesChanged() {
        if (categories.size() != MainApp.categoryKeys.size()) {
            return true;
        } else {
            for (int index = 0; index < MainApp.categoryKeys.size(); index++) {
                if (categories.get(index) != null && !categories.get(index).equals(MainApp.categoryKeys.get(index))) {
                    return true;
                }
            }
            return false;
        }
    }

    public final void onLoading() {
        LogUtils.debug(TAG, "########### onLoading()...");

        // Views are looked up lazily because onCreate can call this before initViews has run.
        if (networkDataStateView == null) {
            networkDataStateView = findViewById(R.id.dataStateView);
        }
        if (mViewById == null) {
            mViewById = findViewById(R.id.change_paper);
        }
        if (viewPager == null) {
            viewPager = findViewById(R.id.viewpaperFragment);
        }
        if (categoryBanner == null) {
            categoryBanner = findViewById(R.id.bnvCategories);
        }

        networkDataStateView.setVisibility(View.VISIBLE);
        mViewById.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        categoryBanner.setVisibility(View.GONE);

        networkDataStateView.updateState(true, false, false, true);
        // No reconnect action while loading.
        networkDataStateView.setReconnectAction(false, null);
    }

    public final void onLoadingError() {
        LogUtils.debug(TAG, "########### onLoadingError()...");

        if (networkDataStateView == null) {
            networkDataStateView = findViewById(R.id.dataStateView);
        }
        if (mViewById == null) {
            mViewById = findViewById(R.id.change_paper);
        }
        if (viewPager == null) {
            viewPager = findViewById(R.id.viewpaperFragment);
        }
        if (categoryBanner == null) {
            categoryBanner = findViewById(R.id.bnvCategories);
        }

        networkDataStateView.setVisibility(View.VISIBLE);
        mViewById.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        categoryBanner.setVisibility(View.GONE);

        networkDataStateView.updateState(false, true, false, false);
        // Enables the reconnect action with mClickListener so the user can retry from the error
        // state.
        networkDataStateView.setReconnectAction(true, mClickListener);
    }

    public final void onLoadingResult() {
        LogUtils.debug(TAG, "########### onLoadingResult()...");
        if (networkDataStateView == null) {
            networkDataStateView = findViewById(R.id.dataStateView);
        }
        if (mViewById == null) {
            mViewById = findViewById(R.id.change_paper);
        }
        if (viewPager == null) {
            viewPager = findViewById(R.id.viewpaperFragment);
        }
        if (categoryBanner == null) {
            categoryBanner = findViewById(R.id.bnvCategories);
        }

        // Hides the state view and shows the content, pager and bottom banner.
        networkDataStateView.setVisibility(View.GONE);
        mViewById.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        categoryBanner.setVisibility(View.VISIBLE);

        networkDataStateView.updateState(false, true, true, true);
        networkDataStateView.setReconnectAction(false, null);
    }

    public final void initViews() {
        // Runs from onCreate and again from onConfigReady. View lookups and click listeners are
        // redone every time, while the pager is built only when the keys changed and are
        // non-empty.
        mViewById = findViewById(R.id.change_paper);   //内容

        networkDataStateView = findViewById(R.id.dataStateView);
        NavClickListener navClickListener = new NavClickListener();

        textView = findViewById(R.id.hot_word);

        versionTip = findViewById(R.id.iv_version_flag);

        viewPager = findViewById(R.id.viewpaperFragment);
        categoryBanner = findViewById(R.id.bnvCategories);

        searchFrameLayout = findViewById(R.id.rl_search);
        searchFrameLayout.setOnClickListener(navClickListener);
        ivUpVersion = findViewById(R.id.iv_up_version);

        ivUpVersion.setOnClickListener(navClickListener);

        AccountHolderImage = findViewById(R.id.iv_account_holder);
        AccountHolderImage.setOnClickListener(navClickListener);
        if (!PrefUtils.isShowDownload(this)) {
            ivUpVersion.setVisibility(View.GONE);
        }

        if (!categoriesChanged()) {
            return;
        }
        // Both lists are copied before the empty check, so an empty key list still clears
        // categories and AppConfigs.categoryKeys.
        categories.clear();
        categories.addAll(MainApp.categoryKeys);
        AppConfigs.categoryKeys.clear();
        AppConfigs.categoryKeys.addAll(categories);

        if (categories.size() == 0) {
            return;
        }

        onLoadingResult();

        // The first category starts selected, matching setCurrentItem(0) below.
        categoryBanner.setCategories(categories, categories.get(0));
        categoryBanner.setSelectedChangedCallBack(new BottomCategoryListener(this));
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), buildFragments(categories));
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        if (MainApp.categoryKeys != null && MainApp.categoryKeys.size() != 0) {
            // A limit of size minus one keeps every page in memory; for example, 5 keys give a
            // limit of 4.
            viewPager.setOffscreenPageLimit(MainApp.categoryKeys.size() - 1);
        }
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this, mAdapter));
        categoryBanner.setUpViewPager(viewPager);

        // One flag per page the adapter holds, read and set by showCha.
        adLoaded = new boolean[mAdapter.getCount()];
    }

    /**
     * Unknown keys return null, and buildFragments drops them, so the adapter can hold fewer pages
     * than there are categories.
     */
    public final Fragment createFragment(String categoryKey) {
        if ("video".equals(categoryKey)) {
            return new RecommendFragment();
        } else if ("game".equals(categoryKey)) {
            return ComponentManager.getInstance().getFastGameComponent().getFragment();
        } else if ("personal".equals(categoryKey)) {
            return new UserCenterFragment();
        } else if ("traffic".equals(categoryKey)) {
            return ComponentManager.getInstance().getTrafficComponent().getFragment();
        } else if ("newexperience".equals(categoryKey)) {
            return ComponentManager.getInstance().getExperienceComponent().getFragment();
        } else if ("app".equals(categoryKey)) {
            return ComponentManager.getInstance().getAppComponent().getSecondaryFragment();
        }
        return null;
    }

    public void setImmersive(boolean darkStyle) {
        // Dark style leaves out the light status bar flag, so the status bar icons turn light;
        // both styles lay content out behind a transparent status bar.
        int options = darkStyle ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(options);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void addHotWords(String words) {
        // Needs textView, so words arriving before initViews are dropped. Words are split on the
        // full-width comma: "a，b，c" adds three entries. The index is reset and the word at index 0
        // is shown.
        if (words != null && !TextUtils.isEmpty(words) && textView != null) {
            hotWordIndex = 0;
            String[] hotWord = words.split("，");
            for (String word : hotWord) {
                tvHotword.add(word);
            }
            textView.setText(tvHotword.get(hotWordIndex));
        }
    }

    public int hotWordIndex = 0;

    /**
     * Advances and wraps around: with 3 words, index 2 moves to 3, which is past the last index,
     * so it returns to 0.
     */
    public final void rotateHotWord() {
        if (tvHotword != null && tvHotword.size() > 0 && textView != null) {
            hotWordIndex++;
            if (hotWordIndex > tvHotword.size() - 1) {
                hotWordIndex = 0;
            }
            textView.setText(tvHotword.get(hotWordIndex));
        }
    }

    /**
     * Keeps the order of categoryKeys and skips keys for which createFragment returns null.
     */
    public final List<Fragment> buildFragments(List<String> categoryKeys) {
        List<Fragment> fragmentList = new ArrayList<>();
        for (String categoryKey : categoryKeys) {
            Fragment fragment = createFragment(categoryKey);
            if (fragment != null) {
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    /**
     * Inner class so it can read versionTip, versionName and textView of the enclosing activity;
     * NoMultiClickListener is its base.
     */
    class NavClickListener extends NoMultiClickListener {

        public NavClickListener() {
        }

        @Override
        public void onNoMultiClick(View view) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.iv_account_holder:
                    EventUtils.logEvent("100006", "访问“我的”tab页");
                    intent = new Intent(MainActivity.this, UserCenterActivity.class);
                    // The user center is told about a new version only while the version flag icon
                    // is visible.
                    if (versionTip.getVisibility() == View.VISIBLE) {
                        intent.putExtra("hasNewVersion", true);
                        intent.putExtra("versionName", versionName);
                    }
                    break;
                case R.id.iv_up_version:
                    intent = new Intent("optimal.action.downloader.manager");
                    break;
                case R.id.rl_search:
                    intent = new Intent(MainActivity.this, SearchActivity.class);
                    // Passes the hot word currently on screen so the search page can start with
                    // it.
                    if (textView.getText() != null && !TextUtils.isEmpty(textView.getText())) {
                        intent.putExtra("hot_word", textView.getText());
                    }
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Found in initViews; setShown swaps its icon between white and black.
     */
    public ImageView AccountHolderImage;

    @Override
    public void setShown(boolean isShown) {
        Log.d("setStyle", "mainSetStyle: " + isShown);

        if (isShown) {
            if (!isDarkStyle) {
                isDarkStyle = true;
                setImmersive(true);
                ivUpVersion.setImageResource(R.drawable.ic_download_white);
                AccountHolderImage.setImageResource(R.drawable.ic_user_white);
            }
        } else {
            if (isDarkStyle) {
                isDarkStyle = false;
                setImmersive(false);
                ivUpVersion.setImageResource(R.drawable.ic_download_gray);
                AccountHolderImage.setImageResource(R.drawable.ic_user_black);
            }
        }
    }

    /**
     * Recreated by initViews whenever the pager is rebuilt, which resets every page to not loaded.
     */
    public boolean[] adLoaded;

    /**
     * The flag is set before loading, so each page position triggers at most one load while this
     * array lives. A new holder replaces infoHolder, so later key events and onDestroy use the
     * latest one.
     */
    public final void showCha(int pos) {
        if (adLoaded[pos]){
            return;
        }
        adLoaded[pos] = true;
        Log.d("MainActivity", "showCha: " + pos);

        infoHolder = ZQNativeAdHelper.getNativeInfoHolder();
        infoHolder.loadNativeInfoAd(true, pos, "10022", this, 300, 400, new ExpressAdLogListener(this));
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position outside the list instead of throwing.
            return (fragments != null && position >= 0 && position < fragments.size()) ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            // Reports 0 pages when no list was given.
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * Inner class so it can build dialogs and launch apps through the enclosing activity. It keeps
     * the last dialog it showed so the next broadcast can dismiss it first.
     */
    private class StatusReceiver extends BroadcastReceiver {

        public CmdcDialog dialog;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.elvevan.optimal.action.MY_PACKAGE_ADDED".equals(action)) {
                String pkgName = intent.getStringExtra("pkgName");
                String appName = intent.getStringExtra("appName");

                // Any earlier install dialog still attached is dismissed with state loss allowed,
                // so this also works after the activity has saved its state.
                if (dialog != null && !dialog.isDetached()) {
                    dialog.dismissAllowingStateLoss();
                }
                dialog = new CmdcDialog();
                dialog.setTitle(getString(R.string.install_success));
                // The message is formatted with the installed app's name; the positive button
                // launches the package named in the same broadcast.
                dialog.setMessage(String.format(getString(R.string.open_install_app), appName));
                dialog.setNegativeButton((v1, which) -> {
                    dialog.dismiss();
                });
                dialog.setPositiveButton((v, which) -> {
                    SystemUtils.launchApp(MainActivity.this, pkgName);
                });
                dialog.show(MainActivity.this.getSupportFragmentManager(), TAG);
            } else if ("com.elvevan.optimal.action.ACTION_OPEN_APP".equals(action)) {
                // The open action dismisses a pending install dialog, then launches the package
                // from the pkgName extra.
                if (dialog != null && !dialog.isDetached()) {
                    dialog.dismissAllowingStateLoss();
                }
                String pkgName = intent.getStringExtra("pkgName");
                SystemUtils.launchApp(MainActivity.this, pkgName);
            }
        }
    }

    @Override
    public void setFragment(FastGameFragment fg) {
        // Stored for accessFastGameFragment.
        fastGameFragment = fg;
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus, since a window token is needed to hide the
        // keyboard.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

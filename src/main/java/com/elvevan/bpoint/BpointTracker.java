/*
 * Holds the analytics state shared by the lifecycle listener and the background tasks: the current
 * session, the page being timed, the database, device info and upload settings. insertEvent starts
 * one thread per event to store it and uploads once the database reaches its threshold. upload
 * encodes stored records with PayloadEncoder, posts them with StreamPoster, then deletes or
 * reverts them according to the response. Sessions end on every pause, are persisted after one
 * second in background, and on the next resume are either continued or written out as finished.
 * init must run first.
 */
package com.elvevan.bpoint;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.elvevan.bpoint.data.PayloadEncoder;
import com.elvevan.bpoint.database.BpointDatabase;
import com.elvevan.bpoint.event.ActivityEvent;
import com.elvevan.bpoint.event.BaseEvent;
import com.elvevan.bpoint.event.CommonEvent;
import com.elvevan.bpoint.event.CustomEvent;
import com.elvevan.bpoint.event.ErrorEvent;
import com.elvevan.bpoint.event.SessionEvent;
import com.elvevan.bpoint.info.DeviceInfo;
import com.elvevan.bpoint.info.UploadConfig;
import com.elvevan.bpoint.network.StreamPoster;
import com.elvevan.bpoint.utils.LogUtils;
import com.elvevan.bpoint.utils.PrefsStore;
import com.elvevan.bpoint.utils.ThrowableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BpointTracker implements BpointApi {

    public static String separator = ";";
    /**
     * Set by init; SaveSessionTask and CrashHandler read it through getAppContext.
     */
    public static  Context appContext;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public BpointDatabase database;
    public DeviceInfo deviceInfo;
    public UploadConfig appConfig;
    /**
     * Loaded from PrefsStore in init; cleared in memory and in preferences only after the server
     * accepts the first-init record.
     */
    public boolean firstInit = true;

    /**
     * Written by the lifecycle listener and read by the one-second delayed tasks to tell whether
     * the app came back to the foreground.
     */
    public boolean resumed = false;
    /**
     * True after the main activity is destroyed; stops SaveSessionTask from persisting a session
     * that startSessionAtOnce already stored.
     */
    public boolean appClosed = false;
    public boolean sessionInserted = false;
    public boolean lifecycleRegistered = false;

    public ActivityEvent activityEvent = new ActivityEvent();
    public SessionEvent  sessionEvent =  new SessionEvent();
    public String sessionId = "";
    public String activityName = "";///记录上一次暂停的页面名称，供startActivityEvent使用


    public BpointTracker(){
        lifecycleCallbacks = new ActivityLifecycleListener(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public BpointDatabase getDatabase() {
        return database;
    }

    public boolean isFirstInit() {
        return firstInit;
    }

    public boolean isAppClosed() {
        return appClosed;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void setAppClosed(boolean appClosed) {
        this.appClosed = appClosed;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public  void init(Context context, String... values) {
        if(context == null
                || context.getApplicationContext() == null
                || values == null)
        {
            LogUtils.logError("", "Bpoint init failed cause unexpect context or values");
            return;
        }

        // The application context is stored rather than the given one because registerLifecycle
        // casts it to Application.
        appContext = context.getApplicationContext();

        registerLifecycle(appContext);

        // A failure here is only logged and init goes on; any field left unset stays null, and
        // initInfo checks deviceInfo for that.
        try {
            database = BpointDatabase.getInstance(appContext);
            deviceInfo = DeviceInfo.getInstance();
            appConfig = UploadConfig.getInstance();
            firstInit = PrefsStore.getInstance(appContext).isFirstInit();
        }catch(Exception e){
            LogUtils.logError("", "init exception = " + e.fillInStackTrace());

        }

        collectBasicInfoAsync(appContext, values);


    }

    public final void initInfo(Context context, String ... values){
        if (deviceInfo == null ) {
            return;
        }
        deviceInfo.init(context, values);
    }





    //刷新设备信息后立即上传首次初始化数据
    @Override
    public  void setMiniUploadSize() {
        LogUtils.logDebug("", "onCommonEvent : ");
        deviceInfo.refreshAndroidId(appContext);
        uploadFirstInit();
    }



    @Override
    public  void setUploadSize(int value, int valueSmall) {
        LogUtils.logDebug("", "setUploadSize : ");
        appConfig.setUploadSize(value, valueSmall);
        database.setLimit(0);
    }

    @Override
    public void onEvent(String eventId, String eventLabel, Map<String, Object> values) {
        // An empty label becomes the text "null" and missing properties become click=1, so every
        // stored custom event has both.
        if (eventLabel == null || "".equals(eventLabel)) {
            eventLabel = "null";
        }
        if (values == null || values.size() == 0) {
            values = new HashMap<>();
            values.put("click", "1");
        }
        CustomEvent customEvent = new CustomEvent();
        customEvent.setEventId(eventId);
        customEvent.setEventLabel(eventLabel);
        customEvent.setProperties(values);
        customEvent.setSessionId(sessionId);
        //打开次数的事件立即上传
        if ("100014".equals(eventId)) {
            // Events with this id are stored and uploaded at once; all others upload only when the
            // database reports shouldUpload.
            insertEventFlush(customEvent, true);
        } else {
            insertEvent(customEvent);
        }
    }

    public final boolean canUpload() {
        if(!database.hasMoreThan(appConfig.getMinUploadSize(appContext))) {
            return false;
        }
        return true;
    }

    public final boolean isLongGap(long start, long end){
        if(start == 0)
            return false;
        // A start of 0 means unset and never counts as a gap. Otherwise gaps over 90 s count, and
        // so do zero or negative ones: start 10000 with end 100001 gives 90001 ms, true; end
        // 100000 gives exactly 90000, false.
        Long gap = (end - start);
        if (gap > 1000*90L || gap<=0)//如果时间超过90秒，则判断为超时，将生成一个新的session
            return true;
        return false;
    }
    public final boolean isShortGap(long start, long end){
        if(start == 0)
            return false;
        // Same rule with a 30 s limit: start 50000 with end 80001 gives 30001 ms, true.
        Long gap = (end - start);
        if (gap > 1000*30 || gap<=0)//如果时间超过30秒，则判断为超时，将生成一个新的session
            return true;
        return false;
    }

    public final void finishActivityEvent(String activityName) {
        // A page event is kept only if tracking is enabled and the paused activity is the one
        // startActivityEvent recorded; otherwise the pending event is dropped.
        if (!UploadConfig.getInstance().isEnabled() || activityName == null || activityEvent == null || activityEvent.getAppName()== null || !activityEvent.getAppName().equals(activityName)) {
            LogUtils.logDebug("", "failed to finishActivityEvent activityName = " + activityName);
            if (activityEvent != null) {
                activityEvent.reset();
            }
            return;
        }


        activityEvent.setEndTime(DeviceInfo.getCurrentTimeString());
        // The event is copied before the reset so the insert thread works on its own object while
        // the next resume refills activityEvent; pages without a positive duration are not stored.
        ActivityEvent event = new ActivityEvent();
        event.copyFrom(activityEvent);
        activityEvent.reset();
        if(event.getDuration() > 0 ) {
            insertEvent( event);
        }

    }

    public final void startActivityEvent(String activityName) {
        if (! UploadConfig.getInstance().isEnabled() ) {
            return;
        }
        ActivityEvent event = new ActivityEvent();
        event.setSessionId(sessionId);
        event.setAppName(activityName);
        // result holds the activity paused before this one, set by onActivityPaused through
        // setActivityName.
        event.setResult(this.activityName);
        event.setStartTime( DeviceInfo.getCurrentTimeString());
        activityEvent.copyFrom(event);
    }

    /**
     * The context must be an Application instance or the cast throws; init passes the application
     * context.
     */
    public final void registerLifecycle(Context context){
        if(lifecycleRegistered)
            return;
        ( (Application) context ).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleRegistered=true;
    }
    ///回到前台时，把上次崩溃记录的错误信息保存为错误事件
    public final void savePendingSession() {
        if (!UploadConfig.getInstance().isRealtime() ) {
            return;
        }

        // Reports the crash text saved by CrashHandler as an ErrorEvent; it is cleared before the
        // insert so later resumes do not store it again.
        String errorCode = PrefsStore.getInstance(appContext).getLastError();
        if(errorCode != null && !"".equals(errorCode)){
            ErrorEvent event = new ErrorEvent();
            event.setErrorCode(errorCode);
            PrefsStore.getInstance(appContext).setLastError(null);
            insertEvent( event);
        }
    }

    //Activity暂停（切换到后台）时调用
    public final void finishSessionEvent() {
        LogUtils.logDebug("", "finishSessionEvent = " + sessionEvent);
        if (sessionEvent != null) {
            Long startTime=0L;
            if(sessionEvent.getEndElapsedTime() == 0){
                startTime = sessionEvent.getStartElapsedTime();
            }else{
                startTime = sessionEvent.getEndElapsedTime();
            }
            long endTime = SystemClock.elapsedRealtime();
            LogUtils.logDebug("", "finishSessionEvent lastTime= "+ startTime + " endTime " + (endTime - startTime)+"mSessionEvent.getEndElapsedTime() " + sessionEvent.getEndElapsedTime());
            // The live session keeps these end stamps, and the copy goes to SaveSessionTask, which
            // persists it only if the app is still in background one second later.
            sessionEvent.setEndTime(DeviceInfo.getCurrentTimeString());
            sessionEvent.setEndElapsedTime(DeviceInfo.getElapsedRealtime());//记录session开始到结束的事件

            SessionEvent event = new SessionEvent();
            event.copyFrom(sessionEvent);
            //1秒后仍在后台时，把session暂存起来
            sendSessionEvent( event);
        }
    }
    //当切换到前台时调用，恢复上次的session或者开启新的session
    public final void startSessionEvent() {
        SessionEvent event = PrefsStore.getInstance(appContext).getLastSessionEvent();
        Long endTime=0L;
        Long startTime = 0L;
        Long currentTime = SystemClock.elapsedRealtime();

        // The persisted session is cleared at once, so each saved session is restored or written
        // out only once.
        PrefsStore.getInstance(appContext).saveLastSession( null, null);

        LogUtils.logDebug("", "startSessionEvent = " + event+"  isInsertSesssion " +sessionInserted);
        if(event !=null){
            endTime = event.getEndElapsedTime();
            startTime = event.getStartElapsedTime();
            // A saved session ends if it is empty, if more than 30 s passed since it ended, or if
            // the elapsed clock went backwards; for example, ended at 100000 and resumed at 131000
            // gives a gap of 31000, so it is stored and a new one begins.
            if(event.isEmpty() || isShortGap(endTime, currentTime)){//如果session保存断掉，那么session只记录到上一次断掉的地方，有相应的容错处理
                insertEvent((BaseEvent) event);
                sessionEvent.reset();//清空当前内存的session
            }else if(isLongGap(startTime, currentTime)) {
                //如果session超过了90秒了。就insert session的数据保存到数据库
                insertEvent((BaseEvent) event);
                sessionEvent.reset();//清空当前内存的session

            }else {
                //否则，恢复上次的session事件
                sessionEvent.copyFrom(event);
                // Resumed within 30 s of ending and 90 s of starting, for example started 50000,
                // ended 100000, resumed 125000: the saved session and its id carry on.
                sessionId = sessionEvent.getSessionId();
                LogUtils.logDebug("", "startSessionEvent sessionEvent = " + event);
                return;
            }
        }else if(sessionEvent!= null) {
            LogUtils.logDebug("", "startSessionEvent mSessionEvent.getStartElapsedTime() = " + sessionEvent.getStartElapsedTime() + "  currentTime " + currentTime);
            // With no saved session, as when the app returned within one second of pausing, the
            // in-memory session is stored and reset once 90 s have passed since it started.
            if (isLongGap(sessionEvent.getStartElapsedTime(), currentTime)) {
                SessionEvent session = new SessionEvent();
                session.copyFrom(sessionEvent);
                //判没有保存此次session，则保存
                insertEvent( (BaseEvent)session);
                //篇移当前session的开始时间，因为session已经保存
                sessionEvent.reset();
            }else{
                LogUtils.logDebug("", "startSessionEvent  mSessionEvent = " + sessionEvent);
            }
        }

        // A new id is generated when none exists yet or when the session was reset.
        if(TextUtils.isEmpty(sessionId) || sessionEvent.getStartElapsedTime() <= 0){
            sessionId = sessionEvent.generateSessionId();
        }

        sessionEvent.setSessionId(sessionId);

        //重新创建Session 
        if(sessionEvent.getStartElapsedTime() <= 0){
            // A reset session gets fresh wall-clock and elapsed start stamps; a continued one
            // keeps its original start.
            sessionEvent.setStartTime( DeviceInfo.getCurrentTimeString() );
            sessionEvent.setStartElapsedTime(DeviceInfo.getElapsedRealtime());
        }

    }

    //主界面销毁时调用，直接把session保存到数据库
    public final void startSessionAtOnce() {
        // Inserts on the calling thread rather than through insertEvent's new thread, so the
        // insert call returns before the listener starts uploadNow.
        SessionEvent event = PrefsStore.getInstance(appContext).getLastSessionEvent();
        Long endTime=0L;
        Long startTime = 0L;
        Long currentTime = SystemClock.elapsedRealtime();

        PrefsStore.getInstance(appContext).saveLastSession( null, null);

        LogUtils.logDebug("", "startSessionEventAtOnce = " + event);
        if(event !=null){
            endTime = event.getEndElapsedTime();
            // A saved session whose end is more than 3 s old is stamped as ending now, so it
            // extends over the time spent in background.
            if( (SystemClock.elapsedRealtime() - endTime) > 1000 * 3){
                    event.setEndTime(DeviceInfo.getCurrentTimeString());
                    event.setEndElapsedTime(DeviceInfo.getElapsedRealtime());
            }
            if (database !=null && event != null ) {
                database.insertEvent( (BaseEvent) event);
            }

        }else if(sessionEvent!= null) {
            sessionEvent.setEndTime(DeviceInfo.getCurrentTimeString());
            sessionEvent.setEndElapsedTime(DeviceInfo.getElapsedRealtime());
            if(database !=null && sessionEvent != null)
                database.insertEvent((BaseEvent) sessionEvent);

        }
        // The reset runs in every branch, so the session is dropped when database is null.
        sessionEvent.reset();
        sessionInserted = false;

    }

    public final void uploadDelayed() {
        startUpload(false);
    }
    public final void uploadNow() {
        startUpload(true);
    }
    /**
     * true runs UploadNowTask at once; false runs UploadDelayedTask, which waits one second and
     * uploads only if the app is still in background and above the minimum size.
     */
    public final void startUpload(boolean isRealTime){
        if (isRealTime) {
            Thread t = new Thread(new UploadNowTask(this));
            t.start();
        } else {
            Thread t = new Thread(new UploadDelayedTask(this));
            t.start();
        }
    }

    public final void upload() {
        try {
            List<Map<String, Object>> records = database.queryRecords();
            if (records == null) return;
            byte[] payload = PayloadEncoder.encode(records, deviceInfo, appConfig );
            String msg = StreamPoster.postStream(payload);
            LogUtils.logDebug("", "msg = " + msg + separator);

            // Only a response containing "success" deletes the sent records; any other or missing
            // response calls revertUpload. If encoding or posting throws, neither is called.
            if(null != msg) {
                if(msg.contains("success")) database.deleteDb();
                else database.revertUpload();
            } else database.revertUpload();
        } catch (Exception e) {
            LogUtils.logError("", "upload exception = " + e.fillInStackTrace());
        }
    }



    public final void insertEvent(BaseEvent event ) {
        // Each insert runs on its own new thread, so events inserted in quick succession may reach
        // the database in any order.
        Thread t = new Thread(new InsertEventTask(this, event));
        t.start();

    }
    public final void insertEventFlush(BaseEvent event, boolean flush) {
        Thread t = new Thread(new InsertEventFlushTask(this, event, flush));
        t.start();

    }

    public final void sendSessionEvent( SessionEvent event) {
        Thread t = new Thread(new SaveSessionTask(this, event));
        t.start();
    }

    public final void uploadFirstInit() {
        CommonEvent commonEvent = new CommonEvent();
        List<Map<String, Object>> listSend = new ArrayList<>();
        // The first-init record is posted alone on the calling thread. If the response lacks
        // "success", the record is queued in the database and firstInit stays true, so the next
        // launch sends it again.
        commonEvent.toJson2(appContext);
        listSend.add(commonEvent.getValues());
        String msg = StreamPoster.postStream(PayloadEncoder.encode(listSend, deviceInfo, appConfig));
        LogUtils.logDebug("", "msg = " + msg + separator);
        if(null != msg && msg.contains("success")) {
            LogUtils.logDebug("", "clear FirstInit ");
            firstInit = false;
            PrefsStore.getInstance(appContext).markNotFirstInit();
        }else
            insertEvent(commonEvent);

    }
    ///初始化时候，添加打开一次的事件
    public final void uploadFirstOpen() {
        // Sends an open event with the id that onEvent flushes immediately, with properties
        // click=1; on failure it is queued for a later batch.
        CustomEvent customEvent = new CustomEvent();
        HashMap<String, Object> values = new HashMap<>();

        values.put("click","1");
        List<Map<String, Object>>list = new ArrayList<>();
        customEvent.setEventId("100014");
        customEvent.setEventLabel("APP打开次数");
        customEvent.setProperties(values);
        customEvent.setSessionId(sessionId);
        customEvent.toJson2(appContext);

        list.add(customEvent.getValues());
        String msg = StreamPoster.postStream(PayloadEncoder.encode(list, deviceInfo, appConfig));
        LogUtils.logDebug("", "uploadFirstOpenInfo = " + msg + separator);
        if (null == msg || !msg.contains("success"))
            insertEvent(customEvent);
    }
    ///在子线程中收集基础信息
    public final void collectBasicInfoAsync(Context context, String ... values) {

        Thread t = new Thread(new BasicInfoTask(this, context,values));
        t.start();
    }

    ///用于捕获不可预知的异常
    class CrashHandler implements Thread.UncaughtExceptionHandler {

        /**
         * Saves the crash report to preferences for savePendingSession, then ends the process;
         * BasicInfoTask installs it only in realtime mode.
         */
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LogUtils.logError("", "exception: " + Log.getStackTraceString(e));
            String buildString = ThrowableUtils.buildCrashReport(e);
            //保存错误信息，下次回到前台时作为错误事件上报
            PrefsStore.getInstance(BpointTracker.getAppContext()).setLastError(buildString);
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}

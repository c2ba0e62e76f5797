/*
 * Shows the VIP privilege detail page and its go-to-get-VIP button. When both the "playGame" and
 * "IsNeedShowRecordTime" extras are present, it also shows and runs a RecordTime countdown.
 * onPause stops a running countdown and records the time; onResume subtracts the time spent paused
 * from remainTime and restarts the countdown through updateRecordTime. Leaving by the back view or
 * the back key while isPlayGame and isTimeUp are both set posts a timeout PayResultEvent. A
 * PaySuccessEvent closes the page.
 */
package cn.telvebex.gamehall.ui.activity.vip;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;
import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.widget.textview.RecordTime;

import lib.app.core.event.pay.PayResultEvent;
import lib.app.core.event.pay.PaySuccessEvent;
import lib.app.core.config.AppConfig;
import shared.app.core.ui.activity.vip.CountdownListener;
import shared.app.core.ui.activity.vip.GetVipClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class VipPrivilegeDetailInfoActivity extends BaseActivity {
    /**
     * System.currentTimeMillis() taken when onPause stops a running, visible countdown. onResume
     * measures the elapsed pause from it.
     */
    public long pauseTime;
    public boolean isPlayGame;
    public boolean isFromVipActivity;
    public boolean isTimeUp;//计时是否已结束。
    public RecordTime recordTime;
    public View lineView,backView;
    public ImageView backIcon;
    public RelativeLayout topLayout;
    public TextView titleView;
    public int remainTime;//单位毫秒。
    public boolean hasRecommendDialog;
    public String recommendText;
    public boolean needShowRecordTime;// 是否需要显示VIP权益计时

    @Override
    public int getLayoutId() {
        return R.layout.activity_privilege_layout;
    }

    @Override
    public void initBeforeLayout() {
        recommendText=getString(R.string.record_time_tip1);
        isTimeUp = false;
        Intent intent = getIntent();
        // Most extras count only by their presence. The exception is "recomendDialog", whose
        // string replaces the default recommendText shown as the title.
        isPlayGame = intent.hasExtra("playGame");
        isFromVipActivity = intent.hasExtra("vipActivity");
        hasRecommendDialog=intent.hasExtra("recomendDialog");
        if(hasRecommendDialog){
            recommendText=intent.getStringExtra("recomendDialog");
        }
        needShowRecordTime = getIntent().hasExtra("IsNeedShowRecordTime");
    }

    @Override
    public void initViews() {
        bindViews();
        updateViewVisibility(isPlayGame);
        if (isPlayGame && needShowRecordTime) {
            // The countdown is set up only when both the play flag and the record-time flag hold.
            // It starts from AppConfig's recordTotalTime and reports through a CountdownListener
            // given this activity.
            recordTime.setmDownTime(new CountdownListener(this));
            recordTime.setTextColer("#9F643B");
            recordTime.setmCurrentTotaltime(AppConfig.getInstance().recordTotalTime);
            recordTime.start();
        }
        TextView vipVipgetTV = (TextView) findViewById(R.id.go_to_get_vip);
        vipVipgetTV.setOnClickListener(new GetVipClickListener(this, this));
        backView.setOnClickListener(v -> onBackClick(v));
    }
    private void onBackClick(View v) {
        // When playing and the time is up, a PayResultEvent with success false and timeUp true
        // goes to EventBus.getDefault() before finishing. The back key does the same.
        if (isPlayGame && isTimeUp) {
            PayResultEvent event = new PayResultEvent();
            event.isPaySuccess = false;
            event.isTimeOut = true;
            EventBus.getDefault().post(event);
        }
        finish();
    }

    public final void bindViews() {
        recordTime = (RecordTime) findViewById(R.id.time_record);
        topLayout = (RelativeLayout)findViewById(R.id.top_rel);
        backIcon = (ImageView)findViewById(R.id.back_privlege);
        backView = findViewById(R.id.back);
        lineView = findViewById(R.id.line);
        titleView =(TextView)findViewById(R.id.record_title);
    }

    public final void updateViewVisibility(boolean isPlayGame) {
        // Play mode with record time shows the countdown and the top bar on a white line. Every
        // other case hides the top bar and uses the app background colour for the line.
        if (isPlayGame && needShowRecordTime) {
            recordTime.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
            lineView.setBackgroundColor(Color.WHITE);
            if(hasRecommendDialog){
                titleView.setText(recommendText);
            }

        } else {
            backView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            lineView.setBackgroundColor(getResources().getColor(R.color.app_bg));
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Example: with remainTime 60000 and a 15000 ms pause, this is called with 45000 and restarts
     * the countdown from 45000. If AppConfig's recordTotalTime is 0, it starts from 0 instead. A
     * 70000 ms pause gives -10000, which marks the time as up.
     */
    public final void updateRecordTime(int intCount) {
        // A remainTime or intCount of zero or less marks the time as up and starts nothing.
        if(remainTime <= 0 || intCount <= 0){
            isTimeUp = true;
            return;
        }
        // A countdown that is already running keeps its own total and is not restarted.
        if (recordTime.isRunning()) return;
        int remainTotalTime = intCount;
        if (AppConfig.getInstance().recordTotalTime == 0) remainTotalTime = 0;
        recordTime.setmCurrentTotaltime(remainTotalTime);
        if (intCount > 0) recordTime.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isPlayGame) {
            if (recordTime != null) {
                // The countdown is stopped on destroy only in play mode, which is the only mode
                // that starts it.
                recordTime.stop();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode ) {
            if (isPlayGame && isTimeUp) {
                PayResultEvent event1 = new PayResultEvent();
                event1.isPaySuccess = false;
                event1.isTimeOut = isTimeUp;
                EventBus.getDefault().post(event1);
            }
            finish();
            // The back key always finishes the page here and returns false. All other keys go to
            // the superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();//计时停止时，记录下当时的时间戳，
        if(recordTime!=null) {
            // The pause time is recorded only when a visible countdown was actually running, so
            // onResume restarts only that case.
            if(recordTime.isRunning()&& needShowRecordTime) {
                pauseTime = System.currentTimeMillis();
                recordTime.stop();
            }
        }
        // A BI exit event is submitted on every pause, whether or not a countdown ran.
        new SimpleBIInfo.Creator("exit", "会员权益详情页").rese8("退出 会员权益详情页").submit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(PaySuccessEvent event){
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlayGame) {
            if (recordTime != null && !recordTime.isRunning() && needShowRecordTime) {
                long restPauseTime=System.currentTimeMillis()-pauseTime;
                // The elapsed pause is cast to int before it is subtracted from remainTime.
                updateRecordTime(remainTime - (int) restPauseTime);
            }
        }
        // A BI enter event is submitted on every resume, matching the exit event sent in onPause.
        new SimpleBIInfo.Creator("enter", "会员权益详情页").rese8("进入 会员权益详情页").submit();
    }
}

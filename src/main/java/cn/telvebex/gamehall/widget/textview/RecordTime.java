package cn.telvebex.gamehall.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import lib.app.core.util.Logger;
import lib.app.core.util.timer.LoaderHandle;
import core.app.common.utils.timer.TimerCallback;

import java.text.SimpleDateFormat;

@SuppressLint("AppCompatCustomView")
public class RecordTime extends TextView implements TimerCallback {

    public LoaderHandle timer;
    public SimpleDateFormat formatter;
    public String timeFormatPattern = "mm分ss秒";
    public int remainingTime; // 剩余时间
    // 剩余时间小于此值时文字变为红色
    public int warningThreshold = 59000;
    /**
     * In milliseconds, so one tick takes off one second.
     */
    public int tickInterval = 1000; // 每次回调减少的时间
    public String textColor; // 当前文字颜色
    public a_placeholder_removed_dummy_never_used_marker_do_not_output_this_line_x unusedMarker;
}

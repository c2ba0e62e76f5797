/*
 * Holds what month and week views share: the list of days to draw, the selected day, the cell size
 * and the text paints for each kind of day. Subclasses call measureCells from onMeasure; it
 * derives the cell width and height and the text baseline, then calls updateSizes so the subclass
 * can size its own shapes. setItems and setSelected copy in new data and trigger a new layout or
 * redraw.
 */
package cn.telvebex.gamehall.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import lib.app.core.calendar.bean.CalendarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历格子的公共部分：天数据、所选日期、格子大小与各种文字画笔
 */
public abstract class BaseCalendarView extends View {

    /**
     * Copied in by setItems; the view never keeps the caller's list.
     */
    public final List<CalendarInfo> items = new ArrayList<>();
    public CalendarInfo selected;
    public int itemWidth;
    public int itemHeight;
    /**
     * The y offset inside a cell at which day numbers are drawn, recomputed by measureCells.
     */
    public float textBaseLine;

    /**
     * Field initializers run after super(context), so getResources is already available to
     * textPaint.
     */
    public final Paint curMonthTextPaint = textPaint(0xFF333333, 16);
    public final Paint curMonthLunarTextPaint = textPaint(0xFFCFCFCF, 10);
    public final Paint otherMonthTextPaint = textPaint(0xFFE1E1E1, 16);
    public final Paint otherMonthLunarTextPaint = textPaint(0xFFE1E1E1, 10);
    public final Paint schemeDayTextPaint = textPaint(0xFF333333, 16);
    public final Paint schemeLunarTextPaint = textPaint(0xFFCFCFCF, 10);
    public final Paint currentDayTextPaint = textPaint(0xFF00A680, 16);
    public final Paint currentDayLunarTextPaint = textPaint(0xFF00A680, 10);
    public final Paint selectedDayTextPaint = textPaint(Color.WHITE, 16);
    public final Paint selectedLunarTextPaint = textPaint(Color.WHITE, 10);
    /**
     * The fill colour matches the current-day text green.
     */
    public final Paint selectedPaint = new Paint();

    public BaseCalendarView(Context context) {
        super(context);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0xFF00A680);
    }

    private Paint textPaint(int color, int sp) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        // Sizes are given in sp and turned into pixels: 16 sp at scaledDensity 3 gives 48 px.
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    public void setItems(List<CalendarInfo> days) {
        items.clear();
        // A null list leaves the view empty rather than failing.
        if (days != null) {
            items.addAll(days);
        }
        // A new layout is requested because the number of days can change the row count and so the
        // height.
        requestLayout();
        invalidate();
    }

    public void setSelected(CalendarInfo day) {
        selected = day;
        invalidate();
    }

    public boolean isSelectedDay(CalendarInfo day) {
        // A null day is never selected.
        return day != null && day.isSameDay(selected);
    }

    /**
     * Called after the cell size changes.
     */
    public abstract void updateSizes();

    protected void measureCells(int width, int rows) {
        // Integer division drops the remainder: width 1080 gives cells of 154 px and leaves 2 px
        // unused at the right.
        itemWidth = width / 7;
        // Cells are square.
        itemHeight = itemWidth;
        Paint.FontMetrics metrics = curMonthTextPaint.getFontMetrics();
        // Centres the text vertically: for a 154 px cell the baseline is 77 minus descent plus
        // half the font's full height.
        textBaseLine = itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        // Runs last, so subclasses see the new sizes.
        updateSizes();
    }
}

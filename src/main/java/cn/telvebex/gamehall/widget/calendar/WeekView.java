/*
 * Draws one row of up to seven days; each cell is drawn as selection circle, scheme dot, then day
 * text through subclass hooks. The view is exactly one square cell tall.
 */
package cn.telvebex.gamehall.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;

import lib.app.core.calendar.bean.CalendarInfo;

/**
 * 周视图：一行七格，所选日期先画选中圈，有标记的日期画小圆点，再画日期
 */
public abstract class WeekView extends BaseCalendarView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Always one row, whatever the number of items.
        measureCells(width, 1);
        setMeasuredDimension(width, itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Days past the seventh are ignored.
        for (int i = 0; i < items.size() && i < 7; i++) {
            CalendarInfo day = items.get(i);
            // Only x is passed, because every cell sits in the single row at y 0.
            int x = i * itemWidth;
            boolean hasScheme = day.hasScheme();
            boolean isSelected = isSelectedDay(day);
            if (isSelected) {
                // The circle comes first so the dot and the text are drawn over it.
                drawSelectedCircle(canvas, day, x, hasScheme);
            }
            if (hasScheme) {
                drawDot(canvas, day, x);
            }
            drawDay(canvas, day, x, hasScheme, isSelected);
        }
    }

    public abstract void drawDot(Canvas canvas, CalendarInfo calendar, int x);

    /**
     * @return whether the day text should still be drawn over it
     */
    public abstract boolean drawSelectedCircle(Canvas canvas, CalendarInfo calendar, int x, boolean hasScheme);

    public abstract void drawDay(Canvas canvas, CalendarInfo calendar, int x, boolean hasScheme, boolean isSelected);
}

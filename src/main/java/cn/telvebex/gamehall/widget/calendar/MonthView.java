/*
 * Lays out the days as a seven-column grid in list order and draws each cell in three steps
 * through subclass hooks: background, scheme flag when the day has one, then the day text. Height
 * follows the number of rows needed for the items.
 */
package cn.telvebex.gamehall.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;

import lib.app.core.calendar.bean.CalendarInfo;

/**
 * 月视图：七列的格子，每格先画背景，有标记时画标记，再画日期
 */
public abstract class MonthView extends BaseCalendarView {

    public MonthView(Context context) {
        super(context);
    }

    private int rows() {
        // Rounds up to whole weeks: 35 days give 5 rows, 36 give 6, and an empty list still gets 1
        // row.
        return Math.max(1, (items.size() + 6) / 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureCells(width, rows());
        // Height is rows times the square cell size, e.g. 5 rows of 154 px give 770 px.
        setMeasuredDimension(width, itemHeight * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            CalendarInfo day = items.get(i);
            // Row-major placement: item 9 lands in column 2 of row 1.
            int x = (i % 7) * itemWidth;
            int y = (i / 7) * itemHeight;
            drawBackground(canvas, day, x, y);
            boolean hasScheme = day.hasScheme();
            if (hasScheme) {
                // The flag is drawn after the background and before the text, so the day number
                // stays on top.
                drawSchemeFlag(canvas, day, x, y, true);
            }
            drawDay(canvas, day, x, y, hasScheme, isSelectedDay(day));
        }
    }

    public abstract void drawBackground(Canvas canvas, CalendarInfo calendar, int x, int y);

    /**
     * @return whether the day text should still be drawn over it
     */
    public abstract boolean drawSchemeFlag(Canvas canvas, CalendarInfo calendar, int x, int y, boolean hasScheme);

    public abstract void drawDay(Canvas canvas, CalendarInfo calendar, int x, int y, boolean hasScheme, boolean isSelected);
}

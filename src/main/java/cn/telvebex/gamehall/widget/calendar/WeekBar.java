/*
 * Horizontal bar of weekday labels whose subclasses fill in the seven labels and mark the selected
 * day. getWeekIndex maps a day's weekday, 0 for Sunday to 6 for Saturday, to its column for the
 * chosen first day of the week.
 */
package cn.telvebex.gamehall.widget.calendar;

import android.content.Context;
import android.widget.LinearLayout;

import lib.app.core.calendar.bean.CalendarInfo;

/**
 * 日历顶部的星期栏；子类填入七个标签并标出所选日期是星期几
 */
public abstract class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param weekStart 1 Sunday, 2 Monday, 7 Saturday
     */
    public abstract void updateWeekLabels(int weekStart);

    public abstract void updateSelection(CalendarInfo selected, int weekStart, boolean notify);

    /**
     * The column of the day's weekday for a week starting on weekStart (1 Sunday, 2 Monday, 7
     * Saturday); e.g. a Sunday is column 6 when weeks start on Monday.
     */
    public int getWeekIndex(CalendarInfo calendar, int weekStart) {
        int week = calendar.getWeek();
        if (weekStart == 2) {
            // Monday first: shift left by one, and Sunday wraps to the last column.
            return week == 0 ? 6 : week - 1;
        }
        if (weekStart == 7) {
            // Saturday first: shift right by one, and Saturday wraps to column 0, e.g. a Sunday is
            // column 1.
            return week == 6 ? 0 : week + 1;
        }
        // Any other weekStart, 1 included, keeps the Sunday-first order.
        return week;
    }
}

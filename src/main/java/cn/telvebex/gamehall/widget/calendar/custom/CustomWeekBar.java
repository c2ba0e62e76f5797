/*
 * Shows a row of weekday labels from an inflated layout and marks the weekday of the selected
 * date. updateWeekLabels fills each child TextView from a string array rotated to the week start.
 * updateSelection moves the selected state and highlight colour from the stored index to the new
 * one. selectedIndex is the only state kept between calls, and it starts at 0.
 */
package cn.telvebex.gamehall.widget.calendar.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.widget.calendar.WeekBar;

import lib.app.core.calendar.bean.CalendarInfo;

public class CustomWeekBar extends WeekBar {
    public int selectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void updateWeekLabels(int mWeekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            String label = getWeekName(i, mWeekStart);
            tv.setText(label);
        }
    }

    @Override
    public void updateSelection(CalendarInfo mSelectedCalendar, int mWeekStart, boolean notify) {
        getChildAt(selectedIndex).setSelected(false);
        int index = getWeekIndex(mSelectedCalendar, mWeekStart);
        getChildAt(index).setSelected(true);
        TextView tv = (TextView) getChildAt(index);
        if (index != selectedIndex) {
            ((TextView) getChildAt(selectedIndex)).setTextColor(tv.getTextColors());
        }
        selectedIndex = index;
        tv.setTextColor(Color.parseColor("#00A680"));
    }

    private String getWeekName(int pos, int mWeekStart) {
        String[] weekNames = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        // Week start 1 reads the array in order. Start 2 shifts forward one, with position 6
        // wrapping to index 0. Any other value shifts back one, with 0 wrapping to 6; e.g. start
        // 2, pos 0 reads index 1.
        if (mWeekStart == 1) {
            return weekNames[pos];
        }
        if (mWeekStart == 2) {
            int x = pos == 6 ? 0 : pos + 1;
            return weekNames[x];
        }
        int x = pos == 0 ? 6 : pos - 1;
        return weekNames[x];
    }
}

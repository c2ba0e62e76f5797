/*
 * Holds one cell of a calendar view. The date constructor derives the weekday and whether the date
 * is today from the device clock. The scheme fields carry marks such as the check-in states listed
 * in Scheme. hasScheme, isWeekend and isSameDay answer from the stored fields only.
 */
package lib.app.core.calendar.bean;

import java.util.Calendar;
import java.util.List;

/**
 * 日历上的一天：日期、星期（0 周日 … 6 周六）、农历与节气、角标，以及签到日历的标记（schemes）
 */
public class CalendarInfo {

    /**
     * 签到日历的一天：是否今天、签到状态（1 已签到，3 未签到）、描述、积分倍数
     */
    public static class Scheme {
        public int isToday;
        public int isSign;
        public String description;
        public int multiple;

        public int getIsToday() {
            return isToday;
        }

        public int getIsSign() {
            return isSign;
        }

        public String getDescription() {
            return description;
        }

        public int getMultiple() {
            return multiple;
        }
    }

    public int year;
    public int month;
    public int day;
    public int week;
    public String lunar = "";
    public String solarTerm = "";
    public String scheme = "";
    public int schemeColor;
    public List<Scheme> schemes;
    public boolean currentDay;
    public boolean currentMonth = true;

    /**
     * Leaves week at 0, which isWeekend reads as Sunday, and currentDay false.
     */
    public CalendarInfo() {
    }

    public CalendarInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so month here is 1-12. Calendar is lenient by default,
        // so February 30 rolls into March for the weekday while day keeps 30.
        c.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Saturday gives 7 - 1 = 6.
        week = c.get(Calendar.DAY_OF_WEEK) - 1;
        Calendar today = Calendar.getInstance();
        // Computed once, so a day object kept past midnight keeps its old answer.
        currentDay = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month
                && today.get(Calendar.DAY_OF_MONTH) == day;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public String getLunar() {
        return lunar;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public String getScheme() {
        return scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public boolean hasScheme() {
        // True when either the scheme list or the single scheme label is non-empty.
        return (schemes != null && !schemes.isEmpty()) || (scheme != null && !scheme.isEmpty());
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isWeekend() {
        return week == 0 || week == 6;
    }

    public boolean isSameDay(CalendarInfo other) {
        // Compares date fields only; weekday, schemes and flags are ignored, and null never
        // matches.
        return other != null && other.year == year && other.month == month && other.day == day;
    }
}

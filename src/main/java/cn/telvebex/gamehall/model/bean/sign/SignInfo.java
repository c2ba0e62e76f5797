/*
 * Holds one day entry: a date string, a day number, a day time, and two Integer flags, isSign and
 * isToday, read through isSign() and isToday().
 */
package cn.telvebex.gamehall.model.bean.sign;

public final class SignInfo {
    public String dateStr;
    public Long day;
    public Long dayTime;
    /**
     * The flags are Integer rather than boolean, so their getters return numbers, and they return
     * null while the flags are unset.
     */
    public Integer isSign;
    public Integer isToday;

    public final String getDateStr() {
        return this.dateStr;
    }

    public final Long getDay() {
        return this.day;
    }

    public final Long getDayTime() {
        return this.dayTime;
    }

    public final Integer isSign() {
        return this.isSign;
    }

    public final Integer isToday() {
        return this.isToday;
    }

    public final void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public final void setDay(Long day) {
        this.day = day;
    }

    public final void setDayTime(Long dayTime) {
        this.dayTime = dayTime;
    }

    public final void setSign(Integer isSign) {
        this.isSign = isSign;
    }

    public final void setToday(Integer isToday) {
        this.isToday = isToday;
    }
}

/*
 * Holds three Integer values, isPop, rightsDays and totalDays, with getters and setters.
 */
package cn.telvebex.gamehall.model.bean.sign;

public final class PunchCardBean {

    public Integer isPop;
    public Integer rightsDays;
    public Integer totalDays;

    /**
     * Sets all three to 0, so the getters return 0 rather than null until a setter replaces them.
     */
    public PunchCardBean() {
        this.totalDays = 0;
        this.rightsDays = 0;
        this.isPop = 0;
    }

    public final Integer getRightsDays() {
        return this.rightsDays;
    }

    public final Integer getTotalDays() {
        return this.totalDays;
    }

    /**
     * Returns an Integer rather than a boolean, so callers compare its value instead of testing it
     * directly.
     */
    public final Integer isPop() {
        return this.isPop;
    }

    public final void setPop(Integer isPop) {
        this.isPop = isPop;
    }

    public final void setRightsDays(Integer rightsDays) {
        this.rightsDays = rightsDays;
    }

    public final void setTotalDays(Integer totalDays) {
        this.totalDays = totalDays;
    }
}

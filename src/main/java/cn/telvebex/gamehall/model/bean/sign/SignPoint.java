/*
 * Holds three Long values, expirePoints, expireTime and leftPoints, with plain getters and
 * setters.
 */
package cn.telvebex.gamehall.model.bean.sign;

public final class SignPoint {
    /**
     * All three are boxed and start null, so callers must check them before doing arithmetic.
     */
    public  Long expirePoints;
    public Long expireTime;
    public Long leftPoints;

    public final Long getExpirePoints() {
        return this.expirePoints;
    }

    public final Long getExpireTime() {
        return this.expireTime;
    }

    public final Long getLeftPoints() {
        return this.leftPoints;
    }

    public final void setExpirePoints(Long expirePoints) {
        this.expirePoints = expirePoints;
    }

    public final void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setLeftPoints(Long leftPoints) {
        this.leftPoints = leftPoints;
    }
}

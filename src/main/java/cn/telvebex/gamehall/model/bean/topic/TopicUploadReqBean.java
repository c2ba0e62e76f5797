/*
 * Pairs an event type with an array of theme ids, set together in the constructor or separately
 * through the setters.
 */
package cn.telvebex.gamehall.model.bean.topic;

public final class TopicUploadReqBean {
    public Integer eventType;
    public int[] themeIdArray;

    /**
     * Stores the array reference as given, so later changes to the caller's array show up here.
     */
    public TopicUploadReqBean(Integer eventType, int[] themeIdArray) {
        this.eventType = eventType;
        this.themeIdArray = themeIdArray;
    }

    public final Integer getEventType() {
        return this.eventType;
    }

    public final int[] getThemeIdArray() {
        return this.themeIdArray;
    }

    public final void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public final void setThemeIdArray(int[] themeIdArray) {
        this.themeIdArray = themeIdArray;
    }

}

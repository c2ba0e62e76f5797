/*
 * Mutable record of one ad event that the reporter classes send to the report endpoint. A reporter
 * reuses one instance for all of a placement's events and overwrites event, code, message, extra
 * and runTime before each send. Fields are public and also have getters and setters, so either
 * path changes the same state.
 */
package com.zalrovik.advsdk.fuse.entity;

public class ReportEntity {

    /**
     * Stamped when the object is built and restamped by BaseAdReporter.setReport, while runTime is
     * measured against the reporter's own startTime, not this one.
     */
    public Long startTime = System.currentTimeMillis();
    /** 请求唯一id */
    public String requestId;
    /** 源id */
    public String source;
    /** 平台id */
    public String platSlotId;
    /** 本地slotId */
    public String sourceSlotId;
    /** 错误码 */
    public int code;
    /** 事件名称 */
    public String event;

    /** 错误信息 */
    public String message;

    /** 事件额外信息，如广告奖励视频需要 */
    public String extra;

    /** 耗时 */
    public Long runTime;

    public int getCode() {
        return code;
    }

    public String getEvent() {
        return event;
    }

    public String getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public String getPlatSlotId() {
        return platSlotId;
    }

    public String getRequestId() {
        return requestId;
    }

    public Long getRunTime() {
        return runTime;
    }

    public String getSource() {
        return source;
    }

    public String getSourceSlotId() {
        return sourceSlotId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlatSlotId(String platSlotId) {
        this.platSlotId = platSlotId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRunTime(Long runTime) {
        this.runTime = runTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceSlotId(String sourceSlotId) {
        this.sourceSlotId = sourceSlotId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}

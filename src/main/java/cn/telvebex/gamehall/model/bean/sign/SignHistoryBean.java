/*
 * Holds one history record, with creation time, id, points, points type, task description, task
 * type and user id, exposed through public fields and plain getters and setters.
 */
package cn.telvebex.gamehall.model.bean.sign;

public final class SignHistoryBean {
    /**
     * Every numeric field is boxed, so a missing value stays null, and unboxing it, for example to
     * add up points, throws NullPointerException.
     */
    public Long createTime;
    public Long id;
    public Long points;
    public  Integer pointsType;
    public String taskDesc;
    public  Integer taskType;
    public Long userId;

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final Long getId() {
        return this.id;
    }

    public final Long getPoints() {
        return this.points;
    }

    public final Integer getPointsType() {
        return this.pointsType;
    }

    public final String getTaskDesc() {
        return this.taskDesc;
    }

    public final Integer getTaskType() {
        return this.taskType;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setPoints(Long points) {
        this.points = points;
    }

    public final void setPointsType(Integer pointsType) {
        this.pointsType = pointsType;
    }

    public final void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public final void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }
}

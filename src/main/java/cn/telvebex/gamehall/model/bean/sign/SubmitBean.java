/*
 * Wraps a response whose payload Data holds a single points value, kept as a String, so callers
 * must parse it before doing arithmetic.
 */
package cn.telvebex.gamehall.model.bean.sign;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

public final class SubmitBean extends BaseRspBean<SubmitBean.Data> {
    public static final class Data {
        public String points;

        public final String getPoints() {
            return this.points;
        }

        public final void setPoints(String points) {
            this.points = points;
        }
    }
}

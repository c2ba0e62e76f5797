/*
 * Holder for a single string field. The rate stays a String, so comparing it with a number needs a
 * parse by the caller.
 */
package cn.telvebex.gamehall.model.bean.entity;

/**
 * 画质切换结果：cur_rate 为当前码率（与画质的 peakBitRate 比较）
 */
public class CloudGameScreenClarityBean {
    public String cur_rate;
}

/*
 * protoData defaults to an empty string rather than null, so reading it before assignment never
 * gives null.
 */
package cn.telvebex.gamehall.model.bean;

/**
 * 串流开始上报的结果：protoData 为上报内容（base64），x86 游戏页面启动时带上
 */
public class ReportCloudGameBean {
    public String protoData = "";
}

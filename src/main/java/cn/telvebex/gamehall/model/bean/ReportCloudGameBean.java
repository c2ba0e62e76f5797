// SKELETON
package cn.telvebex.gamehall.model.bean;

public class ReportCloudGameBean {
}

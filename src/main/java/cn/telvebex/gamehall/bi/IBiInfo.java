package cn.telvebex.gamehall.bi;

/**
 * 一条可上报的打点记录
 */
public interface IBiInfo {
}

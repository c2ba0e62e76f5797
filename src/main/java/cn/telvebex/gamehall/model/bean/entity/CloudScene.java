/*
 * Holder for two strings. extraInfo is raw text, so its JSON is parsed by whoever reads the scene.
 */
package cn.telvebex.gamehall.model.bean.entity;

/**
 * 云游戏场景变化：sceneId（如 "play" 开始游戏、"cred" 画质切换结果），extraInfo 为场景附带的 JSON
 */
public class CloudScene {
    public String sceneId;
    public String extraInfo;
}

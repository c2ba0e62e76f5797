// SKELETON
package cn.telvebex.gamehall.model.bean.entity;

public class CloudScene {
}

// SKELETON
package cn.telvebex.gamehall.model;

public class ApplicationBackgroundOrForegroundEvent {
}

/*
 * Immutable event object: the flag is final and set only by the constructor, so a posted instance
 * cannot change.
 */
package cn.telvebex.gamehall.model;

/**
 * EventBus：应用整体进入后台（true）或回到前台（false）
 */
public class ApplicationBackgroundOrForegroundEvent {

    public final boolean isBackground;

    public ApplicationBackgroundOrForegroundEvent(boolean isBackground) {
        this.isBackground = isBackground;
    }
}

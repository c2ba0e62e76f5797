// SKELETON
package core.app.common.utils.timer;

public interface TimerCallback {
}

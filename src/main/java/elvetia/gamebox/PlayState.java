/*
 * Records the wall-clock time at construction and gives the milliseconds since then, a figure that
 * a system clock change shifts.
 */
package elvetia.gamebox;

/**
 * The time a play step began, for the durations the SDK reports.
 */
public class PlayState {
    public final long startTime = System.currentTimeMillis();

    public long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }
}

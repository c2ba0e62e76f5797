/*
 * A single-method callback, so it can be given as a lambda.
 */
package elvetia.gamebox;

/**
 * Told the seconds of play time left.
 */
public interface CountdownListener {
    void onCountdown(int seconds);
}

/*
 * Runs a Runnable on the Android main thread, directly when the caller is already on it and
 * otherwise by posting it to a shared main-looper Handler.
 */
package elvetia.gamebox;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换线程
 */
public class MainThreadRunner {

	// Handler used to execute code on the UI thread
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void runOnMainThread(Runnable runner) {
		if (Looper.myLooper() == mainHandler.getLooper()) {
			runner.run();
		} else {
			mainHandler.post(runner);
		}
	}
}

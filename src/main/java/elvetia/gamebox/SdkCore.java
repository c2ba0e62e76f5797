/*
 * Holds the application context in a shared instance. init must run before anything reads context;
 * it also obtains the RealTimeReporter singleton with that context and discards the result.
 */
package elvetia.gamebox;

import android.content.Context;

/**
 * The SDK core: keeps the application context and starts the event reporter.
 */
public class SdkCore {
    public static final SdkCore instance = new SdkCore();
    public Context context;

    /** What a game session of the SDK is. */
    public interface SdkListener {
    }

    public static SdkCore getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        RealTimeReporter.getInstance(this.context);
    }
}

/*
 * A Robolectric lifecycle plugin whose one hook runs before each test's application is set up. It
 * resets the paused loopers, empties the job maps of Glide's engine through reflection, and puts
 * back the default uncaught-exception handler it read when it was constructed. Nothing is kept
 * between calls except that handler.
 */
package com.elvevan.optimal;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Clears what earlier tests left in the JVM before Robolectric sets up the next test (Robolectric
 * calls this then; it is listed in META-INF/services). Robolectric resets Android's state after a
 * test, but the app's background work of that test may still be running, and some state lives
 * outside Android's classes:
 * <ul>
 * <li>tasks that such work posted to the main looper after the test ended: Robolectric would run
 * them while it sets up the next test, before that test has an application, and one that lays out
 * an old screen fails the new test. They are dropped, with the loopers set back as after a test.
 * <li>Glide's unfinished loads: a load that finishes after a test's last look at the main looper
 * hands its result to a looper that Robolectric then clears; its job never completes, and a later
 * test that asks for the same image joins that job and waits for good. The jobs are forgotten, so
 * a later request starts its own. Glide itself stays: a new one would be set up by whichever old
 * screen asks first, with that screen's stale application.
 * <li>the JVM's handler of uncaught exceptions, which the app's crash reporters (Bugly, bpoint's
 * CrashHandler) set to end the process: an exception in a thread left from an earlier test would
 * end the whole run. The handler the JVM had before any test is put back.
 * </ul>
 */
public class EarlierTestLeftovers implements TestEnvironmentLifecyclePlugin {
    /**
     * Read once, when Robolectric constructs the plugin. Every setup puts this same handler back,
     * whatever a crash reporter set in the meantime.
     */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onSetupApplicationState() {
        // With no main looper prepared there are no loopers to reset, so the reset is skipped
        // rather than run against nothing.
        if (Looper.getMainLooper() != null) {
            ShadowPausedLooper.resetLoopers();
        }
        forgetGlideJobs();
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /**
     * Reaches the static Glide instance, then its engine, then the engine's jobs holder, and
     * clears both maps the holder keeps by key. No Glide instance is created here.
     */
    static void forgetGlideJobs() {
        try {
            Object glide = field(Glide.class, "glide").get(null);
            // Glide has not been set up yet in this JVM, so no job can be pending.
            if (glide == null) {
                return;
            }
            // The holder's class is taken from the instance, so its field lookups do not depend on
            // naming that class.
            Object jobs = field(Engine.class, "jobs").get(field(Glide.class, "engine").get(glide));
            // Both maps are cleared, so neither a normal request nor a cache-only request can join
            // a job started by an earlier test.
            for (String byImage : new String[]{"jobs", "onlyCacheJobs"}) {
                ((Map<?, ?>) field(jobs.getClass(), byImage).get(jobs)).clear();
            }
        } catch (ReflectiveOperationException e) {
            // A missing field fails the setup loudly instead of leaving stale jobs in place.
            throw new IllegalStateException("Glide's engine is not laid out as in 4.8", e);
        }
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones;
     * setAccessible lets private fields be read.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

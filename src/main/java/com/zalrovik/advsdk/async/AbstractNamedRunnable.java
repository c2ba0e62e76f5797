/*
 * A base Runnable that runs its doWork body with the current thread temporarily renamed to the
 * runnable's name, logging any Throwable instead of letting it escape.
 */
package com.zalrovik.advsdk.async;

import com.zalrovik.advsdk.log.LogWriter;

public abstract class AbstractNamedRunnable implements Runnable {
    public abstract void doWork();

    public final String name;

    public AbstractNamedRunnable(String threadName) {
        this(threadName, false);
    }

    /**
     * With the flag set, the name gets "@" plus the creating thread's name, so "loader" created on
     * main becomes "loader@main".
     */
    public AbstractNamedRunnable(String threadName, boolean appendCurrentThreadName) {
        if (appendCurrentThreadName) {
            threadName += "@" + Thread.currentThread().getName();
        }
        this.name = threadName;
    }

    public final String renameThread(String threadName) {
        String previousName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        return previousName;
    }

    @Override
    public final void run() {
        String previousName = renameThread(this.name);
        try {
            doWork();
        } catch (Throwable e) {
            LogWriter.error("Implementable", "[" + name + "] implement failed: " + e, e);
        } finally {
            // Restoring the name in finally gives the thread back its old name even when doWork
            // throws.
            renameThread(previousName);
        }
    }

    @Override
    public String toString() {
        return "Implementable(" + name + ")";
    }
}

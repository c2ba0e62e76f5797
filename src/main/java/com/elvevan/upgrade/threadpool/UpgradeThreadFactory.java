/*
 * Names each new thread "UpgradeThread#" followed by a shared counter that starts at 1 and rises
 * by one per created thread.
 */
package com.elvevan.upgrade.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 升级线程工厂类.
 */
public final class UpgradeThreadFactory implements ThreadFactory {
    public AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpgradeThread#" + threadCounter.getAndIncrement());
    }
}

/*
 * Supplies one shared thread pool, built lazily from the public static defaults on the first
 * getInstance call. The static fields feed the getDefault methods, which feed the holder's
 * constructor call. Edits to those fields therefore take effect only before that first call.
 */
package com.elvevan.component.basecomponent.presenter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 共享的线程池单例
 */
public class TaskExecutor extends ThreadPoolExecutor {
    /**
     * CPU 核数加一，核心线程数至少为 3
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors() + 1;
    /**
     * Example: with 4 processors cpuCount is 5 and the core size is 5; with 1 processor cpuCount
     * is 2, so the floor of 3 applies.
     */
    public static int corePoolSize = Math.max(3, cpuCount);
    /**
     * Twice the core size, such as 10 for a core of 5. Threads beyond the core start only once the
     * queue already holds 128 tasks.
     */
    public static int maximumPoolSize = corePoolSize << 1;
    /**
     * Threads above the core size exit after one idle second.
     */
    public static long keepAliveTime = 1L;
    public static TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    public static BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>(128);
    /**
     * When all threads are busy and the queue is full, the oldest queued task is dropped and the
     * new one is retried.
     */
    public static RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.DiscardOldestPolicy();
    public static ThreadFactory threadFactory = new ClingThreadFactory();

    public TaskExecutor(int corePoolSize,
                         int maximumPoolSize,
                         long keepAliveTime,
                         TimeUnit unit,
                         BlockingQueue<Runnable> workQueue,
                         ThreadFactory threadFactory,
                         RejectedExecutionHandler rejectedHandler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, rejectedHandler);
    }

    public static int getDefaultCorePoolSize() {
        return corePoolSize;
    }

    public static int getDefaultMaximumPoolSize() {
        return maximumPoolSize;
    }

    public static long getDefaultKeepAliveTime() {
        return keepAliveTime;
    }

    public static TimeUnit getDefaultKeepAliveUnit() {
        return keepAliveUnit;
    }

    public static BlockingQueue getDefaultWorkQueue() {
        return workQueue;
    }

    public static ThreadFactory getDefaultThreadFactory() {
        return threadFactory;
    }

    public static RejectedExecutionHandler getDefaultRejectedHandler() {
        return rejectedHandler;
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        /**
         * Class loading on the first getInstance call creates this once, and the JVM guards that
         * step against races.
         */
        public static final TaskExecutor instance = new TaskExecutor(getDefaultCorePoolSize(), getDefaultMaximumPoolSize(), getDefaultKeepAliveTime(),
                getDefaultKeepAliveUnit(), getDefaultWorkQueue(), getDefaultThreadFactory(), getDefaultRejectedHandler());

        public static TaskExecutor getInstance() {
            return instance;
        }
    }
}

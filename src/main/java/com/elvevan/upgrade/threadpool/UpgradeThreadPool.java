/*
 * Provides one shared ThreadPoolExecutor built from static defaults. Core threads equal the CPU
 * count but never fewer than two, the maximum is double that, and extra threads idle for one
 * second before ending. A 128-slot queue drops its oldest waiting task when pool and queue are
 * full. The pool itself is created inside the holder class, so it exists only after the first
 * getInstance call.
 */
package com.elvevan.upgrade.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 升级线程池类.
 */
public class UpgradeThreadPool extends ThreadPoolExecutor {
    /**
     * These defaults are public and not final, so any value reassigned before the first
     * getInstance call is what the pool is built with.
     */
    public static int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * At least two core threads even on a single-CPU device; four CPUs give four core threads.
     */
    public static int corePoolSize = Math.max(2, cpuCount);

    /**
     * Shifting left by one doubles the core size, so four core threads allow up to eight threads
     * in total.
     */
    public static int maximumPoolSize = corePoolSize << 1;

    public static long keepAliveTime = 1L;

    public static TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    /**
     * Bounded at 128; ThreadPoolExecutor only starts threads beyond the core count once this queue
     * is full.
     */
    public static BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>(128);

    /**
     * When the queue is full and the pool is at its maximum, the oldest queued task is silently
     * dropped and the new one is retried.
     */
    public static RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.DiscardOldestPolicy();

    public static ThreadFactory threadFactory = new UpgradeThreadFactory();

    public UpgradeThreadPool(
        int corePoolSize,
        int maximumPoolSize,
        long keepAliveTime,
        TimeUnit keepAliveUnit,
        BlockingQueue<Runnable> workQueue,
        ThreadFactory threadFactory,
        RejectedExecutionHandler rejectedHandler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, keepAliveUnit, workQueue, threadFactory, rejectedHandler);
    }

    public static int defaultCorePoolSize() {
        return corePoolSize;
    }

    public static int defaultMaximumPoolSize() {
        return maximumPoolSize;
    }

    public static long defaultKeepAliveTime() {
        return keepAliveTime;
    }

    public static TimeUnit defaultKeepAliveUnit() {
        return keepAliveUnit;
    }

    public static BlockingQueue defaultWorkQueue() {
        return workQueue;
    }

    public static ThreadFactory defaultThreadFactory() {
        return threadFactory;
    }

    public static RejectedExecutionHandler defaultRejectedHandler() {
        return rejectedHandler;
    }

    /**
     * 获取升级线程池单例.
     *
     * @return UpgradeThreadPool
     */
    public static UpgradeThreadPool getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Its static initializer runs once, thread-safely by JVM class-loading rules, on the first
     * getInstance call, which creates the single pool lazily.
     */
    private static class InstanceHolder {
        public static final UpgradeThreadPool instance = new UpgradeThreadPool(
            defaultCorePoolSize(),
            defaultMaximumPoolSize(),
            defaultKeepAliveTime(),
            defaultKeepAliveUnit(),
            defaultWorkQueue(),
            defaultThreadFactory(),
            defaultRejectedHandler());

        public static UpgradeThreadPool getInstance() {
            return instance;
        }
    }
}

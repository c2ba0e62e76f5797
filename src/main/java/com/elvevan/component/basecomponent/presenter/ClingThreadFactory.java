/*
 * Names each new thread ClingTask # followed by a counter starting at 1; the atomic counter gives
 * concurrent calls distinct numbers.
 */
package com.elvevan.component.basecomponent.presenter;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClingThreadFactory implements ThreadFactory {

    public final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ClingTask #" + threadNumber.getAndIncrement());
    }


}

/*
 * Runs a callback on the main thread after a delay: with or setTask stores the task, and run posts
 * it through one shared main-looper Handler. The task is captured when run is called, so replacing
 * it afterwards does not change posts already queued.
 */
package lib.app.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程延时执行一个任务：new TaskRunner().with(task).run(delayMs, arg)
 */
public class TaskRunner {

    public interface Task {
        void run(Object action);
    }

    /**
     * One Handler shared by every instance, bound to the main looper whatever thread creates the
     * class.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private Task task;

    public TaskRunner with(Task task) {
        this.task = task;
        return this;
    }

    public TaskRunner setTask(Task task) {
        return with(task);
    }

    /**
     * Posts the task to the main thread after delayMs; the task receives arg.
     */
    public void run(long delayMs, final Object arg) {
        final Task current = task;
        // Without a task nothing is posted, and arg is dropped.
        if (current == null) {
            return;
        }
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                current.run(arg);
            }
        }, delayMs);
    }

    public void execute(long delayMs, Object arg) {
        run(delayMs, arg);
    }
}

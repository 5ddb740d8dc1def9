// Stand-in for the start-up dispatcher library com.umin.start.dispatcher (not served here).
package com.umin.start.dispatcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs start-up tasks in the order added: tasks whose runOnMainThread() is true run on the main
 * thread (at once when start() is called there, else posted to it), the others on a small worker
 * pool. await() blocks until every task with needWait() has finished, or the timeout passes.
 */
public class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";
    private static final long WAIT_TIMEOUT_MS = 10_000L;
    private static final AtomicInteger THREAD_NO = new AtomicInteger();
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(
            Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors() - 1)),
            r -> {
                Thread t = new Thread(r, "TaskDispatcher-" + THREAD_NO.incrementAndGet());
                t.setDaemon(true);
                return t;
            });

    @SuppressLint("StaticFieldLeak")
    private static volatile Context sContext;

    private final List<Task> mTasks = new ArrayList<>();
    private CountDownLatch mWaitLatch = new CountDownLatch(0);

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        if (context != null) sContext = context.getApplicationContext();
    }

    /** The context given to init, or else the running application (null before it exists). */
    public static Context getContext() {
        Context context = sContext;
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                    sContext = context;
                }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                // not running inside an Android process
            }
        }
        return context;
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) mTasks.add(task);
        return this;
    }

    public void start() {
        List<Task> tasks = new ArrayList<>(mTasks);
        mTasks.clear();
        int waitCount = 0;
        for (Task task : tasks) {
            if (task.needWait()) waitCount++;
        }
        final CountDownLatch latch = new CountDownLatch(waitCount);
        mWaitLatch = latch;
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Handler main = onMain ? null : new Handler(Looper.getMainLooper());
        for (final Task task : tasks) {
            Runnable body = () -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.e(TAG, "task " + task.getClass().getName() + " failed", e);
                } finally {
                    if (task.needWait()) latch.countDown();
                }
            };
            if (!task.runOnMainThread()) {
                WORKERS.execute(body);
            } else if (onMain) {
                body.run();
            } else {
                main.post(body);
            }
        }
    }

    /** Waits, at most 10 s, for the tasks of the last start() whose needWait() is true. */
    public void await() {
        try {
            if (!mWaitLatch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "await timed out");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

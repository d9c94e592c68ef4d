/*
 * Lazily creates shared threading objects and reuses them: a background handler thread, a cached
 * thread pool and a main-thread handler, each built at most once under the class lock. The helper
 * methods route work onto these, running a task at once when the caller is already on the main
 * thread and otherwise posting or submitting it.
 */
package app.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    public static Handler workHandler;
    public static ExecutorService executor;
    public static Handler mainHandler;

    public static Handler getWorkHandler() {
        if (workHandler == null) {
            synchronized (ThreadUtils.class) {
                if (workHandler == null) {
                    HandlerThread thread = new HandlerThread("DouYinOpenSDK");
                    thread.start();
                    // getLooper blocks until the started thread has prepared its looper, so the
                    // handler is bound to that thread.
                    workHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workHandler;
    }

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ThreadUtils.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void runOnMain(Runnable run) {
        if (run == null) return;
        // On the main thread the task finishes before runOnMain returns. From any other thread it
        // runs later, after messages posted earlier.
        if (isMainThread()) {
            run.run();
        } else {
            getMainHandler().post(run);
        }
    }

    /**
     * Tasks posted here run one at a time on the single background thread, in order of their due
     * time.
     */
    public static void postDelayed3(long delayMillis, Runnable run) {
        getWorkHandler().postDelayed(run, delayMillis);
    }

    public static void execute(Runnable runnable) {
        ExecutorService executor = getExecutor();
        if (executor != null) {
            executor.submit(runnable);
        }
    }
}

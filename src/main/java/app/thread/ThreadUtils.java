/*
 * Runs work on a shared cached thread pool or on the Android main thread, immediately or after a
 * delay. Delayed pool work passes through one shared Timer whose task only hands the runnable to
 * the pool; main-thread work goes through MainThreadExecutor, which wraps a Handler on the main
 * Looper.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类描述:线程池工具
 * 用来提供线程回调
 */
public class ThreadUtils {

    //在子线程中执行任务的线程池
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool();
    //用于延时向线程池提交任务的定时器
    public static final Timer timer = new Timer();
    //在主线程执行的线程池利用handler对象向主线程post一些操作
    public static final Executor mainExecutor = new MainThreadExecutor();

    /**
     * 让任务在线程池的子线程执行
     */
    public static void runOnPool(@NonNull Runnable runnable) {
        cachedPool.execute(runnable);
    }

    /**
     * 让任务延时启动在线程池的子线程执行
     */
    public static void runDelayedOnPool(final Runnable runnable, long delayMillis) {
        // The timer thread only submits the runnable, so a slow task does not hold up other
        // delayed submissions.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                cachedPool.execute(runnable);
            }
        }, delayMillis);
    }

    /**
     * 让任务在主线程执行（子线程也可调用）
     */
    public static void runOnMainThread(@NonNull Runnable runnable) {
        mainExecutor.execute(runnable);
    }

    /**
     * 让任务延时在主线程执行
     */
    public static void runDelayedOnMainThread(final Runnable runnable, final long delayMillis) {
        // mainExecutor is created as MainThreadExecutor, so this branch is always taken.
        if (mainExecutor instanceof MainThreadExecutor) {
            ((MainThreadExecutor) mainExecutor).postDelayed(runnable, delayMillis);
        }
    }


    /**
     * 主线程回调消息
     */
    public static class MainThreadExecutor implements Executor {
        //绑定主线程Looper的Handler 不管在什么线程调用都会回调到主线程
        public Handler handler = new Handler(Looper.getMainLooper());

        /**
         * 执行主线程消息回调
         */
        @Override
        public void execute(@NonNull Runnable runnable) {
            // On the main thread the runnable runs before execute returns; from any other thread
            // it is queued and runs later.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                //如果当前线程是主线程立即执行回调
                runnable.run();
            } else {
                //如果不是主线程在主线程执行回调并且会有时间差
                handler.post(runnable);
            }
        }

        /**
         * 在主线程延迟执行消息回调
         */
        public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
            // A negative delay is treated as zero, posting the runnable without delay.
            if (delayMillis < 0) {
                delayMillis = 0;
            }

            if (handler != null) {
                handler.postDelayed(runnable, delayMillis);
            }
        }
    }


}

/*
 * Executor that posts each command to a MainHandler built on the main Looper, instead of running
 * the command on the calling thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.handler.MainHandler;

public final class MainThreadExecutor implements Executor {
    public final Handler handler = new MainHandler(Looper.getMainLooper());

    @Override final public void execute(@NonNull Runnable command) {
        handler.post(command);
    }
}

/*
 * A Handler that stores the main thread's Looper in a field, independent of the looper it
 * dispatches messages on.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {

    public final Looper mainLooper;

    public MainHandler() {
        mainLooper = Looper.getMainLooper();
    }

    public MainHandler(Looper looper) {
        super(looper);
        mainLooper = Looper.getMainLooper();
    }
}

/*
 * Treats a click as too fast when less than 500 ms have passed since the last accepted click.
 */
package app.media.check;

public class ClickThrottle {
    public static long lastClickTime = 0;
    public static final int INTERVAL_MS = 500;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < INTERVAL_MS) {
            return true;
        }
        // Only accepted clicks move the window, so a run of rapid taps stays blocked.
        lastClickTime = currentTime;
        return false;
    }
}

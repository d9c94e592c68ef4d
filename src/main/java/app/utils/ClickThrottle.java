package app.utils;

import android.view.View;

import java.util.WeakHashMap;

public class ClickThrottle {

    /**
     * Weak keys let discarded views be garbage collected without removing them here.
     */
    public static final WeakHashMap<View, Long> lastClickTimes = new WeakHashMap<>();

    public static final int CLICK_INTERVAL_MS = 1200;

    public static void clear() {
        lastClickTimes.clear();
    }

    public static boolean isFastClick(View view){
        return isFastClick(view,CLICK_INTERVAL_MS);
    }

    // A click counts as fast when it follows the last accepted click within the interval;
    // only accepted clicks update the stored time.
    public static boolean isFastClick(View view, long intervalMs) {
        if (view == null) return false;

        Long lastTime = lastClickTimes.get(view);
        // nanoTime is monotonic, so wall-clock changes cannot affect the throttle. It is converted
        // to milliseconds here.
        long currentTime = System.nanoTime() / 1000000;

        // The first click on a view is never fast. It only records the time.
        if (lastTime == null) {
            lastClickTimes.put(view, currentTime);
            return false;
        }

        // A gap of exactly intervalMs still counts as fast.
        boolean isFast = (currentTime - lastTime) <= intervalMs;
        if (!isFast) {
            lastClickTimes.put(view, currentTime);
        }
        return isFast;
    }
}

package app.media.check;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Keeps the status bar icons readable: dark icons on a light bar colour, light icons on a dark one.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void applyStatusBar(Activity activity) {
        int color = activity.getWindow().getStatusBarColor();
        boolean light = Color.alpha(color) < 128
                || (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 160;
        setLightMode(activity, light);
    }

    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

package ui;

import android.widget.Toast;
import app.media.check.AppUtils;

/**
 * A short toast in the application's context.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String message) {
        Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}

package common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import app.media.check.ClipboardUtil;
import java.io.File;

/**
 * The feedback form's small actions: copy a contact number, open a QQ chat, delete a temporary file.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean copyToClipboard(Context context, String text) {
        return ClipboardUtil.copyToClipboard(context, text);
    }

    /** False when no app opens a QQ chat with that number. */
    public static boolean openQq(Context context, String qq) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat")), 0) != null;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void deleteFile(String path) {
        if (path != null) new File(path).delete();
    }
}

/*
 * Copies text to the system clipboard, optionally showing a toast, and reads the clipboard's text
 * back with a caller-supplied default. Both directions catch clipboard exceptions and report
 * failure through their return values instead of throwing.
 */
package app.media.check;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import ui.ToastUtil;

public class ClipboardUtil {

    public static void copyText(Context context, CharSequence charSequence) {
        copyWithMessage(context, charSequence, "已复制");
    }

    /**
     * The toast appears only when the copy succeeded, so empty text or a null context shows
     * nothing.
     */
    public static void copyWithMessage(Context context, CharSequence charSequence, String message) {
        boolean b = copyToClipboard(context, charSequence);
        if (b) {
            ToastUtil.show(message);
        }
    }

    /**
     * Returns false without touching the clipboard for a null context or empty text, and also when
     * the clipboard service is missing or throws.
     */
    public static boolean copyToClipboard(Context context, CharSequence charSequence) {
        boolean success = false;
        if (context != null && !TextUtils.isEmpty(charSequence)) {
            try {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    // A null label is passed, so the clip carries only the text.
                    ClipData clipData = ClipData.newPlainText(null, charSequence);
                    cm.setPrimaryClip(clipData);
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }


    /**
     * Returns the default for a null context, a missing service, an empty clip or an exception.
     */
    public static CharSequence pasteText(Context context, CharSequence defaultContent) {
        if (context == null) {
            return defaultContent;
        }

        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData clipData = cm.getPrimaryClip();
                if (clipData != null) {
                    if (clipData.getItemCount() > 0) {
                        // Takes the text of the last item in the clip. This replaces the default
                        // even when that item holds no text.
                        defaultContent = clipData.getItemAt(clipData.getItemCount() - 1).getText();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultContent;
    }

}

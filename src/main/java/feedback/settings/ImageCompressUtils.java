/*
 * Shrinks a picture from a path or a content uri into a JPEG in the cache directory. Each entry
 * decodes only the bounds first and picks a power-of-two sample size from them. It then decodes
 * the picture at that size and hands the bitmap to write.
 */
package feedback.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A picture scaled down to fit the given size and written as a JPEG in the cache; null when it cannot be read.
 */
public final class ImageCompressUtils {
    private ImageCompressUtils() {
    }

    public static File compressFile(Context context, String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An unreadable path makes decodeFile return null, which write turns into a null result.
        options.inSampleSize = sample(bounds, width, height);
        return write(context, BitmapFactory.decodeFile(path, options));
    }

    public static File compressUri(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The stream is opened twice, since the bounds pass consumes the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample(bounds, width, height);
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return write(context, BitmapFactory.decodeStream(in, null, options));
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static int sample(BitmapFactory.Options bounds, int width, int height) {
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2;
        return sample;
    }

    private static File write(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = new File(context.getCacheDir(), "feedback_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            // The bitmap is recycled whether or not the write succeeded, so no caller gets it
            // back.
            bitmap.recycle();
        }
    }
}

/*
 * Copies one stream into another with a byte count, reads a whole stream into bytes or a UTF-8
 * string, and writes text to a file. readBytes builds on copyStream, which in turn builds on
 * copyStreamLong. None of the stream helpers closes the streams passed in.
 */
package app.utils;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public static int copyStream(InputStream in, OutputStream out) throws IOException {
        long totalLen = copyStreamLong(in, out);
        // A count above Integer.MAX_VALUE cannot fit in an int, so -1 signals overflow, although
        // all the bytes have already been written to out.
        if (totalLen > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) totalLen;
    }

    public static long copyStreamLong(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long totalLen = 0;
        while (true) {
            int len = in.read(buffer);
            // Stops at end of stream, when read returns -1.
            if (len <= 0) {
                break;
            }
            out.write(buffer, 0, len);
            totalLen += len;
        }
        return totalLen;
    }

    public static String readString(InputStream in) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (true) {
                int length = in.read(buf);
                if (length == -1) {
                    break;
                }
                baos.write(buf, 0, length);
            }
            return baos.toString("UTF-8");
        } catch (Exception e) {
            // Any read or decoding failure is swallowed and reported as an empty string, which
            // cannot be told apart from an empty stream.
            return "";
        }
    }

    public static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baOut = new ByteArrayOutputStream();
        copyStream(is, baOut);
        return baOut.toByteArray();
    }

    // The charset argument is not used; the file is written with the default encoding.
    public static boolean writeStringToFile(String path, String text, String charset) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File shortcutFile = new File(path);
        if (!shortcutFile.exists()) {
            shortcutFile.createNewFile();
        }
        // FileWriter truncates an existing file, so the text replaces any earlier content. Closing
        // in finally releases the file even when the write fails.
        BufferedWriter bw = new BufferedWriter(new FileWriter(shortcutFile));
        try {
            bw.write(text);
            bw.flush();
        } finally {
            bw.close();
        }
        return true;
    }
}

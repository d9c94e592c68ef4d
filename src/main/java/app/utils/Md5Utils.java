/*
 * Computes MD5 digests of strings or byte arrays as 32-character lower-case hex, returning null
 * instead of throwing.
 */
package app.utils;

import java.security.MessageDigest;

public class Md5Utils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String text) {
        String result = null;

        try {
            // The string is encoded with the platform default charset. A null text throws here and
            // is caught, leaving the result null.
            result = md5(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // Lower-case hex MD5 digest, or null on failure.
    public static String md5(byte[] data) {
        String result = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] d = messageDigest.digest();
            char[] dst = new char[32];
            int index = 0;

            for(int i = 0; i < 16; ++i) {
                byte b = d[i];
                // The byte is promoted to a signed int, but masking with 15 after the shift keeps
                // only the high nibble. For example, byte -1 gives 15 for both digits, so "ff".
                dst[index++] = HEX_DIGITS[b >>> 4 & 15];
                dst[index++] = HEX_DIGITS[b & 15];
            }

            result = new String(dst);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}

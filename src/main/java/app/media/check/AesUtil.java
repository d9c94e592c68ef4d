/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, carrying ciphertext as Base64
 * text. The Base64 methods convert between strings and UTF-8 bytes and call encrypt or decrypt.
 * Those two build a 16-byte key and IV from the given strings through buildKey and buildIv. The
 * WithDefaults methods read the shared, mutable DEFAULT_KEY and DEFAULT_IV, so setDefaultKeys has
 * to run before them for its values to apply. Failures are printed and come back as null from the
 * byte methods and as an empty string from the string methods.
 */
package app.media.check;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes 加密工具类
 */
public class AesUtil {

    public static final String ALGORITHM = "AES";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Shared mutable defaults, read on each WithDefaults call and replaced only through
     * setDefaultKeys.
     */
    public static String DEFAULT_KEY = "YOUR_AES_KEY";
    public static String DEFAULT_IV = "YOUR_AES_IV";


    public static String decryptWithDefaults(String input) {
        return decryptBase64(input, DEFAULT_KEY, DEFAULT_IV);
    }

    /**
     * Returns null for null data, an empty key or an empty IV, and also when the cipher rejects
     * the input, for example on a bad padding or a length that is not a multiple of 16.
     */
    public static byte[] decrypt(byte[] data, String key, String iv) {
        if (data == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }
        byte[] result = null;
        try {
            SecretKeySpec skeyspec = buildKey(key);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeyspec, buildIv(iv));
            result = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty input gives an empty string. Malformed Base64 leaves dataBytes null, so decrypt
     * returns null and the result is also an empty string.
     */
    public static String decryptBase64(String data, String key, String iv) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] dataBytes = null;
        try {
            dataBytes = Base64.decode(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] mapData = decrypt(dataBytes, key, iv);
        if (mapData == null) {
            return "";
        }

        String mapString = "";
        try {
            mapString = new String(mapData, CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mapString;
    }

    public static String encryptWithDefaults(String input) {
        return encryptBase64(input, DEFAULT_KEY, DEFAULT_IV);
    }

    public static byte[] encrypt(byte[] data, String key, String iv) {
        if (data == null ||TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }
        byte[] result = null;
        try {
            SecretKeySpec skeyspec = buildKey(key);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec, buildIv(iv));
            result = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty input gives an empty string, and any exception while encrypting or encoding also
     * leaves the result as an empty string.
     */
    public static String encryptBase64(String input, String key, String iv) {

        if (TextUtils.isEmpty(input)){
            return "";
        }

        String result = "";
        try {
            byte[] bytes = encrypt(input.getBytes(CHARSET), key, iv);
            // Base64.DEFAULT wraps the output with line breaks, and decryptBase64 accepts them
            // because the decoder skips whitespace.
            result = new String(Base64.encode(bytes, Base64.DEFAULT), CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads two characters per byte and drops a trailing odd character, so "0aFf" becomes {0x0a,
     * (byte) 0xff}. Input shorter than two characters, or any pair that is not valid hex, gives an
     * empty array.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() < 2) {
            return new byte[0];
        }
        hex = hex.toLowerCase();
        int len = hex.length() / 2;
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            String subHex = hex.substring(i * 2, i * 2 + 2);
            try {
                int value = Integer.parseInt(subHex, 16);
                b[i] = (byte) (value & 0xff);
            } catch (Exception e) {
                // 解析失败, 返回空字符数组
                return new byte[0];
            }
        }
        return b;
    }

    /**
     * Writes two uppercase hex digits per byte. For example, byte 10 gives "a", which is padded to
     * "0A", and byte -1 is masked to 255 and gives "FF".
     */
    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder hs;
        hs = new StringBuilder(data.length * 2);
        String stmp;
        for (byte aData : data) {
            stmp = Integer.toHexString(aData & 0XFF);
            if (stmp.length() == 1) {
                hs.append('0');
            }
            hs.append(stmp);
        }
        return hs.toString().toUpperCase();
    }

    /**
     * Pads the key with '0' characters or cuts it to 16 characters, so "abc" becomes
     * "abc0000000000000" and AES-128 is used. The result is 16 bytes only when all 16 characters
     * are ASCII, since UTF-8 encodes other characters in more than one byte.
     */
    public static SecretKeySpec buildKey(String key) {
        if (key == null) {
            key = "";
        }
        StringBuilder buffer = new StringBuilder(16);
        buffer.append(key);
        while (buffer.length() < 16) {
            buffer.append("0");
        }
        if (buffer.length() > 16) {
            buffer.setLength(16);
        }
        byte[] aesKeyBytes = null;
        try {
            aesKeyBytes = buffer.toString().getBytes(CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(aesKeyBytes, ALGORITHM);
    }

    /**
     * Uses the same pad-or-cut rule as buildKey, giving the 16-byte IV that CBC mode requires for
     * ASCII input.
     */
    public static IvParameterSpec buildIv(String key) {
        if (key == null) {
            key = "";
        }
        StringBuilder buffer = new StringBuilder(16);
        buffer.append(key);
        while (buffer.length() < 16) {
            buffer.append("0");
        }
        if (buffer.length() > 16) {
            buffer.setLength(16);
        }
        byte[] ivBytes = null;
        try {
            ivBytes = buffer.toString().getBytes(CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new IvParameterSpec(ivBytes);
    }

    /**
     * Changes the defaults for every later WithDefaults call. Null values make those calls return
     * null bytes or an empty string, because encrypt and decrypt reject empty keys.
     */
    public static void setDefaultKeys(String key, String iv) {
        DEFAULT_KEY = key;
        DEFAULT_IV = iv;
    }
}

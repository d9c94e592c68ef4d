package app.media.check;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.JvmStatic;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Encodes and decodes Base64 through android.util.Base64 with DEFAULT flags and never returns
 * null. Inputs above MAX_INPUT_LENGTH, which is 2M characters for decoding and 2M bytes for
 * encoding, are streamed in 3072-unit chunks. Smaller inputs are handled in one call. The static
 * methods delegate to one shared Codec instance. Any failure is printed and gives an empty array
 * or an empty string.
 */
public final class Base64Util {

    //2M
    public static final int MAX_INPUT_LENGTH = 1024 * 1024 * 2;

    /**
     * A single shared instance backs the static decodeBase64 and encodeBase64 wrappers.
     */
    public static final Codec codec = new Codec();

    public static final class Codec {

        /**
         * Null or empty input gives a zero-length array rather than null.
         */
        @JvmStatic
        @NotNull
        public final byte[] decodeBase64(@Nullable String input) {
            byte[] bytes = new byte[0];
            if (input == null || input.length() == 0) {
                return bytes;
            }
            //如果data长度大于2M, 则分开解码
            if (input.length() > MAX_INPUT_LENGTH) {
                ByteArrayOutputStream os = null;
                ByteArrayInputStream is = null;
                byte[] temp;
                try {
                    Charset charset = StandardCharsets.UTF_8;
                    // Base64.DEFAULT output carries a newline every 76 characters, so stripping
                    // whitespace first keeps line breaks from shifting chunk boundaries.
                    byte[] inputBytes = input.replaceAll("\\s", "").getBytes(charset);
                    is = new ByteArrayInputStream(inputBytes);
                    os = new ByteArrayOutputStream();
                    // Inputs over MAX_INPUT_LENGTH chars are decoded 3072 bytes at a time. 3072 is
                    // a multiple of 4 and whitespace is stripped first, so each chunk holds whole
                    // 4-char groups.
                    byte[] tempBytes = new byte[1024 * 3];
                    int len;
                    // Every full 3072-character chunk decodes to exactly 2304 bytes (3072 / 4 *
                    // 3). Only the final, shorter chunk can carry '=' padding.
                    while ((len = is.read(tempBytes)) != -1) {
                        temp = Base64.decode(tempBytes, 0, len, Base64.DEFAULT);
                        if (temp != null) os.write(temp, 0, temp.length);
                    }
                    os.flush();
                    temp = os.toByteArray();
                    // The result is assigned only after all chunks succeed, so an exception in any
                    // chunk returns an empty array instead of partial output.
                    bytes = temp;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return bytes;
            }
            try {
                // Malformed input throws here, and the caller gets the empty array.
                byte[] decode = Base64.decode(input, Base64.DEFAULT);
                bytes = decode;
                return bytes;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return bytes;
        }

        /**
         * Null or empty input gives an empty string.
         */
        @JvmStatic
        @NotNull
        public final String encodeBase64(@Nullable byte[] bytes) {
            String base64 = "";
            if (bytes == null || bytes.length == 0) {
                return base64;
            }
            //如果data长度大于2M, 则分开编码
            if (bytes.length > MAX_INPUT_LENGTH) {
                ByteArrayOutputStream os = null;
                ByteArrayInputStream is = null;
                try {
                    is = new ByteArrayInputStream(bytes);
                    os = new ByteArrayOutputStream();
                    byte[] tempBytes = new byte[1024 * 3];
                    int len;
                    while ((len = is.read(tempBytes)) != -1) {
                        // 3072 is a multiple of 3, so each full chunk encodes to 4096 characters
                        // with no '=' padding, and the chunks join into valid Base64. Each chunk
                        // also gets DEFAULT line breaks, so line lengths differ from single-call
                        // output, which decoders that skip whitespace accept.
                        byte[] temp = Base64.encode(tempBytes, 0, len, Base64.DEFAULT);
                        if (temp != null) os.write(temp, 0, temp.length);
                    }
                    os.flush();
                    byte[] temp = os.toByteArray();
                    // Base64 output is pure ASCII, so US_ASCII decodes it one byte per character.
                    base64 = new String(temp, StandardCharsets.US_ASCII);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return base64;
            }
            try {
                String encodeToString = Base64.encodeToString(bytes, Base64.DEFAULT);
                return encodeToString;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return base64;
        }


        public Codec() {
        }
    }

    @JvmStatic
    public static final
    @NotNull
    byte[] decodeBase64(@Nullable String string) {
        return codec.decodeBase64(string);
    }

    @JvmStatic
    public static final
    @NotNull
    String encodeBase64(@Nullable byte[] byteArray) {
        return codec.encodeBase64(byteArray);
    }

}

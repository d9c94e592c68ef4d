/*
 * Builds an escaped string from the values a(i) returns for each index of an e. Quote, apostrophe
 * and backslash each get a leading backslash. Values 7 to 13 get their letter escapes. Other
 * values below 32 or above 126 become a backslash and three octal digits, and every remaining
 * value is appended as its character.
 */
package app.update.proto;

import com.xingin.xhssharesdk.a.e;

public final class TextEscaper {
    public static String escapeBytes(e input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            int b = input.a(i);
            if (b == 34) {
                builder.append("\\\"");
            } else if (b == 39) {
                builder.append("\\'");
            } else if (b != 92) {
                switch (b) {
                    case 7:
                        builder.append("\\a");
                        continue;
                    case 8:
                        builder.append("\\b");
                        continue;
                    case 9:
                        builder.append("\\t");
                        continue;
                    case 10:
                        builder.append("\\n");
                        continue;
                    case 11:
                        builder.append("\\v");
                        continue;
                    case 12:
                        builder.append("\\f");
                        continue;
                    case 13:
                        builder.append("\\r");
                        continue;
                    default:
                        // Non-printable bytes become a three-digit octal escape
                        if (b < 32 || b > 126) {
                            builder.append('\\');
                            // Example: 200 gives the digits 3, 1 and 0, so "\310". The masks make
                            // -56 give the same digits, so signed and unsigned input agree.
                            builder.append((char) (((b >>> 6) & 3) + 48));
                            builder.append((char) (((b >>> 3) & 7) + 48));
                            // b is rewritten to the last octal digit so the shared append below
                            // emits it. A printable b skips this block and is appended as is.
                            b = (b & 7) + 48;
                        }
                        builder.append((char) b);
                        continue;
                }
            } else {
                builder.append("\\\\");
            }
        }
        return builder.toString();
    }
}

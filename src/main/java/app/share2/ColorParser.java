/*
 * Turns a color string into an Integer color through Color.parseColor. Null, blank or unparseable
 * input gives null instead of throwing, and parseColor just delegates to parseColorOrNull.
 */
package app.share2;

import android.graphics.Color;

import kotlin.text.StringsKt;

public final class ColorParser {

    public static final Integer parseColor(String in) {
        return parseColorOrNull(in);
    }

    public static final Integer parseColorOrNull(String in) {
        if (in == null || StringsKt.isBlank(in))
            return null;
        try {
            return Color.parseColor(in);
        } catch (Throwable ignored) {
        }
        return null;
    }
}

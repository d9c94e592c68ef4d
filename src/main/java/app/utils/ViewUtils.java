/*
 * Holds small view and configuration helpers: guarded visibility changes, removal of duplicates
 * from string arrays, and channel checks against the fixed name that getChannel returns.
 */
package app.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ViewUtils {
    public static String getChannel() {
        return "chinaexternal";
    }

    public static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
    }

    public static void setVisibilitySafely(View view, int visibility) {
        // Does nothing for a null view, an unchanged value, or any int other than the three
        // visibility constants.
        if (view == null || view.getVisibility() == visibility || !isValidVisibility(visibility)) return;
        view.setVisibility(visibility);
    }

    // Removes duplicate entries; the order of the result is not preserved.
    public static String[] distinct(String[] source) {
        try {
            // Null or empty input is returned as it is; otherwise {"a","b","a"} becomes a new
            // two-element array.
            if (source != null && source.length > 0) {
                List<String> list = new ArrayList<>(Arrays.asList(source));
                HashSet<String> aHashSet = new HashSet<>(list);
                source = aHashSet.toArray(new String[0]);
            } else return source;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return source;
    }

    /**
     * Because getChannel is fixed, this returns false and isExternalChannel returns true.
     */
    public static boolean isInternalChannel() {
        if (TextUtils.equals(getChannel(), "chinainternal")) {
            return true;
        }
        return false;
    }

    public static boolean isExternalChannel() {
        if (TextUtils.equals(getChannel(), "chinaexternal")) {
            return true;
        }
        return false;
    }
}

/*
 * Holds an app version as four non-negative integer parts: major, minor, patch and build. It can
 * parse one from dotted text or build one from numbers, and it orders, compares and prints
 * versions. Both parse and of go through create, which returns null instead of throwing when any
 * part is negative. Comparison goes through the parts from major to build, and the first part that
 * differs decides the order. Instances cannot change after construction, so they work as keys in
 * hashed collections.
 */
package app.auth.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class AppVersion implements Comparable<AppVersion>{
    public final int major;
    public final int minor;
    public final int patch;
    public final int build;
    /**
     * Throws IllegalArgumentException with no message; create catches it and returns null.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static int compare(@NonNull AppVersion left, @NonNull AppVersion right) {
        int result;
        result = Integer.compare(left.major, right.major);
        if (result != 0) {
            return result;
        }
        result = Integer.compare(left.minor, right.minor);
        if (result != 0) {
            return result;
        }
        result = Integer.compare(left.patch, right.patch);
        if (result != 0) {
            return result;
        }
        result = Integer.compare(left.build, right.build);
        if (result != 0) {
            return result;
        }
        return 0;
    }

    /**
     * Patch and build default to 0, so of(4, 5) prints as "4.5.0".
     */
    public static AppVersion of(int major, int minor) {
        return create(major, minor, 0, 0);
    }

    /**
     * Returns null for null or empty text and for text with no dot. Non-numeric parts become 0, so
     * "a.5" gives 0.5.0.
     */
    public static AppVersion parse(String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }

        // String.split drops trailing empty pieces, so "1.2." yields two parts; "1..3" keeps an
        // empty middle part, which becomes 0.
        String[] parts = version.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        int major = parseIntOrDefault(parts[0], 0);
        int minor = parseIntOrDefault(parts[1], 0);
        // Parts past the fourth are ignored: "1.2.3.4.5" gives 1.2.3.4.
        int patch = parts.length >= 3 ? parseIntOrDefault(parts[2], 0) : 0;
        int build = parts.length >= 4 ? parseIntOrDefault(parts[3], 0) : 0;
        return create(major, minor, patch, build);
    }

    /**
     * A negative part, for example from parsing "-1.2", makes checkArgument throw, and the catch
     * turns that into a null result.
     */
    public static AppVersion create(int major, int minor, int patch, int build) {
        try {
            checkArgument(major >= 0);
            checkArgument(minor >= 0);
            checkArgument(patch >= 0);
            checkArgument(build >= 0);
            return new AppVersion(major, minor, patch, build);
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Text that is not an integer or is out of int range, such as "1x" or "99999999999", prints a
     * stack trace and falls back to def.
     */
    public static int parseIntOrDefault(String text, int def) {
        if (TextUtils.isEmpty(text)) {
            return def;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * Does no range checks, unlike create, so negative parts are accepted here.
     */
    public AppVersion(int major, int minor, int patch, int build) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
    }


    @Override public int compareTo(AppVersion another) {
        return compare(this, another);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || !(o instanceof AppVersion)) {
            return false;
        }

        AppVersion that = (AppVersion) o;

        if (patch != that.patch) {
            return false;
        }
        if (build != that.build) {
            return false;
        }
        if (major != that.major) {
            return false;
        }
        if (minor != that.minor) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal versions always hash the same.
        int result = 31 + patch;
        result = 31 * result + build;
        result = 31 * result + major;
        result = 31 * result + minor;
        return result;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(major).append('.').append(minor).append('.').append(patch);
        if (build > 0) {
            sb.append('.').append(build);
        }
        return sb.toString();
    }
}

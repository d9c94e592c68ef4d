package app.media.check;

import java.util.Locale;

/**
 * Whether a path ends with one of the given extensions, in any letter case.
 */
public final class PathMatcher {
    private PathMatcher() {
    }

    public static boolean matchesAny(String path, String[] extensions) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) return true;
        }
        return false;
    }
}

// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its text checks.
package com.zendevan.library1.util;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

// Stand-in for the WLB statistics SDK (not served): the OAID, which only a phone maker's id service gives. This
// device has none, so there is no OAID.
package com.pelvivia.util;

public final class WlbOAIDUtils {
    public static String getOaid() {
        return null;
    }
}

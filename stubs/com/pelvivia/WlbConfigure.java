// Stand-in for the WLB statistics SDK (not served): SDK settings.
package com.pelvivia;

public final class WlbConfigure {
    public static volatile boolean debugEnable;

    public static void setDebugEnable(Boolean enable) {
        debugEnable = Boolean.TRUE.equals(enable);
    }
}

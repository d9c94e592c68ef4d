package app.billing;

import com.google.android.gms.internal.play_billing.o000O00_2;

/**
 * Holds one shared UnusedMarkerB, created once when this class initializes.
 */
public final class InstanceHolderA {
    public static final UnusedMarkerB instance;

    static {
        // Reads o000O00_2.OooO0Oo so that class is initialized first.
        int unused = o000O00_2.OooO0Oo;
        instance = new UnusedMarkerB();
    }

    public static UnusedMarkerB getInstance() {
        return instance;
    }
}

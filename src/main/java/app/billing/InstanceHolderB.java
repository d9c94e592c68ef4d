package app.billing;

import com.google.android.gms.internal.play_billing.o000O00_2;

/**
 * Holds one shared ListMerger, created once when this class initializes.
 */
public final class InstanceHolderB {
    public static final ListMerger instance;

    static {
        // Reads o000O00_2.OooO0Oo so that class is initialized first.
        int unused = o000O00_2.OooO0Oo;
        instance = new ListMerger();
    }

    public static ListMerger getInstance() {
        return instance;
    }
}

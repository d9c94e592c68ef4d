/*
 * Shared zzhm whose zza accepts a number exactly when EnumMapping.forNumber maps it to something
 * other than zero.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzhm;

public final class PresenceChecker implements zzhm {
    public static final zzhm instance = new PresenceChecker();

    @Override
    public final boolean zza(int i) {
        return EnumMapping.forNumber(i) != 0;
    }
}

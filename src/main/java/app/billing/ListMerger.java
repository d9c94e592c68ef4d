/*
 * Appends one zzig list onto another and returns the list that now holds both.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzig;

public final class ListMerger {
    public static final Object mergeLists(Object obj, Object obj2) {
        zzig result = (zzig) obj;
        zzig other = (zzig) obj2;
        if (!other.isEmpty()) {
            // When zze() is false, zzb() supplies the list to append into; an empty other returns
            // result untouched.
            if (!result.zze()) {
                result = result.zzb();
            }
            result.zzd(other);
        }
        return result;
    }
}

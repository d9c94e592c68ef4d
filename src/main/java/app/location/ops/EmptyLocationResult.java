/*
 * Empty concrete subclass of zzaw that adds no fields or behaviour.
 */
package app.location.ops;

import com.google.android.gms.location.zzaw;

public final class EmptyLocationResult extends zzaw {
}

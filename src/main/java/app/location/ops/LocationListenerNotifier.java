/*
 * Bridges incoming locations to a LocationListener kept in a ListenerHolder. zzd posts each
 * location through the holder as a LocationNotifier, and zzc clears the holder so that later posts
 * find no listener.
 */
package app.location.ops;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.zzbc;

public final class LocationListenerNotifier extends zzbc {

    public final ListenerHolder<LocationListener> holder;

    public LocationListenerNotifier(ListenerHolder<LocationListener> holder) {
        this.holder = holder;
    }

    /**
     * Both methods synchronize on this object, so a clear cannot interleave with a notification
     * that is being posted.
     */
    public final synchronized void zzc() {
        this.holder.clear();
    }

    @Override
    public final synchronized void zzd(Location location) {
        this.holder.notifyListener(new LocationNotifier(this, location));
    }
}

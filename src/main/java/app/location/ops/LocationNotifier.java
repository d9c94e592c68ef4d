/*
 * Delivers one fixed Location to each LocationListener it is dispatched to through a
 * ListenerHolder. notifyListener casts its argument, so passing anything other than a
 * LocationListener throws ClassCastException.
 */
package app.location.ops;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationNotifier implements ListenerHolder.Notifier {

    public final Location location;

    public LocationNotifier(LocationListenerNotifier notifier, Location location) {
        this.location = location;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationListener) listener).onLocationChanged(location);
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}

/*
 * Delivers one LocationAvailability update to a LocationCallback when ListenerHolder runs it.
 * LocationListenerStub creates one per availability event. The stub argument is not stored, and a
 * failed delivery does nothing.
 */
package app.location.ops;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;

import app.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
  public final LocationAvailability locationAvailability;

  public LocationAvailabilityNotifier(LocationListenerStub locationListenerStub,
      LocationAvailability availability) {
    this.locationAvailability = availability;
  }

  @Override
  public final void onNotifyListenerFailed() {}

  @Override
  public final void notifyListener(Object listener) {
    ((LocationCallback) listener).onLocationAvailability(locationAvailability);
  }
}

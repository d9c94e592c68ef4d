/*
 * Delivers one LocationResult to a LocationCallback when ListenerHolder runs it.
 * LocationListenerStub creates one per result. Only the result is stored, and a failed delivery is
 * ignored.
 */
package app.location.ops;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationResult;

import app.location.LocationCallback;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
  public final LocationResult result;

  public LocationResultNotifier(
      LocationListenerStub locationListenerStub, LocationResult result) {
    this.result = result;
  }

  @Override
  public final void onNotifyListenerFailed() {}

  @Override
  public final void notifyListener(Object listener) {
    ((LocationCallback) listener).onLocationResult(result);
  }
}

/*
 * Receives location results and availability changes through the zzaz overrides. It forwards each
 * one to the held LocationCallback by wrapping it in a notifier and posting it with
 * ListenerHolder.notifyListener. zzc clears the holder's listener under this object's lock.
 */
package app.location.ops;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzaz;

import app.location.LocationCallback;

public final class LocationListenerStub extends zzaz {
  public final ListenerHolder<LocationCallback> holder;

  public LocationListenerStub(ListenerHolder<LocationCallback> listenerHolder) {
    this.holder = listenerHolder;
  }

  @Override
  public final void zzd(LocationResult result) {
    this.holder.notifyListener(new LocationResultNotifier(this, result));
  }

  @Override
  public final void zze(LocationAvailability availability) {
    this.holder.notifyListener(new LocationAvailabilityNotifier(this, availability));
  }

  public final synchronized void zzc() {
    this.holder.clear();
  }
}

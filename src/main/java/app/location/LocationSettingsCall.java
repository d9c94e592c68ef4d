/*
 * Remote call that carries a LocationSettingsRequest. When run against a connected
 * LocationClientImpl, it asks the client to check location settings, and the outcome reaches the
 * caller's task source through a LocationSettingsResultHolder.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationSettingsRequest;

import app.location.ops.LocationClientImpl;

import app.tasks.o0oO0Ooo_2;

public final class LocationSettingsCall implements RemoteCall {
   public final LocationSettingsRequest settingsRequest;

   public LocationSettingsCall(LocationSettingsRequest request) {
      this.settingsRequest = request;
   }

   @Override
   public final void accept(Object client, Object source) throws RemoteException {
      LocationSettingsRequest request = this.settingsRequest;
      LocationClientImpl locationClient = (LocationClientImpl)client;
      o0oO0Ooo_2 taskSource = (o0oO0Ooo_2)source;
      // The third argument is passed as null; the result holder is what settles the task.
      locationClient.checkLocationSettings(request, new LocationSettingsResultHolder(taskSource), null);
   }
}

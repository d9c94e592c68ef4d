/*
 * Geofencing operation that carries a zzbq removal request built by GeofencingApiImpl. doExecute
 * passes the request to the location client together with this operation, which receives the
 * resulting Status.
 */
package app.location.ops;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.zzbq;

public final class RemoveGeofencesRequestOp extends GeofencingOperation {
  public final zzbq request;

  public RemoveGeofencesRequestOp(
      GeofencingApiImpl geofencingApiImpl, GoogleApiClient googleApiClient, zzbq request) {
    super(googleApiClient);
    this.request = request;
  }

  @Override
  public final void doExecute(Api.AnyClient client) throws RemoteException {
    ((LocationClientImpl) client).removeGeofencingRequest(request, this);
  }
}

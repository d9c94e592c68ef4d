/*
 * Operation that GeofencingApiImpl queues to add geofences. It stores the request and the
 * PendingIntent to fire. doExecute passes both to the location client, together with this
 * operation, which then receives the resulting Status.
 */
package app.location.ops;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.GeofencingRequest;

public final class AddGeofencesOp extends GeofencingOperation {
  public final PendingIntent intent;
  public final GeofencingRequest request;

  public AddGeofencesOp(
      GeofencingApiImpl geofencingApiImpl,
      GoogleApiClient googleApiClient,
      GeofencingRequest request,
      PendingIntent intent) {
    super(googleApiClient);
    this.request = request;
    this.intent = intent;
  }

  @Override
  public final void doExecute(Api.AnyClient client) throws RemoteException {
    ((LocationClientImpl) client).addGeofences(request, intent, this);
  }
}

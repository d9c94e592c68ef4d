/*
 * Implements GeofencingApi by wrapping each add or remove call in an operation object and handing
 * it to GoogleApiClient.execute, which returns the PendingResult the caller waits on. Both remove
 * overloads first turn their argument into a zzbq through its factory methods and then share
 * executeRemoveRequest. The list-based add builds a GeofencingRequest first, so both add paths end
 * in the same AddGeofencesOp.
 */
package app.location.ops;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.zzbq;

import java.util.List;

public final class GeofencingApiImpl implements GeofencingApi {

  @Override
  public final PendingResult<Status> addGeofences(
      GoogleApiClient client, GeofencingRequest request, PendingIntent intent) {
    return client.execute(new AddGeofencesOp(this, client, request, intent));
  }

  @Override
  public final PendingResult<Status> removeGeofences(
      GoogleApiClient client, PendingIntent intent) {
    return executeRemoveRequest(client, zzbq.OooO0O0(intent));
  }

  @Override
  @Deprecated
  public final PendingResult<Status> addGeofences(
      GoogleApiClient client, List<Geofence> geofences, PendingIntent intent) {
    GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
    builder.addGeofences(geofences);
    // The deprecated list overload gives the caller no say over the initial trigger, which is
    // fixed to 5 here.
    builder.setInitialTrigger(5);
    GeofencingRequest request = builder.build();
    return client.execute(new AddGeofencesOp(this, client, request, intent));
  }

  @Override
  public final PendingResult<Status> removeGeofences(
      GoogleApiClient client, List<String> list) {
    return executeRemoveRequest(client, zzbq.OooO00o(list));
  }

  public final PendingResult<Status> executeRemoveRequest(
      GoogleApiClient client, zzbq request) {
    return client.execute(new RemoveGeofencesRequestOp(this, client, request));
  }
}

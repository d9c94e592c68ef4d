/*
 * Exposes location, activity, settings and geofencing operations on a connected client. Listener
 * and pending-intent location calls are handed to one LocationRequestManager built over the
 * inherited serviceProvider. Activity, settings and geofence calls instead check the connection
 * and their arguments, wrap any ResultHolder in a callback object, and call the zzam service
 * directly. The manager object also serves as a lock: listener registrations and disconnect both
 * hold it, so cleanup on disconnect cannot interleave with a new registration.
 */
package app.location.ops;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.internal.location.zzai;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.zzbq;

import java.util.List;

import app.location.LocationCallback;
import app.location.LocationFeatures;

public final class LocationClientImpl extends BaseLocationClient {

    /**
     * Holds the listener maps and the mock-mode flag for this client, and is the monitor that
     * orders listener registration against disconnect.
     */
    public final LocationRequestManager requestManager;

    public LocationClientImpl(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                              GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String apiKey, ClientSettings settings) {
        super(context, looper, connectionCallbacks, connectionFailedListener, apiKey, settings);
        // Runs after super(...) returns, so the manager is built from whatever serviceProvider the
        // base constructor stored.
        requestManager = new LocationRequestManager(context, serviceProvider);
    }

    @Override
    public final boolean usesClientTelemetry() {
        // Returns true, so the base client treats this client as using client telemetry.
        return true;
    }

    @Override
    public final void disconnect() {
        synchronized (requestManager) {
            // Cleanup needs a live service, so when the client is already disconnected the
            // listener maps are left as they are and only the base disconnect runs.
            if (isConnected()) {
                try {
                    requestManager.removeAllLocationUpdates();
                    // Sends a mock-mode change only if this client had turned mock mode on.
                    requestManager.resetMockMode();
                } catch (Exception e) {
                    Log.e("LocationClientImpl", "Client disconnected before listeners could be cleaned up", e);
                }
            }
            super.disconnect();
        }
    }

    public final void removeLocationCallback(ListenerHolder.ListenerKey<LocationCallback> listenerKey, zzai callback) throws RemoteException {
        requestManager.removeLocationCallback(listenerKey, callback);
    }

    public final Location getLastLocationForPackage(String packageName) throws RemoteException {
        // When the connected service lists the context feature, the lookup is scoped to
        // packageName. Otherwise it falls back to the call that takes no package, and packageName
        // has no effect.
        if (ArrayUtils.contains(getAvailableFeatures(), LocationFeatures.CONTEXT_FEATURE)) {
            return requestManager.getLastLocationForPackage(packageName);
        }
        return requestManager.getLastKnownLocation();
    }

    public final LocationAvailability getLocationAvailability() throws RemoteException {
        return requestManager.getLocationAvailability();
    }

    public final void requestLocationCallbackUpdates(zzba request, ListenerHolder<LocationCallback> listenerHolder, zzai callback) throws RemoteException {
        // Held so this registration cannot run while disconnect is removing listeners;
        // requestLocationUpdates below holds the same lock.
        synchronized (requestManager) {
            requestManager.requestLocationCallbackUpdates(request, listenerHolder, callback);
        }
    }

    public final void requestLocationUpdates(LocationRequest request, ListenerHolder<LocationListener> listenerHolder, zzai callback) throws RemoteException {
        synchronized (requestManager) {
            requestManager.requestLocationUpdates(request, listenerHolder, callback);
        }
    }

    public final void requestLocationUpdatesWithIntent(LocationRequest request, PendingIntent pendingIntent, zzai callback) throws RemoteException {
        // Takes no lock, because intent-based requests add nothing to the manager's maps.
        requestManager.requestLocationUpdatesWithIntent(request, pendingIntent, callback);
    }

    public final void requestInternalWithIntent(zzba internal, PendingIntent pendingIntent, zzai callback) throws RemoteException {
        requestManager.requestInternalWithIntent(internal, pendingIntent, callback);
    }

    public final void removeLocationListener(ListenerHolder.ListenerKey<LocationListener> listenerKey, zzai callback) throws RemoteException {
        requestManager.removeLocationListener(listenerKey, callback);
    }

    public final void removeLocationUpdates(PendingIntent pendingIntent, zzai callback) throws RemoteException {
        requestManager.removeLocationUpdates(pendingIntent, callback);
    }

    public final void setMockMode(boolean mockMode) throws RemoteException {
        requestManager.setMockMode(mockMode);
    }

    public final void setMockLocation(Location location) throws RemoteException {
        requestManager.setMockLocation(location);
    }

    public final void flushLocations(zzai callback) throws RemoteException {
        requestManager.flushLocations(callback);
    }

    public final void requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) throws RemoteException {
        checkConnected();
        Preconditions.checkNotNull(callbackIntent);
        // Zero passes; only a negative interval throws IllegalArgumentException. The literal true
        // below is passed on every call.
        Preconditions.checkArgument(detectionIntervalMillis >= 0, "detectionIntervalMillis must be >= 0");
        ((zzam) getService()).zzh(detectionIntervalMillis, true, callbackIntent);
    }

    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, BaseImplementation.ResultHolder<LocationSettingsResult> resultHolder, String tag) throws RemoteException {
        checkConnected();
        // Only a null request is rejected; its contents are not inspected here.
        Preconditions.checkArgument(locationSettingsRequest != null, "locationSettingsRequest can't be null nor empty.");
        Preconditions.checkArgument(resultHolder != null, "listener can't be null.");
        // The wrapper hands the service's LocationSettingsResult to resultHolder when the check
        // completes.
        SettingsResultCallback callback = new SettingsResultCallback(resultHolder);
        ((zzam) getService()).zzt(locationSettingsRequest, callback, null);
    }

    public final void requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent callbackIntent, BaseImplementation.ResultHolder<Status> resultHolder) throws RemoteException {
        checkConnected();
        Preconditions.checkNotNull(request, "activityTransitionRequest must be specified.");
        Preconditions.checkNotNull(callbackIntent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        // StatusCallback reports the service's Status back through resultHolder.
        StatusCallback callback = new StatusCallback(resultHolder);
        ((zzam) getService()).zzi(request, callbackIntent, callback);
    }

    public final void removeActivityUpdates(PendingIntent callbackIntent, BaseImplementation.ResultHolder<Status> resultHolder) throws RemoteException {
        checkConnected();
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        StatusCallback callback = new StatusCallback(resultHolder);
        ((zzam) getService()).zzj(callbackIntent, callback);
    }

    public final void removeActivityTransitionUpdates(PendingIntent callbackIntent, BaseImplementation.ResultHolder<Status> resultHolder) throws RemoteException {
        checkConnected();
        Preconditions.checkNotNull(callbackIntent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        StatusCallback callback = new StatusCallback(resultHolder);
        ((zzam) getService()).zzl(callbackIntent, callback);
    }

    /**
     * Unlike removeActivityUpdates, this takes no ResultHolder, so the caller gets no report of
     * the outcome.
     */
    public final void removeActivityUpdatesIntent(PendingIntent pendingIntent) throws RemoteException {
        checkConnected();
        Preconditions.checkNotNull(pendingIntent);
        ((zzam) getService()).zzk(pendingIntent);
    }

    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, BaseImplementation.ResultHolder<Status> resultHolder) throws RemoteException {
        // Each geofence call checks the connection first and then each argument, with a message
        // naming it, before touching the service.
        checkConnected();
        Preconditions.checkNotNull(geofencingRequest, "geofencingRequest can't be null.");
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        // The add result comes back through GeofenceStatusCallback, while the removals below use
        // PendingStatusCallback.
        GeofenceStatusCallback callback = new GeofenceStatusCallback(resultHolder);
        ((zzam) getService()).zzd(geofencingRequest, pendingIntent, callback);
    }

    public final void removeGeofencesByIntent(PendingIntent pendingIntent, BaseImplementation.ResultHolder<Status> resultHolder) throws RemoteException {
        checkConnected();
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        // This app's package name, taken from getContext(), is sent along with the intent.
        PendingStatusCallback callback = new PendingStatusCallback(resultHolder);
        ((zzam) getService()).zze(pendingIntent, callback, getContext().getPackageName());
    }

    public final void removeGeofencingRequest(zzbq removeGeofencingRequest, BaseImplementation.ResultHolder<Status> resultHolder) throws RemoteException {
        checkConnected();
        Preconditions.checkNotNull(removeGeofencingRequest, "removeGeofencingRequest can't be null.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        PendingStatusCallback callback = new PendingStatusCallback(resultHolder);
        ((zzam) getService()).zzg(removeGeofencingRequest, callback);
    }

    public final void removeGeofencesByIds(List<String> requestIds, BaseImplementation.ResultHolder<Status> resultHolder) throws RemoteException {
        checkConnected();
        // Rejects null and empty lists; for example, an empty list throws IllegalArgumentException
        // before any service call is made.
        Preconditions.checkArgument(requestIds != null && requestIds.size() > 0, "geofenceRequestIds can't be null nor empty.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        // The service takes a String[]; toArray with a zero-length array returns a new array sized
        // to the list.
        String[] ids = requestIds.toArray(new String[0]);
        PendingStatusCallback callback = new PendingStatusCallback(resultHolder);
        ((zzam) getService()).zzf(ids, callback, getContext().getPackageName());
    }
}

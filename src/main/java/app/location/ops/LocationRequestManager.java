/*
 * Tracks this client's location listeners and sends each location request or removal to the zzam
 * service. Most public methods first confirm through ensureConnected that the owning client is
 * connected, then call the service taken from serviceProvider. Registrations keyed by a
 * ListenerHolder key are kept in maps, so a later removal by key finds the same transport object
 * and unregisters it. removeAllLocationUpdates drains all three maps. mockMode records whether
 * this client enabled mock mode, so resetMockMode can undo it.
 */
package app.location.ops;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzai;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzbg;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import app.location.LocationCallback;

import java.util.HashMap;
import java.util.Map;

public final class LocationRequestManager {

    /**
     * Maps listener keys to their LocationListenerNotifier. Reusing the stored notifier for a
     * repeat key keeps one transport per listener, so a removal reaches the object the service was
     * given.
     */
    public final Map<ListenerHolder.ListenerKey<LocationListener>, LocationListenerNotifier> locationListenerMap = new HashMap<>();
    /**
     * Cleared in removeAllLocationUpdates, where each entry is first unregistered through zzu.
     */
    public final Map<ListenerHolder.ListenerKey, EmptyLocationResult> clientCallbackMap = new HashMap<>();
    /**
     * Maps LocationCallback keys to their LocationListenerStub transports; used the same way as
     * locationListenerMap.
     */
    public final Map<ListenerHolder.ListenerKey<LocationCallback>, LocationListenerStub> locationCallbackMap = new HashMap<>();

    public final Context context;
    public final zzbg<zzam> serviceProvider;

    /**
     * True after setMockMode(true) succeeds. It is set only after the service call returns, so a
     * failed call leaves it unchanged.
     */
    public boolean mockMode = false;

    public LocationRequestManager(Context context, zzbg<zzam> serviceProvider) {
        this.context = context;
        this.serviceProvider = serviceProvider;
    }

    public final void removeLocationCallback(ListenerHolder.ListenerKey<LocationCallback> listenerKey, zzai callback) throws RemoteException {
        // Casts serviceProvider to ClientServiceProvider; any other zzbg implementation fails here
        // with ClassCastException.
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);

        Preconditions.checkNotNull(listenerKey, "Invalid null listener key");

        synchronized (locationCallbackMap) {
            // Removing the entry first means a repeat removal with the same key finds nothing and
            // sends nothing to the service.
            LocationListenerStub transport = locationCallbackMap.remove(listenerKey);
            if (transport != null) {
                transport.zzc();
                ((ClientServiceProvider) serviceProvider).getService().zzo(zzbc.OooO0OO(transport, callback));
            }
        }
    }

    public final Location getLastLocationForPackage(String packageName) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);
        return ((ClientServiceProvider) serviceProvider).getService().zzn(packageName);
    }

    /**
     * Called by LocationClientImpl when the service lacks the context feature; it takes no
     * package.
     */
    @Deprecated
    public final Location getLastKnownLocation() throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);
        return ((ClientServiceProvider) serviceProvider).getService().zzm();
    }

    public final LocationAvailability getLocationAvailability() throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);
        // Queries availability for this context's own package name, not a caller-supplied one.
        return ((ClientServiceProvider) serviceProvider).getService().zzs(context.getPackageName());
    }

    public final void requestLocationUpdates(LocationRequest request, ListenerHolder<LocationListener> listenerHolder, zzai callback) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);

        // A holder without a key gets no notifier, and the method returns without contacting the
        // service.
        ListenerHolder.ListenerKey<LocationListener> listenerKey = listenerHolder.getListenerKey();
        LocationListenerNotifier notifier;
        if (listenerKey == null) {
            notifier = null;
        } else {
            synchronized (locationListenerMap) {
                notifier = locationListenerMap.get(listenerKey);
                // Reuses an existing notifier for this key, so re-registering sends the same
                // transport object again instead of creating a second one.
                if (notifier == null) {
                    notifier = new LocationListenerNotifier(listenerHolder);
                }
                locationListenerMap.put(listenerKey, notifier);
            }
        }

        if (notifier == null) {
            return;
        }

        zzam service = ((ClientServiceProvider) serviceProvider).getService();
        zzba internal = zzba.OooO00o(null, request);
        // Requests here pass 1 as the first value, while removeLocationUpdates passes 2. The
        // listener-based request fills the third slot and the callback-based one fills the fifth.
        service.zzo(new zzbc(1, internal, notifier, null, null, (IBinder) callback));
    }

    public final void requestInternalWithIntent(zzba internal, PendingIntent pendingIntent, zzai callback) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);
        ((ClientServiceProvider) serviceProvider).getService().zzo(zzbc.OooO0O0(internal, pendingIntent, callback));
    }

    public final void requestLocationCallbackUpdates(zzba request, ListenerHolder<LocationCallback> listenerHolder, zzai callback) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);

        ListenerHolder.ListenerKey<LocationCallback> listenerKey = listenerHolder.getListenerKey();
        LocationListenerStub transport;
        if (listenerKey == null) {
            transport = null;
        } else {
            synchronized (locationCallbackMap) {
                transport = locationCallbackMap.get(listenerKey);
                if (transport == null) {
                    transport = new LocationListenerStub(listenerHolder);
                }
                locationCallbackMap.put(listenerKey, transport);
            }
        }

        if (transport == null) {
            return;
        }

        ((ClientServiceProvider) serviceProvider).getService().zzo(new zzbc(1, request, null, null, transport, (IBinder) callback));
    }

    /**
     * Intent-based requests store nothing locally; they are removed by PendingIntent through
     * removeLocationUpdates.
     */
    public final void requestLocationUpdatesWithIntent(LocationRequest request, PendingIntent pendingIntent, zzai callback) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);

        ((ClientServiceProvider) serviceProvider).getService().zzo(zzbc.OooO0O0(zzba.OooO00o(null, request), pendingIntent, callback));
    }

    public final void removeLocationListener(ListenerHolder.ListenerKey<LocationListener> listenerKey, zzai callback) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);

        Preconditions.checkNotNull(listenerKey, "Invalid null listener key");

        synchronized (locationListenerMap) {
            LocationListenerNotifier transport = locationListenerMap.remove(listenerKey);
            if (transport != null) {
                transport.zzc();
                ((ClientServiceProvider) serviceProvider).getService().zzo(zzbc.OooO00o(transport, callback));
            }
        }
    }

    public final void removeLocationUpdates(PendingIntent pendingIntent, zzai callback) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);
        ((ClientServiceProvider) serviceProvider).getService().zzo(new zzbc(2, null, null, pendingIntent, null, (IBinder) callback));
    }

    public final void setMockMode(boolean mockMode) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);
        ((ClientServiceProvider) serviceProvider).getService().zzp(mockMode);
        // Stored only after the service has accepted the change.
        this.mockMode = mockMode;
    }

    public final void setMockLocation(Location mockLocation) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);
        ((ClientServiceProvider) serviceProvider).getService().zzq(mockLocation);
    }

    /**
     * Performs no connection check; disconnect calls it only while isConnected() is true. If a
     * service call throws, the exception propagates and the remaining entries and maps are left as
     * they are.
     */
    public final void removeAllLocationUpdates() throws RemoteException {
        synchronized (locationListenerMap) {
            for (LocationListenerNotifier listener : locationListenerMap.values()) {
                // Each stored transport is unregistered with a null callback, so no completion is
                // reported.
                if (listener != null) {
                    ((ClientServiceProvider) serviceProvider).getService().zzo(zzbc.OooO00o(listener, (zzai) null));
                }
            }
            // Cleared after the loop inside the same lock, so no new key can be added between
            // unregistering and clearing.
            locationListenerMap.clear();
        }

        synchronized (locationCallbackMap) {
            for (LocationListenerStub listener : locationCallbackMap.values()) {
                if (listener != null) {
                    ((ClientServiceProvider) serviceProvider).getService().zzo(zzbc.OooO0OO(listener, null));
                }
            }
            locationCallbackMap.clear();
        }

        synchronized (clientCallbackMap) {
            for (EmptyLocationResult result : clientCallbackMap.values()) {
                if (result != null) {
                    ((ClientServiceProvider) serviceProvider).getService().zzu(new zzl(2, null, result, null));
                }
            }
            clientCallbackMap.clear();
        }
    }

    public final void flushLocations(zzai callback) throws RemoteException {
        BaseLocationClient.ensureConnected(((ClientServiceProvider) serviceProvider).client);
        ((ClientServiceProvider) serviceProvider).getService().zzr(callback);
    }

    public final void resetMockMode() throws RemoteException {
        // Avoids a service call, and the connection check inside setMockMode, when mock mode was
        // never enabled.
        if (mockMode) {
            setMockMode(false);
        }
    }

}

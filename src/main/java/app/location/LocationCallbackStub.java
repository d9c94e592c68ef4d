/*
 * Wraps a remote IBinder as a RemoteProxy under the location callback interface descriptor, and
 * implements zzba, whose two methods take a LocationResult and a LocationAvailability.
 */
package app.location;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzba;

import app.location.ops.RemoteProxy;

public final class LocationCallbackStub extends RemoteProxy implements zzba{
    public LocationCallbackStub(IBinder remote) {
        super(remote, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final void zzd(LocationResult result) throws RemoteException {
        throw null;
    }

    @Override
    public final void zze(LocationAvailability availability) throws RemoteException {
        throw null;
    }
}

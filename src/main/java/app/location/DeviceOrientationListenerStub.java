/*
 * Wraps a remote IBinder as a RemoteProxy under the device orientation listener interface
 * descriptor, and implements zzax.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.location.zzax;

import app.location.ops.RemoteProxy;

public final class DeviceOrientationListenerStub extends RemoteProxy implements zzax{

    public DeviceOrientationListenerStub(IBinder remote) {
        super(remote, "com.google.android.gms.location.IDeviceOrientationListener");
    }

}

/*
 * Stateless remote call that is run against a connected LocationClientImpl. It calls
 * flushLocations and reports completion to the given task source through a VoidResultCallback.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.o0oO0Ooo_2;

public final class ClearActivityUpdatesCall implements RemoteCall {
   /**
    * It holds no state, so this one shared instance can be reused.
    */
   public static final RemoteCall INSTANCE = new ClearActivityUpdatesCall();

   @Override
   public final void accept(Object client, Object source) throws RemoteException {
      ((LocationClientImpl)client).flushLocations(new VoidResultCallback((o0oO0Ooo_2)source));
   }
}

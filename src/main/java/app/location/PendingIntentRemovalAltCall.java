/*
 * Remote call holding a PendingIntent. When run against a connected LocationClientImpl, it asks
 * the client to remove activity transition updates for that intent and settles the given task
 * source through a VoidResultHolder.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.o0oO0Ooo_2;

public final class PendingIntentRemovalAltCall implements RemoteCall {
   public final PendingIntent pendingIntent;

   public PendingIntentRemovalAltCall(PendingIntent intent) {
      this.pendingIntent = intent;
   }

   @Override
   public final void accept(Object client, Object source) throws RemoteException {
      PendingIntent intent = this.pendingIntent;
      ((LocationClientImpl)client).removeActivityTransitionUpdates(intent, new VoidResultHolder((o0oO0Ooo_2)source));
   }
}

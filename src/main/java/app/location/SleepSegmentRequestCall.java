/*
 * Remote call that registers a PendingIntent with a SleepSegmentRequest. When run, it reaches the
 * connected client's service as a zzam and calls zzv with the intent, the request and a
 * StatusResultCallback. That callback settles the task source from the returned status.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.location.SleepSegmentRequest;

import app.location.ops.LocationClientImpl;

import app.location.OooOO0O_2;

import app.tasks.o0oO0Ooo_2;

public final class SleepSegmentRequestCall implements RemoteCall {
   public final OooOO0O_2 resultHolder;
   public final PendingIntent pendingIntent;
   public final SleepSegmentRequest request;

   public SleepSegmentRequestCall(OooOO0O_2 owner, PendingIntent intent, SleepSegmentRequest segmentRequest) {
      this.resultHolder = owner;
      this.pendingIntent = intent;
      this.request = segmentRequest;
   }

   @Override
   public final void accept(Object client, Object source) throws RemoteException {
      OooOO0O_2 owner = resultHolder;
      PendingIntent intent = this.pendingIntent;
      SleepSegmentRequest segmentRequest = this.request;
      // The client's service interface is cast to zzam here; any other type would throw
      // ClassCastException.
      zzam service = ((zzam)((LocationClientImpl)client).getService());
      o0oO0Ooo_2 taskSource = (o0oO0Ooo_2)source;
      service.zzv(intent, segmentRequest, new StatusResultCallback(owner, taskSource));
   }
}

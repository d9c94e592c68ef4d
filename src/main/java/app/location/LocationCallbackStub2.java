/*
 * Binder callback that turns the location service's reply into completion of a task source. A
 * status code of 0 completes it with true, and any other outcome fails it with an exception.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.location.OooO00o_2;

import app.tasks.o0oO0Ooo_2;

public final class LocationCallbackStub2 extends zzah {
   public final o0oO0Ooo_2 taskSource;

   public LocationCallbackStub2(OooO00o_2 owner, o0oO0Ooo_2 source) {
      this.taskSource = source;
   }

   @Override
   public final void zzb(zzaa result) throws RemoteException {
      Status status = result.getStatus();
      // A reply without a status still fails the task, using status code 8 with a fixed message,
      // instead of leaving it pending.
      if (status == null) {
         this.taskSource.OooO0Oo(new ApiException(new Status(8, "Got null status from location service")));
      } else {
         if (status.getStatusCode() == 0) {
            // Code 0 is treated as success.
            this.taskSource.OooO0OO(true);
         } else {
            o0oO0Ooo_2 source = this.taskSource;
            // Other codes become an ApiException built from the status.
            source.OooO0Oo(ApiExceptionUtil.fromStatus(status));
         }
      }
   }

   @Override
   public final void zzc() {
   }
}

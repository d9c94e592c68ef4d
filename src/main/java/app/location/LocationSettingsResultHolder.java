/*
 * Receives the result of a location settings check and settles a task source. A successful status
 * completes it with an OooOo_2 wrapping the result, and failures complete it with an exception.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResult;

import app.location.OooOo_2;

import app.tasks.o0oO0Ooo_2;

public final class LocationSettingsResultHolder implements BaseImplementation.ResultHolder {
   public final o0oO0Ooo_2<OooOo_2> taskSource;

   public LocationSettingsResultHolder(o0oO0Ooo_2<OooOo_2> source) {
      this.taskSource = source;
   }

   @Override
   public final void setFailedResult(Status status) {
      // A failed delivery always maps to a plain ApiException, even if the status carries a
      // resolution.
      this.taskSource.OooO0O0(new ApiException(status));
   }

   @Override
   public final void setResult(Object value) {
      LocationSettingsResult result = (LocationSettingsResult)value;
      Status status = result.getStatus();
      if (status.isSuccess()) {
         this.taskSource.OooO0OO(new OooOo_2(result));
      } else if (status.hasResolution()) {
         this.taskSource.OooO0O0(new ResolvableApiException(status));
      } else {
         this.taskSource.OooO0O0(new ApiException(status));
      }
   }
}

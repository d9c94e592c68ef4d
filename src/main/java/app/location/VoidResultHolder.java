/*
 * Result holder that settles a Void task source from a Status: failures become an ApiException,
 * and delivered results go through TaskUtil.
 */
package app.location;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;

import app.tasks.o0oO0Ooo_2;

public final class VoidResultHolder implements BaseImplementation.ResultHolder {

   public final o0oO0Ooo_2<Void> taskSource;

   public VoidResultHolder(o0oO0Ooo_2<Void> source) {
      // A null source is rejected at construction, so later callbacks can rely on it.
      Preconditions.checkNotNull(source);
      this.taskSource = source;
   }

   @Override
   public final void setFailedResult(@Nullable Status status) {
      // A null failure status is ignored and leaves the task unsettled.
      if (status != null) {
         this.taskSource.OooO0O0(new ApiException(status));
      }
   }

   @Override
   public final void setResult(Object result) {
      // The result must be a Status; TaskUtil completes the task with null on success or fails it
      // with an ApiException.
      TaskUtil.setResultOrApiException((Status)result, null, this.taskSource);
   }
}

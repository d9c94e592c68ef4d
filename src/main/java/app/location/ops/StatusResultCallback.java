/*
 * Forwards the Status of each result from the service to the caller's ResultHolder. The holder is
 * kept, so zzb can deliver any number of times, and zzc is a no-op.
 */
package app.location.ops;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;

public final class StatusResultCallback extends zzah {

    public final BaseImplementation.ResultHolder<Status> resultHolder;

    public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zzb(zzaa result) {
        resultHolder.setResult(result.getStatus());
    }

    @Override
    public final void zzc() {

    }
}

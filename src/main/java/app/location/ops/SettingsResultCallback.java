/*
 * Forwards a LocationSettingsResult from the service to the caller's ResultHolder. The holder is
 * nulled after the first delivery, so a second delivery throws NullPointerException rather than
 * setting a result twice.
 */
package app.location.ops;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzan;
import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultCallback extends zzan {

    public BaseImplementation.ResultHolder<LocationSettingsResult> resultHolder;

    public SettingsResultCallback(BaseImplementation.ResultHolder<LocationSettingsResult> resultHolder) {
        // Rejects a null holder up front with IllegalArgumentException.
        Preconditions.checkArgument(resultHolder != null, "listener can't be null.");
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zzb(LocationSettingsResult settingsResult) throws RemoteException {
        resultHolder.setResult(settingsResult);
        resultHolder = null;
    }
}

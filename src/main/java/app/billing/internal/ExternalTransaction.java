/*
 * Parses a JSON string and keeps only its externalTransactionToken value, which a getter exposes.
 */
package app.billing.internal;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzf;
import com.google.android.gms.common.annotation.KeepForSdk;

import org.json.JSONException;
import org.json.JSONObject;

@zzf
@KeepForSdk
public final class ExternalTransaction {
    public final String mExternalTransactionToken;

    public ExternalTransaction(String str) throws JSONException {
        // A missing key gives an empty token rather than null, and invalid JSON throws
        // JSONException.
        this.mExternalTransactionToken = new JSONObject(str).optString("externalTransactionToken");
    }

    @NonNull
    public String getExternalTransactionToken() {
        return this.mExternalTransactionToken;
    }
}

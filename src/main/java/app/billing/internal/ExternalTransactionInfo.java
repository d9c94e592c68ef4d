/*
 * Reads the externalTransactionToken field from a JSON string once, at construction, and keeps it
 * unchanged afterwards.
 */
package app.billing.internal;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzg;

import org.json.JSONException;
import org.json.JSONObject;

@zzg
public final class ExternalTransactionInfo {
    public final String mExternalTransactionToken;

    public ExternalTransactionInfo(String str) throws JSONException {
        // An absent key yields an empty string, and unparsable input raises JSONException.
        this.mExternalTransactionToken = new JSONObject(str).optString("externalTransactionToken");
    }

    @NonNull
    public String getExternalTransactionToken() {
        return this.mExternalTransactionToken;
    }
}

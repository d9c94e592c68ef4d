/*
 * Wraps a country code, either given directly through fromCountryCode or read from a JSON string.
 */
package app.billing.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.zzh;

import org.json.JSONException;
import org.json.JSONObject;

@zzh
public final class CountryInfo {
    public final String mCountryCode;

    public CountryInfo(@Nullable String str, String str2) {
        this.mCountryCode = str2;
    }

    public CountryInfo(String str) throws JSONException {
        // optString yields an empty string when the countryCode key is absent, and malformed JSON
        // throws JSONException from the constructor.
        this.mCountryCode = new JSONObject(str).optString("countryCode");
    }

    public static CountryInfo fromCountryCode(String str) {
        return new CountryInfo(null, str);
    }

    @NonNull
    public String getCountryCode() {
        return this.mCountryCode;
    }
}

/*
 * An OAID provider for the Nubia identity content provider, treated as supported on any API level
 * above 28. getOaid acquires a client for the identity URI, calls its getOAID method, and releases
 * the client before it inspects the returned Bundle. Only a code of 0 produces a result, with the
 * oaid taken from the id key. A missing client, a null Bundle, any other code or any exception
 * yields null.
 */
package device.oaid;

import device.oaid.api.OaidProvider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public final class NubiaProvider implements OaidProvider {
    @Override
    public boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT > 28;
    }

    @Override
    public OaidProvider.OaidResult getOaid(Context context) {
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");

        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentProviderClient providerClient = contentResolver.acquireContentProviderClient(uri);
            if(providerClient == null) {
                return null;
            } else {
                Bundle oaidBundle;
                try {
                    oaidBundle = providerClient.call("getOAID", (String)null, (Bundle)null);
                } finally {
                    providerClient.close();
                }
                if(oaidBundle == null) {
                    return null;
                } else if(oaidBundle.getInt("code", -1) == 0) {
                    OaidProvider.OaidResult result = new OaidProvider.OaidResult();
                    result.oaid = oaidBundle.getString("id");
                    return result;
                } else {
                    TextUtils.isEmpty(oaidBundle.getString("message"));
                    return null;
                }
            }
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}

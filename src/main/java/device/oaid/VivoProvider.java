/*
 * isSupported goes through supportedCheck, which reads a system property and accepts only the
 * value "1". A missing or unreadable property falls back to "0" and so counts as unsupported.
 * getOaid queries the IdentifierId/OAID content URI and reads the value column of the first row.
 * It returns a result object whose oaid stays null when the query throws, returns no cursor, or
 * has no rows.
 */
package device.oaid;

import app.util.LazyValue;

import device.oaid.api.OaidProvider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

/**
 * Reads the OAID from the vivo identifier content provider.
 */
public final class VivoProvider implements OaidProvider {
    public final static LazyValue<Boolean> supportedCheck = new LazyValue<Boolean>() {
        @Override
        public Boolean compute(Object[] context) {
            return "1".equals(getSystemProperty("persist.sys.identifierid.supported", "0"));
        }
    };

    // Returns the given default when the property cannot be read.
    public static String getSystemProperty(String key, String value) {
        String str;
        try {
            // Catching Throwable covers errors as well as exceptions, so any failure here yields
            // the caller's default.
            str = SystemProperties.get(key, value);
        } catch (Throwable ignored) {
            str = value;
        }
        return str;
    }

    @Override
    public boolean isSupported(Context context) {
        return supportedCheck.get().booleanValue();
    }

    @Override
    public OaidProvider.OaidResult getOaid(Context context) {
        OaidProvider.OaidResult result = new OaidProvider.OaidResult();
        String oaid = null;
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        Cursor cursor = null;
        if (uri != null) {
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    oaid = cursor.getString(cursor.getColumnIndex("value"));
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {
                if (cursor != null) {
                    // The close is guarded on its own, so a failure while closing cannot escape
                    // getOaid.
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
        result.oaid = oaid;
        return result;
    }
}

/*
 * An OAID provider for devices that expose the Meizu OpenID content provider. isSupported returns
 * false for a null context; otherwise it asks providerCheck, which resolves the provider authority
 * through PackageManager. getOaid queries the content URI and reads the value column of the first
 * row. A query that throws or returns no cursor yields null, and the cursor is closed on every
 * path that opened one.
 */
package device.oaid;

import app.util.LazyValue;

import device.oaid.api.OaidProvider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

public final class MeizuProvider implements OaidProvider {
    // Checks once whether the Meizu OpenID content provider is installed.
    public LazyValue<Boolean> providerCheck = new LazyValue<Boolean>() {
        @Override
        public Boolean compute(Object[] context) {
            try {
                // The context arrives as the first element of the argument array that isSupported
                // passes in.
                PackageManager manager = ((Context) context[0]).getPackageManager();
                return Boolean.valueOf(manager != null && manager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null);
            } catch (Exception e) {
                return Boolean.valueOf(false);
            }
        }
    };

    @Override
    public OaidProvider.OaidResult getOaid(Context context) {
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, (String[])null, (String)null, new String[]{"oaid"}, (String)null);
            if(cursor == null) {
                return null;
            }

            OaidProvider.OaidResult result = new OaidProvider.OaidResult();
            // A result is still returned, with a null oaid, when the cursor is already closed or
            // has no value column.
            String oaid = null;
            if(!cursor.isClosed()) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("value");
                if(columnIndex >= 0) {
                    oaid = cursor.getString(columnIndex);
                }
            }

            result.oaid = oaid;
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean isSupported(Context context) {
        return context == null?false:this.providerCheck.get(new Object[]{context}).booleanValue();
    }
}

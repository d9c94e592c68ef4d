package device.oaid.api;

import android.content.Context;

/**
 * One vendor's way to the device's OAID.
 */
public interface OaidProvider {
    boolean isSupported(Context context);

    OaidResult getOaid(Context context);

    class OaidResult {
        public String oaid;
    }
}

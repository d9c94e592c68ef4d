// Stand-in for the ByteDance conversion SDK (an ad SDK, not served): its start. It keeps the device id options
// and reads the ids they allow through their callbacks; it reports nothing anywhere.
package app.convert;

import android.app.Activity;
import android.content.Context;
import app.deviceid.DeviceIdOptions;

public final class ConvertSdk {
    public static final class ConvertSdkClient {
        public static volatile DeviceIdOptions options;
        public static volatile String oaid;
        public static volatile String androidId;

        public static void init(Context context, DeviceIdOptions deviceIdOptions, Activity activity) {
            options = deviceIdOptions;
            oaid = deviceIdOptions.isOaidEnabled() && deviceIdOptions.getOaidCallback() != null
                    ? deviceIdOptions.getOaidCallback().get() : null;
            androidId = deviceIdOptions.isAndroidIdEnabled() && deviceIdOptions.getAndroidIdCallback() != null
                    ? deviceIdOptions.getAndroidIdCallback().get() : null;
        }
    }
}

// Stand-in for the MPush push library (not served): the device's push user id, which is its JPush registration id.
package pushutil;

import android.content.Context;
import android.text.TextUtils;
import cn.jpush.android.api.JPushInterface;

public final class PushIds {
    public static String getUid(Context context, String def) {
        String regId = JPushInterface.getRegistrationID(context);
        return TextUtils.isEmpty(regId) ? def : regId;
    }
}

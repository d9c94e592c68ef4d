// Stand-in for the MPush push library (not served): a tapped notification brings the app up and goes to the
// listener.
package pushclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.entity.MNotificationMessage;
import com.galdetix.push.common.interfaces.IPushMessageListener;
import push.client.PushManager;

public final class PushNotificationOpener {
    public static void openNotification(Context context, Bundle bundle) {
        MNotificationMessage message = (MNotificationMessage) bundle.getSerializable("m_push_activity_message");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null) {
            listener.onNotifyMessageOpened(context, message, PushClientType.JPUSH);
        }
    }
}

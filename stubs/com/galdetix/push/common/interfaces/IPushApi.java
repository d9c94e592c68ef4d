// Stand-in for the MPush push library (not served): one push channel's client.
package com.galdetix.push.common.interfaces;

import android.app.Application;
import android.content.Context;
import com.galdetix.push.common.client.PushClientType;

public interface IPushApi extends IPushClient {
    void init(Application application);

    void setDebug(boolean debug);

    PushClientType getPushClientType();

    String getRegistrationID(Context context);
}

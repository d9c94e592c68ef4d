// Stand-in for the Kuaishou open SDK (not served): its API.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

public interface IKwaiOpenAPI {
    void setOpenSdkConfig(OpenSdkConfig config);

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    String getOpenAPISessionId();

    boolean sendReq(BaseReq req, Activity activity);

    boolean isAppSupportEditMultiPicture(Context context, BaseReq req);

    boolean isAppSupportUri(Context context, BaseReq req);

    void handleIntent(Intent intent);
}

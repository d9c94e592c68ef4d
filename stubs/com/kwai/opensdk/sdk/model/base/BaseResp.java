// Stand-in for the Kuaishou open SDK (not served): Kuaishou's answer.
package com.kwai.opensdk.sdk.model.base;

import android.os.Bundle;

public class BaseResp {
    public int errorCode;
    public String errorMsg;
    public String transaction;
    public String sessionId;
    public String platform;

    public BaseResp() {
    }

    public BaseResp(Bundle b) {
        errorCode = b.getInt("kwai_error_code");
        errorMsg = b.getString("kwai_error_msg");
        transaction = b.getString("kwai_transaction");
        sessionId = b.getString("kwai_session_id");
        platform = b.getString("kwai_platform");
    }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putInt("kwai_error_code", errorCode);
        b.putString("kwai_error_msg", errorMsg);
        b.putString("kwai_transaction", transaction);
        b.putString("kwai_session_id", sessionId);
        b.putString("kwai_platform", platform);
        return b;
    }
}

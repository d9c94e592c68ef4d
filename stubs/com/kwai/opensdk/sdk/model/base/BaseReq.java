// Stand-in for the Kuaishou open SDK (not served): a request to Kuaishou; its extras carry the command, ids and what the subclass adds.
package com.kwai.opensdk.sdk.model.base;

import android.os.Bundle;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    private String[] platformArray = new String[0];

    public void setPlatformArray(String[] platforms) {
        platformArray = platforms;
    }

    public String[] getPlatformArray() {
        return platformArray;
    }

    public abstract String getCommand();

    public void toBundle(Bundle b) {
        b.putString("kwai_command", getCommand());
        b.putString("kwai_session_id", sessionId);
        b.putString("kwai_transaction", transaction);
    }
}

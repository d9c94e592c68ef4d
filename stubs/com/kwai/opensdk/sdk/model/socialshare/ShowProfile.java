// Stand-in for the Kuaishou open SDK (not served): the ShowProfile request.
package com.kwai.opensdk.sdk.model.socialshare;

import android.os.Bundle;
import com.kwai.opensdk.sdk.model.base.BaseReq;

public class ShowProfile {
    public static class Req extends BaseReq {
        public String targetOpenId;

        @Override
        public String getCommand() {
            return "ShowProfile";
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("kwai_target_open_id", targetOpenId);
        }
    }
}

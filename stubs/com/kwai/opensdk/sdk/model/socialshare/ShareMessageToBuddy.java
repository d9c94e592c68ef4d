// Stand-in for the Kuaishou open SDK (not served): the ShareMessageToBuddy request.
package com.kwai.opensdk.sdk.model.socialshare;

import android.os.Bundle;
import com.kwai.opensdk.sdk.model.base.BaseReq;

public class ShareMessageToBuddy {
    public static class Req extends BaseReq {
        public String openId;
        public String targetOpenId;
        public KwaiMediaMessage message;

        @Override
        public String getCommand() {
            return "ShareMessageToBuddy";
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("kwai_target_open_id", targetOpenId);
            if (message != null && message.mediaObject instanceof KwaiWebpageObject) b.putString("kwai_webpage_url", ((KwaiWebpageObject) message.mediaObject).webpageUrl);
        }
    }
}

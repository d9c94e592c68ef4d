// Stand-in for the Kuaishou open SDK (not served): the ShareMessage request.
package com.kwai.opensdk.sdk.model.socialshare;

import android.os.Bundle;
import com.kwai.opensdk.sdk.model.base.BaseReq;

public class ShareMessage {
    public static class Req extends BaseReq {
        public KwaiMediaMessage message;

        @Override
        public String getCommand() {
            return "ShareMessage";
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            if (message != null && message.mediaObject instanceof KwaiWebpageObject) b.putString("kwai_webpage_url", ((KwaiWebpageObject) message.mediaObject).webpageUrl);
        }
    }
}

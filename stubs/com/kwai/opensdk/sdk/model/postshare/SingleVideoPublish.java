// Stand-in for the Kuaishou open SDK (not served): the SingleVideoPublish post request.
package com.kwai.opensdk.sdk.model.postshare;

public class SingleVideoPublish {
    public static class Req extends PostShareReq {
        public String mCover;
    }
}

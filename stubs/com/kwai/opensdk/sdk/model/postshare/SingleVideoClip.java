// Stand-in for the Kuaishou open SDK (not served): the SingleVideoClip post request.
package com.kwai.opensdk.sdk.model.postshare;

public class SingleVideoClip {
    public static class Req extends PostShareReq {
    }
}

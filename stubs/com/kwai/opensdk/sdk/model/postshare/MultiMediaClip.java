// Stand-in for the Kuaishou open SDK (not served): the MultiMediaClip post request.
package com.kwai.opensdk.sdk.model.postshare;

public class MultiMediaClip {
    public static class Req extends PostShareReq {
    }
}

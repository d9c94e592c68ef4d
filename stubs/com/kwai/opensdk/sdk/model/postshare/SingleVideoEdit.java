// Stand-in for the Kuaishou open SDK (not served): the SingleVideoEdit post request.
package com.kwai.opensdk.sdk.model.postshare;

public class SingleVideoEdit {
    public static class Req extends PostShareReq {
    }
}

// Stand-in for the Kuaishou open SDK (not served): the SinglePicturePublish post request.
package com.kwai.opensdk.sdk.model.postshare;

public class SinglePicturePublish {
    public static class Req extends PostShareReq {
    }
}

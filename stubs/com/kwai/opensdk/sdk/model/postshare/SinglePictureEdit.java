// Stand-in for the Kuaishou open SDK (not served): the SinglePictureEdit post request.
package com.kwai.opensdk.sdk.model.postshare;

public class SinglePictureEdit {
    public static class Req extends PostShareReq {
    }
}

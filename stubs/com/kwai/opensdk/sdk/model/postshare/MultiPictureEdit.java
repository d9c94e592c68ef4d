// Stand-in for the Kuaishou open SDK (not served): the MultiPictureEdit post request.
package com.kwai.opensdk.sdk.model.postshare;

public class MultiPictureEdit {
    public static class Req extends PostShareReq {
    }
}

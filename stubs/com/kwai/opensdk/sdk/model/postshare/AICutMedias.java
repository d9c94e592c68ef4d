// Stand-in for the Kuaishou open SDK (not served): the AICutMedias post request.
package com.kwai.opensdk.sdk.model.postshare;

public class AICutMedias {
    public static class Req extends PostShareReq {
    }
}

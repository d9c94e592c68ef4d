// Stand-in for the Kuaishou open SDK (not served): a web page in a message.
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiWebpageObject {
    public String webpageUrl;
}

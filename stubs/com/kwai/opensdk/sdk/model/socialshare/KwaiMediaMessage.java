// Stand-in for the Kuaishou open SDK (not served): a message shared to Kuaishou.
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiMediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}

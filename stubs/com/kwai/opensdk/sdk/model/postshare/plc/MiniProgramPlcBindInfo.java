// Stand-in for the Kuaishou open SDK (not served): the mini program a post links to.
package com.kwai.opensdk.sdk.model.postshare.plc;

public class MiniProgramPlcBindInfo {
    public final String appId;
    public final String path;
    public final String title;

    public MiniProgramPlcBindInfo(String appId, String path, String title) {
        this.appId = appId;
        this.path = path;
        this.title = title;
    }
}

// Stand-in for the Kuaishou open SDK (not served): the mini program a post links to.
package com.kwai.opensdk.sdk.model.postshare.plc;

public class MiniProgramPlcBindInfo {
    public final String appId;
    public final String path;
    public final String title;

    // In the order the share bridge hands them: the title, then the app id, then the path.
    public MiniProgramPlcBindInfo(String title, String appId, String path) {
        this.title = title;
        this.appId = appId;
        this.path = path;
    }
}

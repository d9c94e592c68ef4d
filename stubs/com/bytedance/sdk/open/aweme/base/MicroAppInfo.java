// Stand-in for the Douyin open SDK (not served): the mini app a share links to.
package com.bytedance.sdk.open.aweme.base;

public class MicroAppInfo {
    public String appId;
    public String appTitle;
    public String appUrl;
    public String description;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

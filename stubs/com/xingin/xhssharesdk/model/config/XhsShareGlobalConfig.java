// Stand-in for the XHS share SDK (not served): the host's configuration.
package com.xingin.xhssharesdk.model.config;

import com.xingin.xhssharesdk.log.IShareLogger;

public class XhsShareGlobalConfig {
    public String fileProviderAuthority;

    /**
     * This flag and the next setter's are ignored here, and setShareLogger drops the logger; only
     * the authority is kept.
     */
    public XhsShareGlobalConfig setEnableLog(boolean enable) {
        return this;
    }

    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clear) {
        return this;
    }

    public XhsShareGlobalConfig setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public void setShareLogger(IShareLogger logger) {
    }
}

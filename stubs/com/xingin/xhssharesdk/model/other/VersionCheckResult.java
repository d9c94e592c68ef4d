// Stand-in for the XHS share SDK (not served): whether the installed XHS takes notes (0) or not.
package com.xingin.xhssharesdk.model.other;

public class VersionCheckResult {
    public final int checkResultCode;
    public final String errorMessage;

    public VersionCheckResult(int checkResultCode, String errorMessage) {
        this.checkResultCode = checkResultCode;
        this.errorMessage = errorMessage;
    }
}

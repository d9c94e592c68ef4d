// Stand-in for the Douyin open SDK (not served): Douyin's answer to a request.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public int subErrorCode;
    public String errorMsg;

    public abstract int getType();
}

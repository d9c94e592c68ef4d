/*
 * Rebuilds authorization requests and responses from a Bundle by type code and delivers them to
 * the event handler. Requests have every space removed from their scope strings before delivery.
 */
package auth.handler;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;

import model.BaseResponse;

public class AuthorizationDataHandler implements IDataHandler {
    @Override
    public boolean handle(int type, Bundle data, IApiEventHandler handler) {
        BaseResponse response;
        // Returns false when either the bundle or the handler is null.
        if (data == null || handler == null) {
            return false;
        }
        // 1: 授权请求，2: 授权响应
        if (type == 1) {
            Authorization.Request req = new Authorization.Request(data);
            if (req.checkArgs()) {
                if (req.scope != null) {
                    // Example: "user_info, mobile" becomes "user_info,mobile"; each scope field is
                    // null-checked separately.
                    req.scope = req.scope.replace(" ", "");
                }
                if (req.optionalScope1 != null) {
                    req.optionalScope1 = req.optionalScope1.replace(" ", "");
                }
                if (req.optionalScope0 != null) {
                    req.optionalScope0 = req.optionalScope0.replace(" ", "");
                }
                handler.onReq(req);
                return true;
            }
            return false;
        } else if (type != 2 || !(response = new Authorization.Response(data)).checkArgs()) {
            return false;
        } else {
            handler.onResp(response);
            return true;
        }
    }
}

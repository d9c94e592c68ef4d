/*
 * Turns an incoming Bundle into an ability request or response according to its type code and
 * hands it to the event handler only when its arguments check out.
 */
package ability;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;

import model.BaseResponse;

public class AbilityDataHandler implements IDataHandler {

    @Override
    public boolean handle(int type, Bundle data, IApiEventHandler handler) {
        // Returns false when either the bundle or the handler is null.
        if (data == null || handler == null) {
            return false;
        }
        // 9: 能力请求，10: 能力响应
        if (type == 9) {
            // A request whose type field is missing or not positive fails checkArgs and is never
            // delivered.
            AbilityConstants.AbilityStateRequest req = new AbilityConstants.AbilityStateRequest(data);
            if (req.checkArgs()) {
                handler.onReq(req);
                return true;
            } else {
                return false;
            }
        } else if (type == 10) {
            BaseResponse response = new AbilityConstants.AbilityStateResponse(data);
            if (response.checkArgs()) {
                handler.onResp(response);
                return true;
            }
        }

        // Any type other than 9 or 10, or a response failing checkArgs, ends here.
        return false;
    }
}

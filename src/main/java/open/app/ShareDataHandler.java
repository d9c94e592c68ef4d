/*
 * Turns a Bundle into a share request (type 5) or share response (type 6), validates it with
 * checkArgs and passes it to the handler. Returns true only after the handler receives it; null
 * data or handler, other types, or failed validation give false so another handler can try.
 */
package open.app;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;

import open.base.BaseRequest;
import open.base.BaseResponse;
import open.message.ShareMessage2;

public class ShareDataHandler implements IDataHandler {

    public ShareDataHandler() {
    }

    @Override
    public boolean handle(int type, Bundle data, IApiEventHandler handler) {
        if (data != null && handler != null) {
            BaseRequest request;
            BaseResponse response;
            if (type == 5) {
                request = new ShareMessage2.ShareRequest(data);
                if (request.checkArgs()) {
                    handler.onReq(request);
                    return true;
                }
            } else if (type == 6) {
                response = new ShareMessage2.ShareResponse(data);
                if (response.checkArgs()) {
                    handler.onResp(response);
                    return true;
                }
            }
        }

        return false;
    }
}

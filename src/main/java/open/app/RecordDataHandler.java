/*
 * Turns a Bundle into a record request (type 7) or response (type 8), validates it with checkArgs
 * and passes it to the handler's onReq or onResp. Returns true only when something was passed on;
 * null data or handler, any other type, or failed validation gives false.
 */
package open.app;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

import open.base.BaseResponse;

public class RecordDataHandler implements IDataHandler {

    public RecordDataHandler() {
    }

    @Override
    public boolean handle(int type, Bundle data, IApiEventHandler handler) {
        if (data != null && handler != null) {
            if (type == 7) {
                OpenRecord.Request request = new OpenRecord.Request(data);
                if (request.checkArgs()) {
                    handler.onReq(request);
                    return true;
                }
            } else if (type == 8) {
                BaseResponse response = new OpenRecord.Response(data);
                if (response.checkArgs()) {
                    handler.onResp(response);
                    return true;
                }
            }
        }

        return false;
    }
}

// Stand-in for the MPush push library (not served): JPush custom message to the library's.
package converter;

import cn.jpush.android.api.CustomMessage;
import com.galdetix.push.common.entity.MCustomMessage;

public final class CustomMessageConverter {
    public static MCustomMessage convert(CustomMessage in) {
        if (in == null) {
            return null;
        }
        MCustomMessage out = new MCustomMessage();
        out.messageId = in.messageId;
        out.extra = in.extra;
        out.message = in.message;
        out.contentType = in.contentType;
        out.title = in.title;
        out.senderId = in.senderId;
        out.appId = in.appId;
        return out;
    }
}

// Stand-in for the MPush push library (not served): JPush tag or alias result to the library's.
package converter;

import cn.jpush.android.api.JPushMessage;
import com.galdetix.push.common.entity.MPushMessage;

public final class JPushMessageConverter {
    public static MPushMessage convert(JPushMessage in) {
        if (in == null) {
            return null;
        }
        MPushMessage out = new MPushMessage();
        out.alias = in.getAlias();
        out.tags = in.getTags();
        out.checkTag = in.getCheckTag();
        out.errorCode = in.getErrorCode();
        out.tagCheckStateResult = in.getTagCheckStateResult();
        out.tagCheckOperator = in.isTagCheckOperator();
        out.sequence = in.getSequence();
        out.mobileNumber = in.getMobileNumber();
        return out;
    }
}

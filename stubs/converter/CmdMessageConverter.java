// Stand-in for the MPush push library (not served): JPush command result to the library's.
package converter;

import cn.jpush.android.api.CmdMessage;
import com.galdetix.push.common.entity.MCmdMessage;

public final class CmdMessageConverter {
    public static MCmdMessage convert(CmdMessage in) {
        if (in == null) {
            return null;
        }
        MCmdMessage out = new MCmdMessage();
        out.cmd = in.cmd;
        out.errorCode = in.errorCode;
        out.msg = in.msg;
        return out;
    }
}

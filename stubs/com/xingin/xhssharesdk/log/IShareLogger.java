// Stand-in for the XHS share SDK (not served): the host's logger.
package com.xingin.xhssharesdk.log;

public interface IShareLogger {
    void d(String tag, String msg);

    void e(String tag, String msg, Throwable ex);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg, Throwable ex);
}

// Stand-in for the MPush push library (not served): the result of a channel command.
package com.galdetix.push.common.entity;

import java.io.Serializable;

public class MCmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "MCmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}

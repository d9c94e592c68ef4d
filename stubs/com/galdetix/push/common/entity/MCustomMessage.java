// Stand-in for the MPush push library (not served): a custom (pass-through) message.
package com.galdetix.push.common.entity;

import java.io.Serializable;

public class MCustomMessage implements Serializable {
    public String messageId, extra, message, contentType, title, senderId, appId, taskId, payloadId;

    @Override
    public String toString() {
        return "MCustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}

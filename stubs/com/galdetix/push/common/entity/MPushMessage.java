// Stand-in for the MPush push library (not served): the result of a tag, alias or feedback operation.
package com.galdetix.push.common.entity;

import java.io.Serializable;
import java.util.Set;

public class MPushMessage implements Serializable {
    public String alias, checkTag, mobileNumber, actionId, taskId, result;
    public Set<String> tags;
    public int errorCode, sequence;
    public boolean tagCheckStateResult, tagCheckOperator;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public boolean isTagCheckOperator() {
        return tagCheckOperator;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "MPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias=" + alias + ", tags=" + tags
                + ", checkTag=" + checkTag + ", tagCheckStateResult=" + tagCheckStateResult + "}";
    }
}

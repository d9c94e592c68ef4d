// Stand-in for the JPush Android SDK (not served): the result of a tag or alias operation.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

public class JPushMessage implements Serializable {
    public String alias, checkTag, mobileNumber;
    public Set<String> tags;
    public int errorCode, sequence;
    public boolean tagCheckStateResult, isTagCheckOperator;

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

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public boolean isTagCheckOperator() {
        return isTagCheckOperator;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias=" + alias + ", tags=" + tags
                + ", checkTag=" + checkTag + ", tagCheckStateResult=" + tagCheckStateResult + "}";
    }
}

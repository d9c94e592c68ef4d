/*
 * Immutable bundle of a response code, a debug message and a list of items. The list reference is
 * stored as passed, so later changes by its owner show through getItems.
 */
package app.billing.internal;

import java.util.List;

public final class ListResult {
    public final int mResponseCode;
    public final String mDebugMessage;
    public final List mItems;

    public ListResult(int i, String str, List list) {
        this.mResponseCode = i;
        this.mDebugMessage = str;
        this.mItems = list;
    }

    public final int getResponseCode() {
        return mResponseCode;
    }

    public final String getDebugMessage() {
        return mDebugMessage;
    }

    public final List getItems() {
        return mItems;
    }
}

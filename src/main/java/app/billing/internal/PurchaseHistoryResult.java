/*
 * Holds an immutable response from a query: an int response code, a debug message, and a list of
 * records that may be null.
 */
package app.billing.internal;

import androidx.annotation.Nullable;

import java.util.List;

public final class PurchaseHistoryResult {
    public final int responseCode;
    public final String debugMessage;
    /**
     * Callers must handle null here. SkuDetailsQueryCallable passes this list straight to its
     * listener without checking it.
     */
    @Nullable
    public final List records;

    public PurchaseHistoryResult(int responseCode, String debugMessage, @Nullable List records) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.records = records;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }

    public final String getDebugMessage() {
        return this.debugMessage;
    }

    @Nullable
    public final List getRecords() {
        return this.records;
    }
}

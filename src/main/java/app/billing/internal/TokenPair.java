/*
 * Holds two token strings that may each be null independently. getFirst returns
 * mExternalTransactionToken and getSecond returns mExternalTransactionsToken, both exactly as
 * given to the constructor.
 */
package app.billing.internal;

import androidx.annotation.Nullable;

public final class TokenPair {
    @Nullable
    public final String mExternalTransactionToken;
    @Nullable
    public final String mExternalTransactionsToken;

    public TokenPair(@Nullable String str, @Nullable String str2) {
        this.mExternalTransactionToken = str;
        this.mExternalTransactionsToken = str2;
    }

    @Nullable
    public String getFirst() {
        return this.mExternalTransactionToken;
    }

    @Nullable
    public String getSecond() {
        return this.mExternalTransactionsToken;
    }
}

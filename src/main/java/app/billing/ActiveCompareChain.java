/*
 * Starts a comparison chain: compare() turns the sign of the first pair's compareTo result into
 * the shared less, greater or equal chain.
 */
package app.billing;

public final class ActiveCompareChain extends ComparisonChain {
    @Override // app.billing.ComparisonChain
    public final int getResult() {
        return 0;
    }

    public ActiveCompareChain() {
        super(null);
    }

    @Override // app.billing.ComparisonChain
    public final ComparisonChain compare(Comparable comparable, Comparable comparable2) {
        int compareTo = comparable.compareTo(comparable2);
        // For example, compareTo returning -5 yields less(), and 0 yields equal().
        return compareTo < 0 ? ComparisonChain.less() : compareTo > 0 ? ComparisonChain.greater() : ComparisonChain.equal();
    }
}

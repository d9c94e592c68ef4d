/*
 * BinaryOperator that folds the second OooO0OO_2 into the first through OooO0O0 and returns that
 * first object rather than a new one.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.OooO0OO_2;

import java.util.function.BinaryOperator;

public final class MergeOperator implements BinaryOperator {
    @Override
    public final Object apply(Object obj, Object obj2) {
        OooO0OO_2 accumulator = (OooO0OO_2) obj;
        accumulator.OooO0O0((OooO0OO_2) obj2);
        return accumulator;
    }
}

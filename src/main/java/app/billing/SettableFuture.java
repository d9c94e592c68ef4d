/*
 * AbstractFuture with a static create() factory; its set override passes the value unchanged to
 * the inherited set.
 */
package app.billing;

import androidx.annotation.Nullable;

public final class SettableFuture extends AbstractFuture {
    public static SettableFuture create() {
        return new SettableFuture();
    }

    @Override
    public final boolean set(@Nullable Object obj) {
        // Completes with the supplied value.
        return super.set(obj);
    }
}

/*
 * Adapts a call to action.OooO00o() into a Callable so it can be handed to an executor; call
 * always returns null and lets exceptions propagate.
 */
package app.billing.internal;

import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {
    public final com.android.billingclient.api.OooOO0_2 action;

    public ActionCallable(com.android.billingclient.api.OooOO0_2 action) {
        this.action = action;
    }

    @Override
    public final Object call() throws Exception {
        this.action.OooO00o();
        return null;
    }
}

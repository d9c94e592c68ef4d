/*
 * Node linking waiting threads through next; NONE is a shared node built without recording any
 * thread.
 */
package app.billing;

import androidx.annotation.Nullable;

public final class Waiter {
    public static final Waiter NONE = new Waiter(false);
    @Nullable
    public volatile Waiter next;
    @Nullable
    public volatile Thread thread;

    public Waiter(boolean z) {
    }

    /**
     * The no-argument form records the creating thread through ATOMIC_HELPER.
     */
    public Waiter() {
        AbstractFuture.ATOMIC_HELPER.setThread(this, Thread.currentThread());
    }
}

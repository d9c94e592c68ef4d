/*
 * AtomicHelper that performs compare-and-set on an AbstractFuture's listeners, value and waiters
 * fields by locking the future itself. All three swaps on one future therefore exclude one
 * another, and each compares the current field with the expected value by identity.
 */
package app.billing;

public final class UnsafeAtomicHelper extends AtomicHelper {
    public UnsafeAtomicHelper() {
        super(null);
    }

    @Override
    public final boolean casListeners(AbstractFuture abstractFuture, ExecutionNode executionNode, ExecutionNode executionNode2) {
        // The swap succeeds only if listeners is still the expected node; for example, expecting
        // null after another thread has installed a node returns false and leaves that node in
        // place.
        synchronized (abstractFuture) {
            if (abstractFuture.listeners == executionNode) {
                abstractFuture.listeners = executionNode2;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean casValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            // setException passes null as the expected value, so the swap goes through only on a
            // future that has no value yet.
            if (abstractFuture.value == obj) {
                abstractFuture.value = obj2;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean casWaiters(AbstractFuture abstractFuture, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFuture) {
            if (abstractFuture.waiters == waiter) {
                abstractFuture.waiters = waiter2;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void setNext(Waiter waiter, Waiter waiter2) {
        // setNext and setThread write without locking; Waiter declares both fields volatile.
        waiter.next = waiter2;
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}

/*
 * Supplies threads from the default factory, renamed with a running counter to
 * PlayBillingLibrary-1, PlayBillingLibrary-2 and so on.
 */
package app.billing.internal;

import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicInteger threadCount;

    public BillingThreadFactory(OooO00o_2 client) {
        delegate = Executors.defaultThreadFactory();
        threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final AtomicInteger atomicInteger = threadCount;
        Thread thread = delegate.newThread(runnable);
        // getAndIncrement is atomic, so threads created at the same time still get distinct
        // numbers; the first thread gets 1 because the counter starts there.
        thread.setName("PlayBillingLibrary-" + atomicInteger.getAndIncrement());
        return thread;
    }
}

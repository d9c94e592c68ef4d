/*
 * Turns a reporting-details request into a Callable. The constructor stores the client and
 * listener, and call() passes the listener to billingClient.o0OoO0o and returns null.
 */
package app.billing.internal;

import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class AlternativeBillingReportingCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final AlternativeBillingOnlyReportingDetailsListener reportingListener;

    public AlternativeBillingReportingCallable(OooO00o_2 billingClient,
                                               AlternativeBillingOnlyReportingDetailsListener reportingListener) {
        this.billingClient = billingClient;
        this.reportingListener = reportingListener;
    }

    @Override
    public final Object call() throws Exception {
        // Any reply can come only through the listener, because the task's own result is always
        // null.
        this.billingClient.o0OoO0o(this.reportingListener);
        return null;
    }
}

/*
 * Packages a dialog request as a Callable. The constructor captures the client, listener, activity
 * and result receiver, and call() forwards all three of the non-client values to
 * billingClient.OooOoo on the executing thread.
 */
package app.billing.internal;

import android.app.Activity;
import android.os.ResultReceiver;

import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class AlternativeBillingInfoDialogCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final AlternativeBillingOnlyInformationDialogListener infoDialogListener;
    /**
     * The activity and receiver stay referenced by this task from construction until call() runs,
     * however long it waits in a queue.
     */
    public final Activity activity;
    public final ResultReceiver receiver;

    public AlternativeBillingInfoDialogCallable(OooO00o_2 billingClient,
                                                AlternativeBillingOnlyInformationDialogListener infoDialogListener,
                                                Activity activity, ResultReceiver receiver) {
        this.billingClient = billingClient;
        this.infoDialogListener = infoDialogListener;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final Object call() throws Exception {
        // Arguments go in the order listener, activity, receiver. The null return means the
        // listener and receiver are the only ways back to the caller.
        this.billingClient.OooOoo(this.infoDialogListener, this.activity, this.receiver);
        return null;
    }
}

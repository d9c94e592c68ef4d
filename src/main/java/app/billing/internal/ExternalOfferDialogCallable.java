/*
 * Wraps an external-offer dialog request as a Callable. The constructor stores the client,
 * listener, activity and result receiver, and call() forwards the last three to
 * billingClient.OooOooO on the executing thread.
 */
package app.billing.internal;

import android.app.Activity;
import android.os.ResultReceiver;

import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

public final class ExternalOfferDialogCallable implements Callable {
    public final OooO00o_2 billingClient;
    public final ExternalOfferInformationDialogListener dialogListener;
    /**
     * The activity and receiver are held exactly as given. They stay reachable from this task
     * until it runs or is dropped.
     */
    public final Activity activity;
    public final ResultReceiver receiver;

    public ExternalOfferDialogCallable(OooO00o_2 billingClient,
                                       ExternalOfferInformationDialogListener dialogListener,
                                       Activity activity, ResultReceiver receiver) {
        this.billingClient = billingClient;
        this.dialogListener = dialogListener;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final Object call() throws Exception {
        // Arguments go in the order listener, activity, receiver. The null return leaves the
        // listener and receiver as the only channels back to the caller.
        this.billingClient.OooOooO(this.dialogListener, this.activity, this.receiver);
        return null;
    }
}

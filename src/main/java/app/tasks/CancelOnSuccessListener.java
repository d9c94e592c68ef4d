/*
 * Turns a cancellation listener into a success listener. When the watched Void task succeeds, the
 * stored OnTokenCanceledListener gets onCanceled, and the Void value is ignored.
 */
package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelOnSuccessListener implements OnSuccessListener<Void> {
    public final OnTokenCanceledListener cancelListener;

    public CancelOnSuccessListener(CancellationTokenImpl source, OnTokenCanceledListener listener) {
        cancelListener = listener;
    }

    @Override final public void onSuccess(Void o) {
        cancelListener.onCanceled();
    }
}

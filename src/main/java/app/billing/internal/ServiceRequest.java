/*
 * Binds a client and a request code so that execute needs only the callback. execute returns
 * whatever client.o000Ooo0 returns and lets its exceptions propagate.
 */
package app.billing.internal;

public final class ServiceRequest {
    public final com.android.billingclient.api.o0OoOo0_2 client;
    public final int requestCode;

    public ServiceRequest(com.android.billingclient.api.o0OoOo0_2 client, int i) {
        this.client = client;
        this.requestCode = i;
    }

    public final Object execute(com.google.android.gms.internal.play_billing.o00O0O00_2 callback) throws Exception {
        return this.client.o000Ooo0(this.requestCode, callback);
    }
}

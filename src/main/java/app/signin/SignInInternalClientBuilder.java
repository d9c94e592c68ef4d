/*
 * Client builder registered for the internal sign-in Api, which receives NoSignInOptions as its
 * options object.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import app.client.SignInClient;

public final class SignInInternalClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object o, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object is cast to NoSignInOptions, so a non-null object of another type
        // throws ClassCastException.
        NoSignInOptions noSignInOptions = (NoSignInOptions)o;
        int version = SignInClient.VERSION;
        throw null;
    }
}

/*
 * Creates the SignInClient for the public sign-in Api; the framework calls buildClient when a
 * GoogleApiClient connects this API.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import app.client.SignInClient;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context,
                                    Looper looper,
                                    ClientSettings clientSettings,
                                    Object o,
                                    GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                    GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A non-null options object of any other type throws ClassCastException here.
        SignInOptions signInOptions = (SignInOptions)o;
        // The client's options come from SignInClient.createOptions(clientSettings), not from the
        // options argument.
        return new SignInClient(context, looper, true, clientSettings, SignInClient.createOptions(clientSettings), connectionCallbacks, onConnectionFailedListener);
    }
}

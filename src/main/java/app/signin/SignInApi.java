/*
 * Declares two sign-in Api entries, a public one and an internal one, each pairing its own
 * ClientKey with a builder that creates its client.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ShowFirstParty;

public final class SignInApi {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    @ShowFirstParty
    public static final Api.ClientKey INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    public static final Api.AbstractClientBuilder INTERNAL_CLIENT_BUILDER = new SignInInternalClientBuilder();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");

    /**
     * Declared after the keys and builders because static fields initialize in textual order;
     * declaring these earlier would pass nulls.
     */
    public static final Api API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final Api INTERNAL_API = new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}

/*
 * A field-less options type implementing HasOptions, so an API built with it requires an options
 * instance when added.
 */
package app.signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class NoSignInOptions implements Api.ApiOptions.HasOptions {
    @Override
    public final boolean equals(@Nullable Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}

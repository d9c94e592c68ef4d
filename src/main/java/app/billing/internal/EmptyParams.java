/*
 * Provides a parameter object with no settings. It is made through a builder whose build needs no
 * input and returns a new instance on every call.
 */
package app.billing.internal;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzh;

@zzh
public final class EmptyParams {
    public EmptyParams() {
    }

    @NonNull
    public static EmptyParamsBuilder newBuilder() {
        return new EmptyParamsBuilder();
    }

    @zzh
    public static final class EmptyParamsBuilder {
        public EmptyParamsBuilder() {
        }

        @NonNull
        public EmptyParams build() {
            return new EmptyParams();
        }
    }
}

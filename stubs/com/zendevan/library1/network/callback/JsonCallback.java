// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to a request, on the main thread.
package com.zendevan.library1.network.callback;

import okhttp3.Request;

public abstract class JsonCallback<T> {
    public void onResponse(T response) {
    }

    public void onError(Exception e) {
    }

    public void onResultFailed(T response) {
    }

    public void onBeforeRequest(Request request) {
    }

    public void onAfterRequest() {
    }
}

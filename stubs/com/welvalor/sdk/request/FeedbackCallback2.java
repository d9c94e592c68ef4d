// Stand-in for the feedback SDK (not served): the answer to a request, on the main thread.
package com.welvalor.sdk.request;

public interface FeedbackCallback2 {
    void onSuccess(long id, String json);

    void onFailure(long id, Throwable error);
}

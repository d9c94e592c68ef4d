// Stand-in for the feedback SDK (not served): what the host hears after a submission.
package com.welvalor.sdk.callback;

import android.os.Bundle;

public interface FeedbackCallback {
    void onFeedback(Bundle feedback);
}

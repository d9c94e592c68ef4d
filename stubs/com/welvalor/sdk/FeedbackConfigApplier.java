// Stand-in for the feedback SDK (not served): how the host fills its configuration.
package com.welvalor.sdk;

public class FeedbackConfigApplier {
    private static final FeedbackConfigApplier INSTANCE = new FeedbackConfigApplier();

    public static FeedbackConfigApplier APPLIER() {
        return INSTANCE;
    }

    public FeedbackConfigApplier provideAppKey(String projectId, String secretKey) {
        FeedbackSdk.getInstance().appKey = projectId;
        return this;
    }

    public FeedbackConfigApplier providePassId(String passId) {
        FeedbackSdk.getInstance().passId = passId;
        return this;
    }

    public FeedbackConfigApplier provideFeedbackContentHint(String hint) {
        FeedbackSdk.getInstance().contentHint = hint;
        return this;
    }

    public FeedbackConfigApplier provideFeedbackContentMinInputLength(int length) {
        FeedbackSdk.getInstance().minContentLength = length;
        return this;
    }

    public FeedbackConfigApplier provideRequestPermission(boolean request) {
        FeedbackSdk.getInstance().requestPermission = request;
        return this;
    }
}

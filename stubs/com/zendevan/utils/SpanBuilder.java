// Stand-in for the 2345 user-center SDK (a sign-in service, not served): util.SpanTextBuilder under the name some of its screens use.
package com.zendevan.utils;

public class SpanBuilder extends com.zendevan.util.SpanTextBuilder {
    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    @Override
    public SpanBuilder append(com.zendevan.util.SpanSegment segment) {
        super.append(segment);
        return this;
    }
}

// Stand-in for the 2345 user-center SDK (a sign-in service, not served): util.SpanTextBuilder under the name some of its screens use.
package com.zendevan.helper;

public class SpanTextBuilder extends com.zendevan.util.SpanTextBuilder {
    public static SpanTextBuilder create() {
        return new SpanTextBuilder();
    }

    @Override
    public SpanTextBuilder append(com.zendevan.util.SpanSegment segment) {
        super.append(segment);
        return this;
    }
}

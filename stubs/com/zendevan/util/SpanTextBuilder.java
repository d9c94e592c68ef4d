// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a text put together from coloured and clickable pieces.
package com.zendevan.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpanTextBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public static SpanTextBuilder create() {
        return new SpanTextBuilder();
    }

    public SpanTextBuilder append(SpanSegment segment) {
        int start = text.length();
        text.append(segment.text);
        if (segment.color != null) text.setSpan(new ForegroundColorSpan(segment.color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (segment.click != null) text.setSpan(segment.click, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void into(TextView view) {
        view.setText(text);
    }

    public void applyTo(TextView view) {
        into(view);
    }
}

// Stand-in for the 2345 user-center SDK (a sign-in service, not served): one piece of a text built by SpanTextBuilder: its words, colour and click, under the names its screens use.
package com.zendevan.util;

import android.text.style.ClickableSpan;

public class SpanSegment {
    String text = "";
    Integer color;
    ClickableSpan click;

    public SpanSegment text(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public SpanSegment color(int color) {
        this.color = color;
        return this;
    }

    public SpanSegment clickSpan(ClickableSpan click) {
        this.click = click;
        return this;
    }

    public SpanSegment clickable(ClickableSpan click) {
        return clickSpan(click);
    }

    public SpanSegment setText(String text) {
        return text(text);
    }

    public SpanSegment setColor(int color) {
        return color(color);
    }

    public SpanSegment setClickSpan(ClickableSpan click) {
        return clickSpan(click);
    }
}

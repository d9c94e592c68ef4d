// Stand-in for the 2345 user-center SDK (a sign-in service, not served): util.SpanSegment under the name some of its screens use.
package com.zendevan.helper;

public class SpanItem extends com.zendevan.util.SpanSegment {
}

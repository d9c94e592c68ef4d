package com.google.common.xml;

import com.google.common.annotations.GwtCompatible;
import com.google.common.escape.Escaper;
import com.google.common.escape.Escapers;

/**
 * Escapers for XML content and attribute values.
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public class OooO00o_2 {

    /**
     * Lowest character of the escapers' safe range.
     */
    public static final char OooO00o = (char) 0;

    /**
     * Highest control character; control characters up to it, other than tab,
     * newline and carriage return, are replaced with U+FFFD.
     */
    public static final char OooO0O0 = (char) 31;

    /**
     * Escapes '&amp;', '&lt;' and '&gt;' and replaces disallowed control
     * characters with U+FFFD.
     */
    public static final Escaper OooO0Oo;

    /**
     * Like the content escaper, but also escapes single and double quotes.
     */
    public static final Escaper OooO0OO;

    /**
     * Like the quoted attribute escaper, but also escapes tab, newline and
     * carriage return as character references.
     */
    public static final Escaper OooO0o0;

    static {
        // One builder is reused for all three escapers. Each build() takes the escapes added so
        // far, and later addEscape calls affect only later builds, so the order below is what
        // makes each escaper a superset of the one before it.
        Escapers.Builder builder = Escapers.builder();

        builder.setSafeRange(OooO00o, '\uFFFD');
        // Characters outside the safe range, here only U+FFFE and U+FFFF, are replaced with U+FFFD
        // instead of passing through.
        builder.setUnsafeReplacement("\uFFFD");
        for (char c = 0; c <= OooO0O0; c++) {
            // Tab, newline and carriage return stay literal in content and quoted attributes. Only
            // the last escaper turns them into references.
            if (c != '\t' && c != '\n' && c != '\r') {
                builder.addEscape(c, "\uFFFD");
            }
        }

        builder.addEscape('&', "&amp;");
        builder.addEscape('<', "&lt;");
        builder.addEscape('>', "&gt;");
        // For example, "a<b & 'c'" becomes "a&lt;b &amp; 'c'", with the quotes left as they are.
        OooO0Oo = builder.build();

        // Attribute escapers add more escaping for quotes, and alter whitespace
        // handling.
        builder.addEscape('\'', "&apos;");
        builder.addEscape('"', "&quot;");
        OooO0OO = builder.build();

        builder.addEscape('\t', "&#x9;");
        builder.addEscape('\n', "&#xA;");
        builder.addEscape('\r', "&#xD;");
        OooO0o0 = builder.build();
    }

    /**
     * Returns the escaper that also encodes tab, newline and carriage return.
     */
    public static Escaper OooO00o() {
        return OooO0o0;
    }

    /**
     * Returns the content escaper, which leaves quotes and whitespace literal.
     */
    public static Escaper OooO0O0() {
        return OooO0Oo;
    }
}

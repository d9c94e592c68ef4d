/*
 * Defines a two-field protocol buffer message: field 1 holds a ShareMessage2 and field 2 a
 * ShareMessage3, and either may be null. One dispatch method, keyed by the ordinal of a k.h value,
 * does several jobs. It hands out the shared default instance, new instances, builders and a
 * lazily built parser. It also merges through a visitor and parses a stream, handing each nested
 * field to that message type's own parser. Writing in a(g) and sizing in b() both skip null
 * fields, and b() caches its total.
 */
package app.share.message;

import app.update.proto.ProtoDefaults;
import com.xingin.xhssharesdk.a.OooO0OO_2;
import com.xingin.xhssharesdk.a.g;
import com.xingin.xhssharesdk.a.k;
import com.xingin.xhssharesdk.a.m;
import com.xingin.xhssharesdk.a.s;
import com.xingin.xhssharesdk.a.u;

import java.io.IOException;

public final class ShareEnvelope extends k<ShareEnvelope, ShareEnvelope.Builder> implements s {
    /**
     * Shared empty message returned by getDefaultInstance and used to seed builders and the
     * parser; it is assigned before OooO0o runs on it, so it is never null once the class is
     * loaded.
     */
    public static final ShareEnvelope defaultInstance;
    /**
     * Built on first request under the class lock; volatile so the double-checked null test below
     * sees a fully built parser.
     */
    public static volatile k.OooO0O0_2 parser;
    /**
     * Null means the field is absent: a(g) writes nothing for it and b() counts nothing.
     */
    public ShareMessage2 header_;
    public ShareMessage3 body_;

    public static final class Builder extends k.OooO00o_2<ShareEnvelope, Builder> implements s {
        public Builder() {
            super(ShareEnvelope.getDefaultInstance());
        }
    }

    static {
        ShareEnvelope instance = new ShareEnvelope();
        defaultInstance = instance;
        // The same OooO0o call the parsing code applies to a merged builder result, here applied
        // once to the default instance.
        instance.OooO0o();
    }

    public static ShareEnvelope getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object OooO0O0(k.h method, Object arg0, Object arg1) {
        // Each ordinal selects one operation; ordinals 2 and 6 leave the switch and return the
        // default instance, and any ordinal above 7 throws.
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 3:
                // No work and a null result, as this message has no map or list field to freeze.
                return null;
            case 4:
                return new ShareEnvelope();
            case 5:
                return new Builder();
            case 1:
                // merge both message fields with the other instance through the visitor
                k.i visitor = (k.i) arg0;
                ShareEnvelope other = (ShareEnvelope) arg1;
                // The visitor alone decides what each field becomes; this branch only stores its
                // results.
                this.header_ = (ShareMessage2) visitor.a(this.header_, other.header_);
                this.body_ = (ShareMessage3) visitor.a(this.body_, other.body_);
                return this;
            case 2:
                // read fields from the input stream until the end tag
                OooO0OO_2 input = (OooO0OO_2) arg0;
                ProtoDefaults defaults = (ProtoDefaults) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags follow the wire format, field number × 8 + wire type, so 10 is
                        // field 1 and 18 is field 2, both length-delimited; 0 marks the end of
                        // input.
                        int tag = input.OooOO0O();
                        if (tag != 0) {
                            if (tag == 10) {
                                k.OooO00o_2 builder = null;
                                // When field 1 was already read, a builder seeded from the earlier
                                // value is kept so a repeated field 1 is merged instead of
                                // replacing it.
                                if (this.header_ != null) {
                                    builder = (ShareMessage2.Builder) this.header_.OooO0oO();
                                }
                                u headerParser = (u) ShareMessage2.defaultInstance.OooO00o(k.h.GET_PARSER);
                                int length = input.OooO0o0();
                                // nesting depth limit
                                if (input.OooO0oo >= 100) {
                                    // OooO0oo counts nested messages being read; at 100 an m is
                                    // thrown, which the catch below wraps in a RuntimeException.
                                    throw m.a();
                                }
                                // Narrows reading to the nested message's length and returns the
                                // outer limit, which is written back afterwards so fields after
                                // this one are still read.
                                int oldLimit = input.OooO0OO(length);
                                input.OooO0oo++;
                                ShareMessage2 parsed = (ShareMessage2) headerParser.a(input, defaults);
                                // After the nested parse, OooO0O0 is called with 0, the end tag
                                // the nested loop stops on; the depth counter and saved limit are
                                // then put back and OooOOO0 acts on the restored limit.
                                input.OooO0O0(0);
                                input.OooO0oo--;
                                input.OooO0oO = oldLimit;
                                input.OooOOO0();
                                this.header_ = parsed;
                                // merge into the previous value if there was one
                                if (builder != null) {
                                    builder.OooO00o(parsed);
                                    // OooO0OO records that OooO0o has run on the builder's
                                    // message, so that call happens at most once per builder.
                                    if (!builder.OooO0OO) {
                                        builder.OooO0O0.OooO0o();
                                        builder.OooO0OO = true;
                                    }
                                    // The merged message from the builder, not the freshly parsed
                                    // one, becomes the stored field.
                                    this.header_ = (ShareMessage2) builder.OooO0O0;
                                }
                                continue;
                            }
                            if (tag == 18) {
                                // Same steps as field 1, applied to the ShareMessage3 in field 2.
                                k.OooO00o_2 builder = null;
                                if (this.body_ != null) {
                                    builder = (ShareMessage3.Builder) this.body_.OooO0oO();
                                }
                                u bodyParser = (u) ShareMessage3.defaultInstance.OooO00o(k.h.GET_PARSER);
                                int length = input.OooO0o0();
                                // nesting depth limit
                                if (input.OooO0oo >= 100) {
                                    throw m.a();
                                }
                                int oldLimit = input.OooO0OO(length);
                                input.OooO0oo++;
                                ShareMessage3 parsed = (ShareMessage3) bodyParser.a(input, defaults);
                                input.OooO0O0(0);
                                input.OooO0oo--;
                                input.OooO0oO = oldLimit;
                                input.OooOOO0();
                                this.body_ = parsed;
                                // merge into the previous value if there was one
                                if (builder != null) {
                                    builder.OooO00o(parsed);
                                    if (!builder.OooO0OO) {
                                        builder.OooO0O0.OooO0o();
                                        builder.OooO0OO = true;
                                    }
                                    this.body_ = (ShareMessage3) builder.OooO0O0;
                                }
                                continue;
                            }
                            // Any other tag goes to OooO0oo; true skips that field and keeps
                            // reading, false ends the loop as tag 0 does.
                            if (input.OooO0oo(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (m e) {
                        // An m is wrapped directly, an IOException is first turned into an m
                        // carrying its message, and any other throwable is rethrown unchanged.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new m(e.getMessage()));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case 6:
                break;
            case 7:
                if (parser == null) {
                    synchronized (ShareEnvelope.class) {
                        if (parser == null) {
                            parser = new k.OooO0O0_2<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override // com.xingin.xhssharesdk.a.r
    public final void a(g output) throws IOException {
        if (this.header_ != null) {
            output.OooOO0O(1, this.header_);
        }
        if (this.body_ != null) {
            output.OooOO0O(2, this.body_);
        }
    }

    @Override // com.xingin.xhssharesdk.a.r
    public final int b() {
        // OooO0OO holds the cached size, -1 until first computed; afterwards the fields are not
        // looked at again.
        int cached = this.OooO0OO;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        if (this.header_ != null) {
            int headerSize = this.header_.b();
            // Each set field adds its tag size, the size of its length prefix and the nested
            // message's own size; e.g. a 3-byte body with one-byte tag and prefix adds 1 + 1 + 3 =
            // 5.
            size = g.OooOOO(1) + g.OooOo0O(headerSize) + headerSize;
        }
        if (this.body_ != null) {
            int bodySize = this.body_.b();
            size += g.OooOOO(2) + g.OooOo0O(bodySize) + bodySize;
        }
        this.OooO0OO = size;
        return size;
    }
}

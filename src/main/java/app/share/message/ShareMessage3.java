/*
 * Defines a protocol buffer message with eleven fields numbered 1 to 11: three ints, one long, six
 * strings and a string-to-string map. As in ShareEnvelope, one dispatch method keyed by a k.h
 * ordinal supplies instances, builders and the lazy parser, and it freezes the map, merges through
 * a visitor and parses a stream. Zero numbers and empty strings count as unset: merging marks them
 * absent, and a(g) and b() skip them under the same conditions. The writer and the size code must
 * stay in step for every field, since the size of this message becomes its length prefix when it
 * is nested.
 */
package app.share.message;

import app.update.proto.ProtoDefaults;
import com.xingin.xhssharesdk.a.OooO0OO_2;
import com.xingin.xhssharesdk.a.OooOO0_2;
import com.xingin.xhssharesdk.a.c0;
import com.xingin.xhssharesdk.a.g;
import com.xingin.xhssharesdk.a.j;
import com.xingin.xhssharesdk.a.k;
import com.xingin.xhssharesdk.a.m;
import com.xingin.xhssharesdk.a.q;
import com.xingin.xhssharesdk.a.s;

import java.io.IOException;
import java.util.Map;

public final class ShareMessage3 extends k<ShareMessage3, ShareMessage3.Builder> implements s {
    public static final ShareMessage3 defaultInstance;
    public static volatile k.OooO0O0_2 parser;
    /**
     * Numeric fields read as unset at 0 and string fields when empty, which are also their
     * starting values.
     */
    public int scene_;
    public int sourceType_;
    public int status_;
    public long timestamp_;
    public String title_ = "";
    public String description_ = "";
    public String link_ = "";
    public String imageUrl_ = "";
    public String appId_ = "";
    public String channel_ = "";
    /**
     * extras_.a is true while the map may be changed; the freeze branch clears it, and parsing
     * copies a frozen map before adding entries.
     */
    public q<String, String> extras_ = q.a();

    public static final class Builder extends k.OooO00o_2<ShareMessage3, Builder> implements s {
        public Builder() {
            super(ShareMessage3.getDefaultInstance());
        }
    }

    static {
        ShareMessage3 instance = new ShareMessage3();
        defaultInstance = instance;
        instance.OooO0o();
    }

    public static ShareMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    public static final class MapEntryDefaults {
        /**
         * Template entry shared by the parse, write and size code; its metadata supplies the key
         * type (OooO00o) and value type (OooO0OO) that the j helpers need.
         */
        public static final OooOO0_2<String, String> defaultEntry = new OooOO0_2<>(c0.a_2.c, c0.a_2.c);
    }

    @Override
    public final Object OooO0O0(k.h method, Object arg0, Object arg1) {
        // Same ordinal scheme as ShareEnvelope: ordinals 2 and 6 leave the switch and return the
        // default instance, and any ordinal above 7 throws.
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 3:
                // freeze the map field
                extras_.a = false;
                return null;
            case 4:
                return new ShareMessage3();
            case 5:
                return new Builder();
            case 1:
                // merge every field with the other instance through the visitor
                k.i visitor = (k.i) arg0;
                ShareMessage3 other = (ShareMessage3) arg1;
                // Presence is passed as non-zero or non-empty, so 0 or an empty string on either
                // side counts as missing when the visitor picks the result.
                this.sourceType_ = visitor.a(this.sourceType_ != 0, this.sourceType_, other.sourceType_ != 0, other.sourceType_);
                this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.description_ = visitor.a(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.link_ = visitor.a(!this.link_.isEmpty(), this.link_, !other.link_.isEmpty(), other.link_);
                this.scene_ = visitor.a(this.scene_ != 0, this.scene_, other.scene_ != 0, other.scene_);
                this.imageUrl_ = visitor.a(!this.imageUrl_.isEmpty(), this.imageUrl_, !other.imageUrl_.isEmpty(), other.imageUrl_);
                this.status_ = visitor.a(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.timestamp_ = visitor.a(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.appId_ = visitor.a(!this.appId_.isEmpty(), this.appId_, !other.appId_.isEmpty(), other.appId_);
                this.channel_ = visitor.a(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
                // The map goes through the visitor's map overload rather than a presence test.
                this.extras_ = visitor.a(this.extras_, other.extras_);
                return this;
            case 2:
                // read fields from the input stream until the end tag
                OooO0OO_2 input = (OooO0OO_2) arg0;
                ProtoDefaults defaults = (ProtoDefaults) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are field number × 8 + wire type: varint fields 1, 5, 7 and 8
                        // arrive as 8, 40, 56 and 64, and fields 2, 3, 4, 6, 9, 10 and 11 as
                        // length-delimited tags 18, 26, 34, 50, 74, 82 and 90.
                        int tag = input.OooOO0O();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                // A later occurrence of a scalar tag overwrites the earlier value.
                                this.sourceType_ = input.OooO0o0();
                                break;
                            case 18:
                                this.title_ = input.OooO();
                                break;
                            case 26:
                                this.description_ = input.OooO();
                                break;
                            case 34:
                                this.link_ = input.OooO();
                                break;
                            case 40:
                                this.scene_ = input.OooO0o0();
                                break;
                            case 50:
                                this.imageUrl_ = input.OooO();
                                break;
                            case 56:
                                this.status_ = input.OooO0o0();
                                break;
                            case 64:
                                // The long field is read with OooO0oO, not the OooO0o0 used for
                                // the int fields.
                                this.timestamp_ = input.OooO0oO();
                                break;
                            case 74:
                                this.appId_ = input.OooO();
                                break;
                            case 82:
                                this.channel_ = input.OooO();
                                break;
                            case 90:
                                // A frozen map is never changed in place: entries go into a copy,
                                // or into a fresh map when the frozen one is empty.
                                if (!this.extras_.a) {
                                    this.extras_ = this.extras_.isEmpty() ? new q<>() : new q<>(this.extras_);
                                }
                                // Reads one entry and puts its key and value into extras_; each
                                // tag 90 adds one entry.
                                MapEntryDefaults.defaultEntry.OooO0O0(this.extras_, input, defaults);
                                break;
                            default:
                                // Unknown tags are skipped when OooO0oo returns true; otherwise
                                // reading stops.
                                if (input.OooO0oo(tag)) {
                                    break;
                                } else {
                                    done = true;
                                }
                        }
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
                    synchronized (ShareMessage3.class) {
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
        // Fields are written in number order, each only when set; ints go through OooOO0 and
        // strings through OooOOOo with their field number.
        if (this.sourceType_ != 0) {
            output.OooOO0(1, this.sourceType_);
        }
        if (!this.title_.isEmpty()) {
            output.OooOOOo(2, this.title_);
        }
        if (!this.description_.isEmpty()) {
            output.OooOOOo(3, this.description_);
        }
        if (!this.link_.isEmpty()) {
            output.OooOOOo(4, this.link_);
        }
        if (this.scene_ != 0) {
            output.OooOO0(5, this.scene_);
        }
        if (!this.imageUrl_.isEmpty()) {
            output.OooOOOo(6, this.imageUrl_);
        }
        if (this.status_ != 0) {
            output.OooOO0(7, this.status_);
        }
        if (this.timestamp_ != 0) {
            // The long field is written as a raw tag for field 8 with wire type 0, followed by the
            // varint of the value.
            output.OooOOOO(8, 0);
            output.OooOo0o(this.timestamp_);
        }
        if (!this.appId_.isEmpty()) {
            output.OooOOOo(9, this.appId_);
        }
        if (!this.channel_.isEmpty()) {
            output.OooOOOo(10, this.channel_);
        }
        for (Map.Entry<String, String> entry : this.extras_.entrySet()) {
            OooOO0_2.OooO00o_2 metadata = MapEntryDefaults.defaultEntry.OooO00o;
            String key = entry.getKey();
            String value = entry.getValue();
            // each map entry is written as a length-delimited message with key as field 1 and value as field 2
            output.OooOOOO(11, 2);
            // The length prefix is the key size plus the value size from the same j.OooO00o calls
            // that b() makes, so it matches the bytes the two j.OooO0o0 calls then write.
            output.OooOoOO(j.OooO00o(metadata.OooO00o, 1, key) + j.OooO00o(metadata.OooO0OO, 2, value));
            j.OooO0o0(output, metadata.OooO00o, 1, key);
            j.OooO0o0(output, metadata.OooO0OO, 2, value);
        }
    }

    @Override // com.xingin.xhssharesdk.a.r
    public final int b() {
        // Cached as in ShareEnvelope: -1 means not yet computed, and any other value is returned
        // without looking at the fields.
        int cached = this.OooO0OO;
        if (cached != -1) {
            return cached;
        }
        // Starts with field 1's tag plus varint size, or 0 when it is unset; the other fields add
        // to this in the same order and under the same conditions as a(g).
        int size = this.sourceType_ != 0 ? g.OooOOO(1) + g.OooO0O0(this.sourceType_) + 0 : 0;
        if (!this.title_.isEmpty()) {
            // g.OooO0OO takes the field number, so unlike the int fields no separate tag size is
            // added here.
            size += g.OooO0OO(2, this.title_);
        }
        if (!this.description_.isEmpty()) {
            size += g.OooO0OO(3, this.description_);
        }
        if (!this.link_.isEmpty()) {
            size += g.OooO0OO(4, this.link_);
        }
        if (this.scene_ != 0) {
            size += g.OooOOO(5) + g.OooO0O0(this.scene_);
        }
        if (!this.imageUrl_.isEmpty()) {
            size += g.OooO0OO(6, this.imageUrl_);
        }
        if (this.status_ != 0) {
            size += g.OooOOO(7) + g.OooO0O0(this.status_);
        }
        if (this.timestamp_ != 0) {
            // The long's size comes from OooO0Oo, in place of the OooO0O0 used for ints.
            size += g.OooOOO(8) + g.OooO0Oo(this.timestamp_);
        }
        if (!this.appId_.isEmpty()) {
            size += g.OooO0OO(9, this.appId_);
        }
        if (!this.channel_.isEmpty()) {
            size += g.OooO0OO(10, this.channel_);
        }
        for (Map.Entry<String, String> entry : this.extras_.entrySet()) {
            OooOO0_2.OooO00o_2 metadata = MapEntryDefaults.defaultEntry.OooO00o;
            int entrySize = j.OooO00o(metadata.OooO00o, 1, entry.getKey()) + j.OooO00o(metadata.OooO0OO, 2, entry.getValue());
            // Each entry counts as its own field 11: tag size, prefix size and entry size,
            // matching the per-entry writes in a(g); an empty map adds nothing.
            size += g.OooOOO(11) + g.OooOo0O(entrySize) + entrySize;
        }
        this.OooO0OO = size;
        return size;
    }
}

/*
 * Defines a message of three integer and twenty-two string fields that can be merged, parsed from
 * and written to the protocol buffer wire format, and sized. One dispatch method picks an
 * operation by enum ordinal: return the shared default instance, merge another message, read
 * fields from an input stream, or create an instance, a builder or the lazily built parser. The
 * writer and the size routine walk the fields in the same ascending field-number order, 1 to 25,
 * and skip zero integers and empty strings, so an unset field adds no bytes. The computed size is
 * cached in an inherited field that holds -1 until the first call.
 */
package app.share.message;

import com.xingin.xhssharesdk.a.OooO0OO_2;
import com.xingin.xhssharesdk.a.g;
import com.xingin.xhssharesdk.a.k;
import com.xingin.xhssharesdk.a.m;
import com.xingin.xhssharesdk.a.s;
import proto.ExtensionTable;

import java.io.IOException;

public final class ShareMessage2 extends k<ShareMessage2, ShareMessage2.Builder> implements s {
    public static final ShareMessage2 defaultInstance;
    /**
     * Declared volatile so that a thread reading a non-null parser through the double-checked
     * locking in the dispatch method sees a fully constructed object.
     */
    public static volatile k.OooO0O0_2<ShareMessage2> parser = null;
    /**
     * Every string field starts as the empty string rather than null, and the merge, writer and
     * size code call isEmpty on these public fields directly, so assigning null to one would throw
     * there.
     */
    public String appId_ = "";
    public String appName_ = "";
    public String carrier_ = "";
    public String channel_ = "";
    public String content_ = "";
    public String deviceId_ = "";
    public String extra_ = "";
    public String imageUrl_ = "";
    public String locale_ = "";
    public String model_ = "";
    public String network_ = "";
    public String osVersion_ = "";
    public String packageName_ = "";
    /**
     * For the three int fields, zero is treated as unset in the merge, writer and size code, so a
     * real value of zero is never written and cannot be told apart from an absent one.
     */
    public int platform_;
    public String region_ = "";
    public String sessionId_ = "";
    public String signature_ = "";
    public int sourceType_;
    public String tag_ = "";
    public int timestamp_;
    public String title_ = "";
    public String token_ = "";
    public String url_ = "";
    public String userId_ = "";
    public String version_ = "";

    static {
        // The shared default instance is built once, during class initialization, and is assigned
        // before OooO0o is called on it.
        ShareMessage2 shareMessage2 = new ShareMessage2();
        defaultInstance = shareMessage2;
        shareMessage2.OooO0o();
    }

    /**
     * Returns the same shared object on every call, which is also the starting point each new
     * Builder receives.
     */
    public static ShareMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    public static final class Builder extends k.OooO00o_2<ShareMessage2, ShareMessage2.Builder> implements s {
        /**
         * Each Builder is seeded with the shared default instance rather than a fresh message.
         */
        public Builder() {
            super(ShareMessage2.getDefaultInstance());
        }
    }

    @Override
    public final Object OooO0O0(k.h method, Object obj, Object obj2) {
        // The ordinal of the requested operation selects the branch: 0 to 7 are handled, and any
        // other value throws.
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 1: {
                // merge the non-default fields of another message into this one
                k.i visitor = (k.i) obj;
                ShareMessage2 shareMessage2 = (ShareMessage2) obj2;
                // Each field passes a presence flag and its value for both messages, with non-zero
                // meaning present for ints and non-empty for strings, and the visitor's return
                // value replaces this message's field.
                this.sourceType_ = visitor.a(this.sourceType_ != 0, this.sourceType_, shareMessage2.sourceType_ != 0, shareMessage2.sourceType_);
                this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !shareMessage2.title_.isEmpty(), shareMessage2.title_);
                this.content_ = visitor.a(!this.content_.isEmpty(), this.content_, !shareMessage2.content_.isEmpty(), shareMessage2.content_);
                this.url_ = visitor.a(!this.url_.isEmpty(), this.url_, !shareMessage2.url_.isEmpty(), shareMessage2.url_);
                this.imageUrl_ = visitor.a(!this.imageUrl_.isEmpty(), this.imageUrl_, !shareMessage2.imageUrl_.isEmpty(), shareMessage2.imageUrl_);
                this.appId_ = visitor.a(!this.appId_.isEmpty(), this.appId_, !shareMessage2.appId_.isEmpty(), shareMessage2.appId_);
                this.appName_ = visitor.a(!this.appName_.isEmpty(), this.appName_, !shareMessage2.appName_.isEmpty(), shareMessage2.appName_);
                this.packageName_ = visitor.a(!this.packageName_.isEmpty(), this.packageName_, !shareMessage2.packageName_.isEmpty(), shareMessage2.packageName_);
                this.signature_ = visitor.a(!this.signature_.isEmpty(), this.signature_, !shareMessage2.signature_.isEmpty(), shareMessage2.signature_);
                this.deviceId_ = visitor.a(!this.deviceId_.isEmpty(), this.deviceId_, !shareMessage2.deviceId_.isEmpty(), shareMessage2.deviceId_);
                this.userId_ = visitor.a(!this.userId_.isEmpty(), this.userId_, !shareMessage2.userId_.isEmpty(), shareMessage2.userId_);
                this.token_ = visitor.a(!this.token_.isEmpty(), this.token_, !shareMessage2.token_.isEmpty(), shareMessage2.token_);
                this.sessionId_ = visitor.a(!this.sessionId_.isEmpty(), this.sessionId_, !shareMessage2.sessionId_.isEmpty(), shareMessage2.sessionId_);
                this.platform_ = visitor.a(this.platform_ != 0, this.platform_, shareMessage2.platform_ != 0, shareMessage2.platform_);
                this.channel_ = visitor.a(!this.channel_.isEmpty(), this.channel_, !shareMessage2.channel_.isEmpty(), shareMessage2.channel_);
                this.version_ = visitor.a(!this.version_.isEmpty(), this.version_, !shareMessage2.version_.isEmpty(), shareMessage2.version_);
                this.locale_ = visitor.a(!this.locale_.isEmpty(), this.locale_, !shareMessage2.locale_.isEmpty(), shareMessage2.locale_);
                this.region_ = visitor.a(!this.region_.isEmpty(), this.region_, !shareMessage2.region_.isEmpty(), shareMessage2.region_);
                this.model_ = visitor.a(!this.model_.isEmpty(), this.model_, !shareMessage2.model_.isEmpty(), shareMessage2.model_);
                this.osVersion_ = visitor.a(!this.osVersion_.isEmpty(), this.osVersion_, !shareMessage2.osVersion_.isEmpty(), shareMessage2.osVersion_);
                this.network_ = visitor.a(!this.network_.isEmpty(), this.network_, !shareMessage2.network_.isEmpty(), shareMessage2.network_);
                this.carrier_ = visitor.a(!this.carrier_.isEmpty(), this.carrier_, !shareMessage2.carrier_.isEmpty(), shareMessage2.carrier_);
                this.extra_ = visitor.a(!this.extra_.isEmpty(), this.extra_, !shareMessage2.extra_.isEmpty(), shareMessage2.extra_);
                this.tag_ = visitor.a(!this.tag_.isEmpty(), this.tag_, !shareMessage2.tag_.isEmpty(), shareMessage2.tag_);
                this.timestamp_ = visitor.a(this.timestamp_ != 0, this.timestamp_, shareMessage2.timestamp_ != 0, shareMessage2.timestamp_);
                // Merge returns this message, unlike the parse branch, which falls through to the
                // shared default instance.
                return this;
            }
            case 2: {
                // read fields from the input until the end tag or an unskippable field
                OooO0OO_2 input = (OooO0OO_2) obj;
                ExtensionTable extensions = (ExtensionTable) obj2;
                // The loop ends only on tag 0 or a field the input declines to skip; a field that
                // appears more than once is assigned each time, so its last occurrence wins.
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag combines a field number and a wire type as field times 8 plus
                        // type, with type 0 for varints and 2 for length-delimited strings.
                        int tag = input.OooOO0O();
                        switch (tag) {
                            // Tag 0 marks the end of input and stops the loop.
                            case 0:
                                done = true;
                                break;
                            // 8 is field 1 times 8 plus wire type 0, so sourceType_ is read as a
                            // varint.
                            case 8:
                                this.sourceType_ = input.OooO0o0();
                                break;
                            // 18 is field 2 times 8 plus wire type 2, a length-delimited string;
                            // every even string tag from here on follows the same pattern.
                            case 18:
                                this.title_ = input.OooO();
                                break;
                            case 26:
                                this.content_ = input.OooO();
                                break;
                            case 34:
                                this.url_ = input.OooO();
                                break;
                            case 42:
                                this.imageUrl_ = input.OooO();
                                break;
                            case 50:
                                this.appId_ = input.OooO();
                                break;
                            case 58:
                                this.appName_ = input.OooO();
                                break;
                            case 66:
                                this.packageName_ = input.OooO();
                                break;
                            case 74:
                                this.signature_ = input.OooO();
                                break;
                            case 82:
                                this.deviceId_ = input.OooO();
                                break;
                            case 90:
                                this.userId_ = input.OooO();
                                break;
                            case 98:
                                this.token_ = input.OooO();
                                break;
                            case 106:
                                this.sessionId_ = input.OooO();
                                break;
                            // 112 is field 14 times 8 plus 0, the second of the three varint
                            // fields.
                            case 112:
                                this.platform_ = input.OooO0o0();
                                break;
                            case 122:
                                this.channel_ = input.OooO();
                                break;
                            // 130 is field 16 times 8 plus 2; above 127, so on the wire this tag
                            // takes two varint bytes instead of one.
                            case 130:
                                this.version_ = input.OooO();
                                break;
                            case 138:
                                this.locale_ = input.OooO();
                                break;
                            case 146:
                                this.region_ = input.OooO();
                                break;
                            case 154:
                                this.model_ = input.OooO();
                                break;
                            case 162:
                                this.osVersion_ = input.OooO();
                                break;
                            case 170:
                                this.network_ = input.OooO();
                                break;
                            case 178:
                                this.carrier_ = input.OooO();
                                break;
                            case 186:
                                this.extra_ = input.OooO();
                                break;
                            case 194:
                                this.tag_ = input.OooO();
                                break;
                            // 200 is field 25 times 8 plus 0, the last and highest field, read as
                            // a varint into timestamp_.
                            case 200:
                                this.timestamp_ = input.OooO0o0();
                                break;
                            // Any other tag, such as one from a field not listed here, is handed
                            // to OooO0oo; a false result ends the loop, leaving the fields read so
                            // far in place.
                            default:
                                if (!input.OooO0oo(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (m e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new m(e.getMessage()));
                    }
                }
                // After parsing, control reaches the final return, so this branch yields the
                // shared default instance, not this message.
                break;
            }
            // Branch 3 returns null with no further work.
            case 3:
                return null;
            // Branch 4 creates a fresh instance whose fields hold only their initial empty or zero
            // values.
            case 4:
                return new ShareMessage2();
            case 5:
                return new Builder();
            // Branch 6 does nothing and falls through to return the shared default instance.
            case 6:
                break;
            // Double-checked locking creates the parser at most once; the second null check inside
            // the lock stops two threads that both passed the first check from each building one.
            case 7:
                if (parser == null) {
                    synchronized (ShareMessage2.class) {
                        if (parser == null) {
                            parser = new k.OooO0O0_2<>(defaultInstance);
                        }
                    }
                }
                return parser;
            // An ordinal outside 0 to 7 throws rather than returning a value.
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by branches 2 and 6, both of which return the shared default instance.
        return defaultInstance;
    }

    /**
     * Writes each field with its field number, in ascending order, skipping zero ints and empty
     * strings; the skips and the order must match those in b, or the size reported there will not
     * equal the bytes written here.
     */
    @Override
    public final void a(g gVar) throws IOException {
        int sourceType = this.sourceType_;
        if (sourceType != 0) {
            // OooOO0 is the writer used for all three int fields, 1, 14 and 25; OooOOOo is used
            // for every string field.
            gVar.OooOO0(1, sourceType);
        }
        if (!this.title_.isEmpty()) {
            gVar.OooOOOo(2, this.title_);
        }
        if (!this.content_.isEmpty()) {
            gVar.OooOOOo(3, this.content_);
        }
        if (!this.url_.isEmpty()) {
            gVar.OooOOOo(4, this.url_);
        }
        if (!this.imageUrl_.isEmpty()) {
            gVar.OooOOOo(5, this.imageUrl_);
        }
        if (!this.appId_.isEmpty()) {
            gVar.OooOOOo(6, this.appId_);
        }
        if (!this.appName_.isEmpty()) {
            gVar.OooOOOo(7, this.appName_);
        }
        if (!this.packageName_.isEmpty()) {
            gVar.OooOOOo(8, this.packageName_);
        }
        if (!this.signature_.isEmpty()) {
            gVar.OooOOOo(9, this.signature_);
        }
        if (!this.deviceId_.isEmpty()) {
            gVar.OooOOOo(10, this.deviceId_);
        }
        if (!this.userId_.isEmpty()) {
            gVar.OooOOOo(11, this.userId_);
        }
        if (!this.token_.isEmpty()) {
            gVar.OooOOOo(12, this.token_);
        }
        if (!this.sessionId_.isEmpty()) {
            gVar.OooOOOo(13, this.sessionId_);
        }
        // platform_ is field 14, the one int field between the string runs 2 to 13 and 15 to 24,
        // so it keeps its place in the ascending order.
        int platform = this.platform_;
        if (platform != 0) {
            gVar.OooOO0(14, platform);
        }
        if (!this.channel_.isEmpty()) {
            gVar.OooOOOo(15, this.channel_);
        }
        if (!this.version_.isEmpty()) {
            gVar.OooOOOo(16, this.version_);
        }
        if (!this.locale_.isEmpty()) {
            gVar.OooOOOo(17, this.locale_);
        }
        if (!this.region_.isEmpty()) {
            gVar.OooOOOo(18, this.region_);
        }
        if (!this.model_.isEmpty()) {
            gVar.OooOOOo(19, this.model_);
        }
        if (!this.osVersion_.isEmpty()) {
            gVar.OooOOOo(20, this.osVersion_);
        }
        if (!this.network_.isEmpty()) {
            gVar.OooOOOo(21, this.network_);
        }
        if (!this.carrier_.isEmpty()) {
            gVar.OooOOOo(22, this.carrier_);
        }
        if (!this.extra_.isEmpty()) {
            gVar.OooOOOo(23, this.extra_);
        }
        if (!this.tag_.isEmpty()) {
            gVar.OooOOOo(24, this.tag_);
        }
        // timestamp_ is field 25 and is written last, like the final case in the parse switch.
        int timestamp = this.timestamp_;
        if (timestamp != 0) {
            gVar.OooOO0(25, timestamp);
        }
    }

    /**
     * Returns the encoded size in bytes, totalled with the same skip rules and field numbers as
     * the writer.
     */
    @Override
    public final int b() {
        // -1 means not yet computed; any other value is returned as is, so changes made to the
        // public fields after the first call are not reflected until that cache field is reset.
        int memoized = this.OooO0OO;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        int sourceType = this.sourceType_;
        if (sourceType != 0) {
            // The first field assigns rather than adds because size is still 0; for an int field
            // the cost is the tag part from OooOOO plus the value part from OooO0O0, while string
            // fields use the single call OooO0OO.
            size = 0 + g.OooOOO(1) + g.OooO0O0(sourceType);
        }
        if (!this.title_.isEmpty()) {
            size += g.OooO0OO(2, this.title_);
        }
        if (!this.content_.isEmpty()) {
            size += g.OooO0OO(3, this.content_);
        }
        if (!this.url_.isEmpty()) {
            size += g.OooO0OO(4, this.url_);
        }
        if (!this.imageUrl_.isEmpty()) {
            size += g.OooO0OO(5, this.imageUrl_);
        }
        if (!this.appId_.isEmpty()) {
            size += g.OooO0OO(6, this.appId_);
        }
        if (!this.appName_.isEmpty()) {
            size += g.OooO0OO(7, this.appName_);
        }
        if (!this.packageName_.isEmpty()) {
            size += g.OooO0OO(8, this.packageName_);
        }
        if (!this.signature_.isEmpty()) {
            size += g.OooO0OO(9, this.signature_);
        }
        if (!this.deviceId_.isEmpty()) {
            size += g.OooO0OO(10, this.deviceId_);
        }
        if (!this.userId_.isEmpty()) {
            size += g.OooO0OO(11, this.userId_);
        }
        if (!this.token_.isEmpty()) {
            size += g.OooO0OO(12, this.token_);
        }
        if (!this.sessionId_.isEmpty()) {
            size += g.OooO0OO(13, this.sessionId_);
        }
        int platform = this.platform_;
        if (platform != 0) {
            // Same two-part sum as field 1, here for field 14; the tag 14 times 8 plus 0 equals
            // 112 and fits in one varint byte.
            size += g.OooOOO(14) + g.OooO0O0(platform);
        }
        if (!this.channel_.isEmpty()) {
            size += g.OooO0OO(15, this.channel_);
        }
        if (!this.version_.isEmpty()) {
            size += g.OooO0OO(16, this.version_);
        }
        if (!this.locale_.isEmpty()) {
            size += g.OooO0OO(17, this.locale_);
        }
        if (!this.region_.isEmpty()) {
            size += g.OooO0OO(18, this.region_);
        }
        if (!this.model_.isEmpty()) {
            size += g.OooO0OO(19, this.model_);
        }
        if (!this.osVersion_.isEmpty()) {
            size += g.OooO0OO(20, this.osVersion_);
        }
        if (!this.network_.isEmpty()) {
            size += g.OooO0OO(21, this.network_);
        }
        if (!this.carrier_.isEmpty()) {
            size += g.OooO0OO(22, this.carrier_);
        }
        if (!this.extra_.isEmpty()) {
            size += g.OooO0OO(23, this.extra_);
        }
        if (!this.tag_.isEmpty()) {
            size += g.OooO0OO(24, this.tag_);
        }
        int timestamp = this.timestamp_;
        if (timestamp != 0) {
            // Field 25 gives tag 200, over 127, so its tag part takes two varint bytes, as for
            // every field from 16 upward.
            size += g.OooOOO(25) + g.OooO0O0(timestamp);
        }
        // Stores the total in the cache read at the top, so later calls skip the whole walk.
        this.OooO0OO = size;
        return size;
    }
}

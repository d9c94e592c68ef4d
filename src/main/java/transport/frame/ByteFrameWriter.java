/*
 * Concrete FrameWriter whose close does nothing, so closing it leaves the output it was given
 * untouched.
 */
package transport.frame;

import com.xingin.xhssharesdk.a.g;
import com.xingin.xhssharesdk.a.r;

public final class ByteFrameWriter<T extends r> extends FrameWriter<T> {
    public ByteFrameWriter(g.OooO0OO_2 w) {
        super(w);
    }

    @Override
    public final void close() {
    }
}

/*
 * Walks the elements of an e from index 0 up to the size taken at construction, returning each
 * result of a(i) as a boxed Byte. Removal is not supported.
 */
package app.update.proto;

import com.xingin.xhssharesdk.a.e;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteIterator implements Iterator {
    public final e bytes;
    public int position;
    public final int size;

    public ByteIterator(e bytes2) {
        this.bytes = bytes2;
        this.position = 0;
        this.size = bytes2.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        // position moves before a() is called, and an IndexOutOfBoundsException becomes the
        // NoSuchElementException that Iterator expects.
        try {
            e byteSequence = this.bytes;
            int i = this.position;
            this.position = i + 1;
            return Byte.valueOf(byteSequence.a(i));
        } catch (IndexOutOfBoundsException ex) {
            throw new NoSuchElementException(ex.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

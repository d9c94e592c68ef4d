/*
 * Reads binary header fields: a little-endian short from a DataInput, and an exact byte-by-byte
 * comparison of an array with the MAGIC signature.
 */
package app.header;

import java.io.DataInput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MagicHeader {
    public final static byte[] MAGIC = {108, 116, 108, 111, 118, 101, 122, 104};

    public static short readLittleEndianShort(DataInput dataInput) throws IOException {
        byte[] bytes = new byte[2];
        dataInput.readFully(bytes);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // With little-endian order, the bytes 0x34, 0x12 read as 0x1234.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort(0);
    }

    public static boolean matchesMagic(byte[] bytes) {
        // An array of any other length fails at once.
        if (bytes.length != MAGIC.length) {
            return false;
        }

        for (int i = 0; i<MAGIC.length; i++) {
            if (bytes[i] != MAGIC[i]) {
                return false;
            }
        }
        return true;
    }
}

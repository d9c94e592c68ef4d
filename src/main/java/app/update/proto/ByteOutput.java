/*
 * Abstract sink that subclasses implement to write a byte range.
 */
package app.update.proto;

import java.io.IOException;

public abstract class ByteOutput {
    public abstract void write(byte[] value, int offset, int length) throws IOException;
}

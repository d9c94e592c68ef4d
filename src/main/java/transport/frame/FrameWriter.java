/*
 * Serializes a ShareEnvelope and passes it to output as one frame. The calls go in order: total
 * size, a four-byte header from FrameConstants.MAGIC_NUMBER, the payload, then a final no-argument
 * call. Payloads longer than 5242880 bytes are rejected, and every IOException is rethrown
 * unchecked.
 */
package transport.frame;

import com.xingin.xhssharesdk.a.g;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.share.message.ShareEnvelope;

public abstract class FrameWriter<T> implements Closeable {

  public final g output;

  public FrameWriter(g.OooO0OO_2 w) {
    this.output = w;
  }

  public final void writeFrame(ShareEnvelope shareEnvelope) {
    try {
      byte[] payload = shareEnvelope.toByteArray();
      int i = FrameConstants.MAGIC_NUMBER;
      // The high byte goes first; for example 0x11223344 becomes the bytes 11 22 33 44.
      byte[] header = new byte[]{(byte) ((i >> 24) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 8) & 255), (byte) (i & 255)};
      if (payload.length > 5242880) {
        throw new IOException("Byte array length exceed! Required: <5242880, but got:" + payload.length);
      }
      // The size covers header and payload together, so a 100-byte payload passes 104.
      this.output.OooOoO0(header.length + payload.length);
      this.output.OooOo0(header, 0, header.length);
      this.output.OooOo0(payload, 0, payload.length);
      this.output.OooO0oo();
    } catch (FileNotFoundException e) {
      throw new RuntimeException(e);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}

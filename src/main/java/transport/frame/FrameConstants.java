/*
 * Holds the int that FrameWriter writes big-endian as each frame header.
 */
package transport.frame;

public final class FrameConstants {
    public static int MAGIC_NUMBER = 1663676756;
}

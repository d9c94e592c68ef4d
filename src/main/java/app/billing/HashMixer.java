package app.billing;

public final class HashMixer {
    // Murmur3-style smearing of a hash code.
    public static int mixHash(int i) {
        // Zero maps to zero, since both multiplications and the rotation keep it zero.
        return Integer.rotateLeft(i * -862048943, 15) * 461845907;
    }
}

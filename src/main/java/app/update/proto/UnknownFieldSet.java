/*
 * Holds parallel tag and value arrays of which only the first size slots count. EMPTY uses
 * zero-length arrays, while the default constructor gives capacity 8 with size 0. concat builds a
 * new set whose arrays have exactly the combined length. equals and hashCode look only at the
 * counted slots, so spare capacity never changes them.
 */
package app.update.proto;

import java.util.Arrays;

public final class UnknownFieldSet {
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0]);
    public final int size;
    public final int[] tags;
    public final Object[] values;

    public UnknownFieldSet() {
        this(0, new int[8], new Object[8]);
    }

    /**
     * The arrays are stored as given, not copied, so later changes made by the caller show
     * through.
     */
    public UnknownFieldSet(int size2, int[] tags2, Object[] values2) {
        this.size = size2;
        this.tags = tags2;
        this.values = values2;
    }

    public static UnknownFieldSet concat(UnknownFieldSet first, UnknownFieldSet second) {
        // Example: sizes 2 and 3 give arrays of length 5, with the second set's entries in slots 2
        // to 4. Neither input is changed.
        int size2 = first.size + second.size;
        int[] tags2 = Arrays.copyOf(first.tags, size2);
        System.arraycopy(second.tags, 0, tags2, first.size, second.size);
        Object[] values2 = Arrays.copyOf(first.values, size2);
        System.arraycopy(second.values, 0, values2, first.size, second.size);
        return new UnknownFieldSet(size2, tags2, values2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet that = (UnknownFieldSet) other;
        // deepEquals compares nested arrays among the values by content rather than by identity.
        return this.size == that.size
                && Arrays.equals(Arrays.copyOf(this.tags, this.size), Arrays.copyOf(that.tags, that.size))
                && Arrays.deepEquals(Arrays.copyOf(this.values, this.size), Arrays.copyOf(that.values, that.size));
    }

    @Override
    public final int hashCode() {
        // For an empty set both array hashes are 1, giving ((527*31)+1)*31+1 = 506479.
        return ((((527 + this.size) * 31) + Arrays.hashCode(Arrays.copyOf(this.tags, this.size))) * 31)
                + Arrays.deepHashCode(Arrays.copyOf(this.values, this.size));
    }
}

/*
 * Width and height packed into one long, width in the high 32 bits and height in the low 32 bits.
 * One fixed packed pattern marks an unspecified size. Every accessor throws IllegalStateException
 * on that pattern, and sizeToString prints a label for it instead.
 */
package geometry;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class Size {
    public final long packedValue;

    public Size(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean packedEquals(long packed, long other) {
        return packed == other;
    }

    public static final float getHeight(long packed) {
        // The constant is the packed pattern that marks an unspecified size; this check comes
        // before any unpacking.
        if (packed != 9205357640488583168L) {
            return Float.intBitsToFloat((int) (packed & 4294967295L));
        }
        throw new IllegalStateException("Size is unspecified");
    }

    public static final float getMinDimension(long packed) {
        if (packed != 9205357640488583168L) {
            // Masking each half with 0x7FFFFFFF drops the sign bit, so the minimum is taken over
            // absolute values; Size(-3, 2) gives 2.
            return Math.min(Float.intBitsToFloat((int) ((packed >> 32) & 2147483647L)), Float.intBitsToFloat((int) (packed & 2147483647L)));
        }
        throw new IllegalStateException("Size is unspecified");
    }

    public static final float getWidth(long packed) {
        if (packed != 9205357640488583168L) {
            return Float.intBitsToFloat((int) (packed >> 32));
        }
        throw new IllegalStateException("Size is unspecified");
    }

    public static final boolean isEmpty(long packed) {
        if (packed != 9205357640488583168L) {
            // Negative halves are cleared, then the size is empty when either half is zero.
            long masked = packed & ~(((packed & (-9223372034707292160L)) >>> 31) * -1);
            return (masked & 4294967295L) == 0L || (masked >>> 32) == 0L;
        }
        throw new IllegalStateException("Size is unspecified");
    }

    public static String sizeToString(long packed) {
        // Unlike the accessors, this returns a label for the unspecified pattern instead of
        // throwing.
        if (packed == 9205357640488583168L) {
            return "Size.Unspecified";
        }
        return "Size(" + GeometryUtilsKt.toStringAsFixed(getWidth(packed), 1) + ", " + GeometryUtilsKt.toStringAsFixed(getHeight(packed), 1) + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Size) && this.packedValue == ((Size) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return sizeToString(this.packedValue);
    }
}

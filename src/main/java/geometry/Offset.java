/*
 * Two-dimensional offset stored as one long. dx is held as raw float bits in the high 32 bits and
 * dy in the low 32 bits. The static methods unpack, combine and repack those halves so arithmetic
 * needs no allocation. The instance wrapper only supplies equals, hashCode and toString over the
 * packed value.
 */
package geometry;

import offsets.OffsetUtils;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class Offset {
    public final long packedValue;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Bit 1 of i keeps x from packed and otherwise uses 0; bit 2 keeps y from packed and otherwise
     * uses the y argument. For example, copy(p, 5f, 1) keeps p's x and sets y to 5.
     */
    public static long copy(long packed, float y, int i) {
        float x = (i & 1) != 0 ? Float.intBitsToFloat((int) (packed >> 32)) : 0.0f;
        if ((i & 2) != 0) {
            y = Float.intBitsToFloat((int) (packed & 4294967295L));
        }
        // Masking the low half to 32 bits stops a negative y's sign extension from overwriting the
        // x bits above it.
        return (Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32);
    }

    public static final boolean packedEquals(long packed, long other) {
        return packed == other;
    }

    /**
     * Euclidean length computed in double precision, then narrowed to float; for an offset of (3,
     * 4) the result is 5.
     */
    public static final float getDistance(long packed) {
        return (float) Math.sqrt((getDy(packed) * getDy(packed)) + (getDx(packed) * getDx(packed)));
    }

    public static final float getDx(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float getDy(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    // Bitwise test over both packed floats at once: each magnitude must lie below the infinity
    // pattern 0x7F800000. The high half's bound is one less, as the low half's borrow takes one.
    public static final boolean isFinite(long packed) {
        // Clearing the sign bit of each half leaves only the two magnitudes for the test below.
        long magnitude = 9223372034707292159L & packed;
        return (((magnitude - 9187343237679939584L) & (~magnitude)) & (-9223372034707292160L)) == -9223372034707292160L;
    }

    public static final long minus(long packed, long other) {
        // Subtracts component by component, each half unpacked, subtracted as floats and repacked;
        // (5, 7) minus (2, 3) gives (3, 4).
        return (Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed & 4294967295L)) - Float.intBitsToFloat((int) (other & 4294967295L))) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed >> 32)) - Float.intBitsToFloat((int) (other >> 32))) << 32);
    }

    public static final long plus(long packed, long other) {
        // Adds component by component; (1, 2) plus (3, 4) gives (4, 6).
        return (Float.floatToRawIntBits(Float.intBitsToFloat((int) (other & 4294967295L)) + Float.intBitsToFloat((int) (packed & 4294967295L))) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (other >> 32)) + Float.intBitsToFloat((int) (packed >> 32))) << 32);
    }

    public static final long times(float factor, long packed) {
        // Scales both components by factor; 2 times (1.5, -3) gives (3, -6).
        return (Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed & 4294967295L)) * factor) & 4294967295L) | ((long) Float.floatToRawIntBits(factor * Float.intBitsToFloat((int) (packed >> 32))) << 32);
    }

    public static String offsetToString(long packed) {
        // OffsetUtils decides what counts as unspecified; such a value prints as a fixed label
        // instead of coordinates.
        if (!OffsetUtils.isSpecified(packed)) {
            return "Offset.Unspecified";
        }
        return "Offset(" + GeometryUtilsKt.toStringAsFixed(getDx(packed), 1) + ", " + GeometryUtilsKt.toStringAsFixed(getDy(packed), 1) + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Offset) && this.packedValue == ((Offset) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return offsetToString(this.packedValue);
    }
}

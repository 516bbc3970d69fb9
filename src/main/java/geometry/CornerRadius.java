/*
 * Static helpers for a corner radius packed into one long. The x radius is held as raw float bits
 * in the high 32 bits and the y radius in the low 32 bits. Equality compares the raw bits.
 */
package geometry;

import androidx.compose.ui.util.InlineClassHelperKt;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public abstract class CornerRadius {
    public static final long Zero = InlineClassHelperKt.packFloats(0.0f, 0.0f);

    public static final boolean packedEquals(long packed, long other) {
        return packed == other;
    }

    public static final float getX(long packed) {
        // The arithmetic shift puts the high half in the low 32 bits, and the int cast drops the
        // sign-extended upper bits.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static String cornerRadiusToString(long packed) {
        // Equal radii print as circular, for example x = y = 4 gives "CornerRadius.circular(4.0)";
        // unequal radii print both values as elliptical.
        return getX(packed) == getY(packed) ? "CornerRadius.circular(" + GeometryUtilsKt.toStringAsFixed(getX(packed), 1) + ')' : "CornerRadius.elliptical(" + GeometryUtilsKt.toStringAsFixed(getX(packed), 1) + ", " + GeometryUtilsKt.toStringAsFixed(getY(packed), 1) + ')';
    }
}

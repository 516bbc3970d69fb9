/*
 * Converts sizes between sp and dp using two index-paired tables, passing each value and both
 * tables to FloatInterpolator with their order swapped per direction; equality, hashing and text
 * use array contents.
 */
package ui.fontscale

import interpolation.FloatInterpolator
import java.util.Arrays

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {

    init {
        // Tables pair by index, so lengths must match and be nonzero; otherwise construction
        // throws IllegalArgumentException.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dp: Float) = FloatInterpolator.interpolate(dp, toDpValues, fromSpValues)

    override fun convertSpToDp(sp: Float) = FloatInterpolator.interpolate(sp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        return Arrays.equals(fromSpValues, other.fromSpValues) &&
                Arrays.equals(toDpValues, other.toDpValues)
    }

    override fun hashCode(): Int {
        // Content hashes keep hashCode consistent with the Arrays.equals comparison in equals.
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                "}"
    }
}

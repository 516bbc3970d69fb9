/*
 * Immutable rounded rectangle made of four float edges and four corner radii. Each radius is
 * packed into a long in CornerRadius's layout. Equality and hashing combine the edges with the
 * corner bits. toString chooses the shortest form that describes the corners.
 */
package geometry;

import androidx.compose.ui.util.InlineClassHelperKt;

import io.netty.channel.LibraryHelpers;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class RoundRect {
    public final float bottom;
    /**
     * Each corner field holds a packed CornerRadius, x radius in the high 32 bits and y radius in
     * the low 32 bits.
     */
    public final long bottomLeft;
    public final long bottomRight;
    public final float left;
    public final float right;
    public final float top;
    public final long topLeft;
    public final long topRight;

    static {
        long zero = CornerRadius.Zero;
        InlineClassHelperKt.packFloats(CornerRadius.getX(zero), CornerRadius.getY(zero));
    }

    /**
     * The corner parameters run clockwise from top left, so bottomRight comes before bottomLeft.
     */
    public RoundRect(float left, float top, float right, float bottom, long topLeft, long topRight, long bottomRight, long bottomLeft) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public final float getHeight() {
        return this.bottom - this.top;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundRect)) {
            return false;
        }
        RoundRect roundRect = (RoundRect) obj;
        // Edges are compared with Float.compare and corners by exact bit equality; a radius of 0.0
        // and one of -0.0 therefore differ.
        return Float.compare(this.left, roundRect.left) == 0 && Float.compare(this.top, roundRect.top) == 0 && Float.compare(this.right, roundRect.right) == 0 && Float.compare(this.bottom, roundRect.bottom) == 0 && CornerRadius.packedEquals(this.topLeft, roundRect.topLeft) && CornerRadius.packedEquals(this.topRight, roundRect.topRight) && CornerRadius.packedEquals(this.bottomRight, roundRect.bottomRight) && CornerRadius.packedEquals(this.bottomLeft, roundRect.bottomLeft);
    }

    @Override
    public final int hashCode() {
        int hashCode = Float.hashCode(this.left) * 31;
        int hash = LibraryHelpers.combineFloatHash(this.right, LibraryHelpers.combineFloatHash(this.top, hashCode, 31), 31);
        int hash2 = LibraryHelpers.combineFloatHash(this.bottom, hash, 31);
        // The four corners are folded in after the edges, in the order top left, top right, bottom
        // right and bottom left, with bottomLeft added last.
        return Long.hashCode(this.bottomLeft) + LibraryHelpers.combineLongHash(LibraryHelpers.combineLongHash(LibraryHelpers.combineLongHash(hash2, this.topLeft, 31), this.topRight, 31), this.bottomRight, 31);
    }

    @Override
    public final String toString() {
        // Edge text shared by all three output forms, each value shown to one decimal place.
        String str = GeometryUtilsKt.toStringAsFixed(this.left, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.top, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.right, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.bottom, 1);
        long topLeft = this.topLeft;
        long topRight = this.topRight;
        boolean packedEquals = CornerRadius.packedEquals(topLeft, topRight);
        long bottomRight = this.bottomRight;
        long bottomLeft = this.bottomLeft;
        // When all four corners are equal, one radius is printed. An equal x and y print as
        // radius=, for example corners of (4,4) give "radius=4.0", and unequal ones print as x=
        // and y=. Otherwise each corner is printed separately.
        if (packedEquals && CornerRadius.packedEquals(topRight, bottomRight) && CornerRadius.packedEquals(bottomRight, bottomLeft)) {
            if (CornerRadius.getX(topLeft) == CornerRadius.getY(topLeft)) {
                return "RoundRect(rect=" + str + ", radius=" + GeometryUtilsKt.toStringAsFixed(CornerRadius.getX(topLeft), 1) + ')';
            }
            return "RoundRect(rect=" + str + ", x=" + GeometryUtilsKt.toStringAsFixed(CornerRadius.getX(topLeft), 1) + ", y=" + GeometryUtilsKt.toStringAsFixed(CornerRadius.getY(topLeft), 1) + ')';
        }
        return "RoundRect(rect=" + str + ", topLeft=" + CornerRadius.cornerRadiusToString(topLeft) + ", topRight=" + CornerRadius.cornerRadiusToString(topRight) + ", bottomRight=" + CornerRadius.cornerRadiusToString(bottomRight) + ", bottomLeft=" + CornerRadius.cornerRadiusToString(bottomLeft) + ')';
    }
}

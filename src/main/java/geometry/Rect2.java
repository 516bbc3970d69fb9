/*
 * Immutable rectangle given by float edges, with geometry queries such as size, center,
 * containment, intersection, overlap and translation. Packed offsets are read through Offset's
 * accessors. Every operation that changes geometry returns a new Rect2.
 */
package geometry;

import io.netty.channel.LibraryHelpers;

import androidx.compose.ui.geometry.OffsetKt;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class Rect2 {
    public static final Rect2 Zero = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public Rect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean contains(long offset) {
        // Half-open test with left and top inclusive and right and bottom exclusive, so
        // Rect2(0,0,10,10) contains (0,0) but not (10,5).
        return Offset.getDx(offset) >= this.left && Offset.getDx(offset) < this.right && Offset.getDy(offset) >= this.top && Offset.getDy(offset) < this.bottom;
    }

    public final long getCenter() {
        // For Rect2(2,4,10,8), the width is 8 and the height is 4, so the center is (6,6).
        return OffsetKt.Offset((getWidth() / 2.0f) + this.left, (getHeight() / 2.0f) + this.top);
    }

    public final float getHeight() {
        return this.bottom - this.top;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    public final Rect2 intersect(Rect2 rect2) {
        // Rectangles that do not overlap yield crossed edges, for example (0,0,5,5) with
        // (10,10,20,20) gives (10,10,5,5), which isEmpty reports as empty.
        return new Rect2(Math.max(this.left, rect2.left), Math.max(this.top, rect2.top), Math.min(this.right, rect2.right), Math.min(this.bottom, rect2.bottom));
    }

    public final boolean isEmpty() {
        // A zero or negative width or height is empty; NaN edges fail both comparisons and are not
        // empty.
        return this.left >= this.right || this.top >= this.bottom;
    }

    public final Rect2 translate(float dx, float dy) {
        return new Rect2(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final Rect2 translateBy(long offset) {
        return new Rect2(Offset.getDx(offset) + this.left, Offset.getDy(offset) + this.top, Offset.getDx(offset) + this.right, Offset.getDy(offset) + this.bottom);
    }

    @Override
    public final String toString() {
        return "Rect.fromLTRB(" + GeometryUtilsKt.toStringAsFixed(this.left, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.top, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.right, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.bottom, 1) + ')';
    }

    public final boolean overlaps(Rect2 rect2) {
        // Edges that only touch do not count as overlap, so (0,0,10,10) and (10,0,20,10) give
        // false.
        return !(this.right <= rect2.left) && !(rect2.right <= this.left) && !(this.bottom <= rect2.top) && !(rect2.bottom <= this.top);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rect2)) {
            return false;
        }
        Rect2 rect2 = (Rect2) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        return Float.compare(this.left, rect2.left) == 0 && Float.compare(this.top, rect2.top) == 0 && Float.compare(this.right, rect2.right) == 0 && Float.compare(this.bottom, rect2.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash folds the edges in left, top, right, bottom order; bottom is added last without
        // a further multiplier.
        int hashCode = Float.hashCode(this.left) * 31;
        int hash = LibraryHelpers.combineFloatHash(this.right, LibraryHelpers.combineFloatHash(this.top, hashCode, 31), 31);
        return Float.hashCode(this.bottom) + hash;
    }
}

/*
 * Rectangle with public mutable edges that can be clipped in place and tested for emptiness. The
 * edges are in left, top, right and bottom order.
 */
package geometry;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class MutableRect {
    public float bottom;
    public float left;
    public float right;
    public float top;

    /**
     * Clips in place to the overlap with the given bounds, for example (0,0,10,10) clipped by
     * (5,5,20,20) becomes (5,5,10,10). With no overlap the edges cross, and isEmpty then reports
     * true.
     */
    public final void intersectWith(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        // A width or height of zero or less counts as empty. NaN edges make both comparisons
        // false, so a NaN rectangle is not empty.
        return this.left >= this.right || this.top >= this.bottom;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + GeometryUtilsKt.toStringAsFixed(this.left, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.top, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.right, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.bottom, 1) + ')';
    }
}

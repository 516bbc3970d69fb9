/*
 * Measures all children with the same incoming constraints and sizes the layout to the largest of
 * them, in two variants chosen by the variant field. Variant 0 finds the widest and the tallest
 * child separately and falls back to the minimum constraints when there are no children. Any other
 * variant returns zero size for no children, the child's own size for one, and the running maximum
 * for several. Each variant hands its measured placeables to a placement object from the measure
 * package.
 */
package app.ui.layout;

import measure.PlaceOne;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import measure.PlaceAll;

import measure.Measurable;
import measure.MeasurePolicy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;

public final class SizeMeasurePolicy implements MeasurePolicy {
    // Sizes to the largest child, falling back to the minimum constraints when there are no children.
    public static final SizeMeasurePolicy LARGEST_OR_MIN = new SizeMeasurePolicy(0);
    // Sizes to the largest child, or to zero when there are no children.
    public static final SizeMeasurePolicy LARGEST_OR_ZERO = new SizeMeasurePolicy(1);
    /**
     * 0 selects the first branch; 1, and any other value, runs the default branch.
     */
    public final int variant;

    public SizeMeasurePolicy(int variant) {
        this.variant = variant;
    }

    @Override // measure.MeasurePolicy
    public final MeasureResult measure(MeasureScope measureScope, List measurables, long constraints) {
        int width;
        int height;
        MeasureResult result;
        switch (this.variant) {
            case 0:
                // Capacity is preset to the child count, which is also the list's final size.
                ArrayList placeables = new ArrayList(measurables.size());
                int size = measurables.size();
                for (int i = 0; i < size; i++) {
                    // Every child is measured, even those that will not set the size, because all
                    // of them are placed afterwards.
                    placeables.add(((Measurable) measurables.get(i)).measure(constraints));
                }
                Object tallest = null;
                Object widest = placeables.isEmpty() ? null : placeables.get(0);
                if (!placeables.isEmpty()) {
                    int maxWidth = ((Placeable) widest).getWidth();
                    int lastIndex = CollectionsKt.getLastIndex(placeables);
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            Object candidate = placeables.get(index);
                            int candidateWidth = ((Placeable) candidate).getWidth();
                            // The strict comparison keeps the earlier child on ties, so with
                            // widths 100, 100 and 80 the first child stays widest.
                            if (maxWidth < candidateWidth) {
                                widest = candidate;
                                maxWidth = candidateWidth;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                Placeable widestPlaceable = (Placeable) widest;
                if (widestPlaceable != null) {
                    width = widestPlaceable.getWidth();
                } else {
                    // Only reached with no children. The width then equals the constraints'
                    // minimum, for example 50 when minWidth is 50.
                    width = measure.Constraints.minWidth(constraints);
                }
                // Height is searched in its own pass, so width and height may come from different
                // children: sizes 100x40 and 80x60 give a 100x60 layout.
                if (!placeables.isEmpty()) {
                    tallest = placeables.get(0);
                    int maxHeight = ((Placeable) tallest).getHeight();
                    int lastIndex = CollectionsKt.getLastIndex(placeables);
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            Object candidate = placeables.get(index);
                            int candidateHeight = ((Placeable) candidate).getHeight();
                            if (maxHeight < candidateHeight) {
                                tallest = candidate;
                                maxHeight = candidateHeight;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                Placeable tallestPlaceable = (Placeable) tallest;
                if (tallestPlaceable != null) {
                    height = tallestPlaceable.getHeight();
                } else {
                    height = measure.Constraints.minHeight(constraints);
                }
                // PlaceAll receives the list of every measured child with 1 as its first argument;
                // the default branch passes 2 instead.
                result = measureScope.layout(width, height, MapsKt.emptyMap(), new PlaceAll(1, placeables));
                return result;
            default:
                int count = measurables.size();
                java.util.Map emptyMap = MapsKt.emptyMap();
                // With no children the layout is zero-sized, unlike variant 0, which reports the
                // minimum constraints here.
                if (count == 0) {
                    result = measureScope.layout(0, 0, emptyMap, PlaceholderLayout.EMPTY);
                    return result;
                } else if (count != 1) {
                    ArrayList measured = new ArrayList(measurables.size());
                    int total = measurables.size();
                    for (int i = 0; i < total; i++) {
                        measured.add(((Measurable) measurables.get(i)).measure(constraints));
                    }
                    int lastIndex = CollectionsKt.getLastIndex(measured);
                    // The maxima start at 0 and take each child's width and height in turn, so
                    // children of 30x10 and 20x25 give a 30x25 layout.
                    int maxWidth = 0;
                    int maxHeight = 0;
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            Placeable placeable = (Placeable) measured.get(index);
                            maxWidth = Math.max(maxWidth, placeable.getWidth());
                            maxHeight = Math.max(maxHeight, placeable.getHeight());
                            if (index == lastIndex) {
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    result = measureScope.layout(maxWidth, maxHeight, emptyMap, new PlaceAll(2, measured));
                    return result;
                } else {
                    // A single child skips the list and the max loop. The layout matches that
                    // child's size, and PlaceOne places just that placeable.
                    Placeable placeable = ((Measurable) measurables.get(0)).measure(constraints);
                    result = measureScope.layout(placeable.getWidth(), placeable.getHeight(), emptyMap, new PlaceOne(placeable, 4));
                    return result;
                }
        }
    }
}

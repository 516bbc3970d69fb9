/*
 * A measure policy whose only job is a side effect. Each measure pass copies the fixed layout
 * direction into the owner, then reports a zero-by-zero layout with no alignment lines, ignoring
 * the children and constraints. Placement uses PlaceholderLayout.DEFAULT.
 */
package app.ui.layout;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.collections.MapsKt;
import measure.MeasurePolicy;

import java.util.List;

public final class ParentLayoutDirectionPolicy implements MeasurePolicy {
    public final LayoutOwner owner;
    public final LayoutDirection layoutDirection;

    public ParentLayoutDirectionPolicy(LayoutOwner owner, LayoutDirection layoutDirection) {
        this.owner = owner;
        this.layoutDirection = layoutDirection;
    }

    @Override // measure.MeasurePolicy
    public final MeasureResult measure(MeasureScope measureScope, List measurables, long constraints) {
        this.owner.setParentLayoutDirection(this.layoutDirection);
        return measureScope.layout(0, 0, MapsKt.emptyMap(), PlaceholderLayout.DEFAULT);
    }
}

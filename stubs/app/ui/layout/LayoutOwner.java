// Shell for Compose's internal popup layout, as the decompiled
// app.ui.layout.ParentLayoutDirectionPolicy calls it; no job runs through it.
package app.ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

public class LayoutOwner {
    /**
     * Throws; Compose's popup layout records the direction.
     */
    public void setParentLayoutDirection(LayoutDirection layoutDirection) { throw new UnsupportedOperationException(); }
}

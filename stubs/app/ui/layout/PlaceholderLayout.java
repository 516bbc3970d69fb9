// Shell for Compose's internal empty placement blocks, under the name the decompiled
// app.ui.layout measure policies read; no job runs through it.
package app.ui.layout;

import kotlin.jvm.functions.Function1;

public final class PlaceholderLayout {
    /**
     * Both throw, where Compose's empty placement blocks place nothing.
     */
    public static final Function1 DEFAULT = scope -> { throw new UnsupportedOperationException(); };
    public static final Function1 EMPTY = scope -> { throw new UnsupportedOperationException(); };
}

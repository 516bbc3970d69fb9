// Shell for Compose's Constraints.minWidth/minHeight, whose JVM names are mangled
// (getMinWidth-impl), under the names the decompiled app.ui.layout.SizeMeasurePolicy calls; no
// job runs through it.
package measure;

public final class Constraints {
    public static int minWidth(long constraints) { throw new UnsupportedOperationException(); }

    public static int minHeight(long constraints) { throw new UnsupportedOperationException(); }
}

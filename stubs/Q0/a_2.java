// Shell for Compose's Constraints.minWidth/minHeight, whose JVM names are mangled
// (getMinWidth-impl), under the R8 names the decompiled app.ui.layout.SizeMeasurePolicy calls; no
// job runs through it.
package Q0;

public final class a_2 {
    public static int j(long constraints) { throw new UnsupportedOperationException(); }

    public static int i(long constraints) { throw new UnsupportedOperationException(); }
}

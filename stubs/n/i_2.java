// Shell for an R8-unboxed enum's hashCode helper that the decompiled app.ui.layout.SurfaceFlags
// calls; no job runs through it.
package n;

public final class i_2 {
    public static int b(int ordinal) { throw new UnsupportedOperationException(); }
}

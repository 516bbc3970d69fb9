// Shell for an R8-unboxed enum's hashCode helper that the decompiled app.ui.layout.SurfaceFlags
// calls; no job runs through it.
package enums;

public final class UnboxedEnums {
    public static int hashCode(int ordinal) { throw new UnsupportedOperationException(); }
}

// Shell for Compose geometry's internal float formatting (toStringAsFixed), under the name the
// decompiled geometry/ files call it by; no job runs through it.
package text;

public final class AppContainer {
    public static String formatFloat(float value) { throw new UnsupportedOperationException(); }
}

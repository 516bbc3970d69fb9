// Shell for Compose's Offset.isSpecified, whose real JVM name is mangled (isSpecified-k-4lQ0M),
// under the name the decompiled geometry.Offset calls; no job runs through it.
package offsets;

public final class OffsetUtils {
    public static boolean isSpecified(long packed) { throw new UnsupportedOperationException(); }
}

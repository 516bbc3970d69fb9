// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package T;

/** End-of-chain marker of the ordered set; a is its instance. */
public final class b_2 {
    public static final b_2 a = new b_2();
}

// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package immutable;

/** End-of-chain marker of the ordered set. */
public final class EndOfChain {
    public static final EndOfChain INSTANCE = new EndOfChain();
}

// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package immutable;

/** Result of a trie modification: the new node and the size change. */
public final class ModificationResult {
    public Object node;
    public int sizeDelta;
}

// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package R;

/** Trie node: EMPTY is the empty node, buffer its alternating keys and values. */
public final class TrieNode {
    public static final TrieNode EMPTY = new TrieNode();
    public Object[] buffer = new Object[0];

    /**
     * These throw, where the library node searches and updates its buffer.
     */
    public immutable.ModificationResult put(int keyHash, int shift, Object key, immutable.Links value) { throw new UnsupportedOperationException(); }

    public boolean containsKey(int keyHash, int shift, Object key) { throw new UnsupportedOperationException(); }

    public Object get(int keyHash, int shift, Object key) { throw new UnsupportedOperationException(); }
}

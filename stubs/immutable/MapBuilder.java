// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package immutable;

import java.util.AbstractMap;
import java.util.Set;

/** Map builder: its size, trie root and modification count. */
public class MapBuilder extends AbstractMap {
    public int size;
    public R.TrieNode node;
    public int modCount;

    /**
     * Throws; the library builder returns its entries.
     */
    public Set entrySet() { throw new UnsupportedOperationException(); }
}

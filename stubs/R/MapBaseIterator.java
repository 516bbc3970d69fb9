// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package R;

import java.util.Iterator;

/** Base iterator over a trie, driven by a stack of node cursors. */
public class MapBaseIterator implements Iterator {
    /**
     * Ignores both arguments; the library iterator walks them.
     */
    public MapBaseIterator(TrieNode node, NodeIterator[] path) {
    }

    public boolean hasNext() { throw new UnsupportedOperationException(); }

    public Object next() { throw new UnsupportedOperationException(); }
}

// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package R;

import java.util.Iterator;

/** Base iterator over a map builder. */
public class BuilderBaseIterator implements Iterator {
    public immutable.MapBuilder builder;
    public boolean hasNext;
    public NodeIterator[] path;
    public int pathLastIndex;
    public int expectedModCount;

    /**
     * Ignores both arguments, leaving the fields unset; the library constructor stores them.
     */
    public BuilderBaseIterator(immutable.MapBuilder builder, NodeIterator[] path) {
    }

    public void resetPath(int keyHash, TrieNode node, Object key, int pathIndex) { throw new UnsupportedOperationException(); }

    public boolean hasNext() { throw new UnsupportedOperationException(); }

    public Object next() { throw new UnsupportedOperationException(); }
}

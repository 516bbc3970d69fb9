// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package immutable;

import java.util.Iterator;

/** Ordered-set iterator, from the first element through the links in the map. */
public final class OrderedSetIterator implements Iterator {
    /**
     * Ignores first and map, which the library iterator walks.
     */
    public OrderedSetIterator(Object first, R.PersistentHashMap map) {
    }

    public boolean hasNext() { throw new UnsupportedOperationException(); }

    public Object next() { throw new UnsupportedOperationException(); }
}

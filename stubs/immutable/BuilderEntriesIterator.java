// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package immutable;

import java.util.Iterator;

/** Entries iterator over a map builder; base is the iterator it drives. */
public class BuilderEntriesIterator implements Iterator {
    public Object base;

    /**
     * Ignores builder; the library iterator builds base from it.
     */
    public BuilderEntriesIterator(MapBuilder builder) {
    }

    public boolean hasNext() { throw new UnsupportedOperationException(); }

    public Object next() { throw new UnsupportedOperationException(); }
}

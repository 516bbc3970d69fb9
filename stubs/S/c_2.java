// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package S;

import java.util.Iterator;

/** Ordered-set iterator, from the first element through the links in the map. */
public final class c_2 implements Iterator {
    public c_2(Object first, R.PersistentNode map) {
    }

    public boolean hasNext() { throw new UnsupportedOperationException(); }

    public Object next() { throw new UnsupportedOperationException(); }
}

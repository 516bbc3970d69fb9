// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package R;

import java.util.Iterator;

/** Base iterator over a map builder. */
public class e_2 implements Iterator {
    public U.c_2 n;
    public boolean m;
    public NodeIterator[] k;
    public int l;
    public int q;

    public e_2(U.c_2 map, NodeIterator[] stack) {
    }

    public void c(int hash, int size, Object key, int pathIndex) { throw new UnsupportedOperationException(); }

    public boolean hasNext() { throw new UnsupportedOperationException(); }

    public Object next() { throw new UnsupportedOperationException(); }
}

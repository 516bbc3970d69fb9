// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package A2;

import java.util.Iterator;

/** Entries iterator over a map builder; l is the base iterator it drives. */
public class u_2 implements Iterator {
    public Object l;

    public u_2(U.c_2 map) {
    }

    public boolean hasNext() { throw new UnsupportedOperationException(); }

    public Object next() { throw new UnsupportedOperationException(); }
}

// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package U;

import java.util.AbstractMap;
import java.util.Set;

/** Map builder. */
public class c_2 extends AbstractMap {
    public int o;
    public int l;
    public int n;

    public Set entrySet() { throw new UnsupportedOperationException(); }
}

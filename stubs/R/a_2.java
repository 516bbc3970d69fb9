// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package R;

import java.util.Map;

/** Map entry; k is its key. */
public class a_2 implements Map.Entry {
    public final Object k;

    public a_2(Object key, Object value) {
        this.k = key;
    }

    public Object getKey() { throw new UnsupportedOperationException(); }

    public Object getValue() { throw new UnsupportedOperationException(); }

    public Object setValue(Object value) { throw new UnsupportedOperationException(); }
}

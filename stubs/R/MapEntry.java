// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the name the decompiled R/ and app/state files use; no job runs through it.
package R;

import java.util.Map;

/** Map entry. */
public class MapEntry implements Map.Entry {
    public final Object key;

    /**
     * value is dropped and the getters throw; the library entry returns both.
     */
    public MapEntry(Object key, Object value) {
        this.key = key;
    }

    public Object getKey() { throw new UnsupportedOperationException(); }

    public Object getValue() { throw new UnsupportedOperationException(); }

    public Object setValue(Object value) { throw new UnsupportedOperationException(); }
}

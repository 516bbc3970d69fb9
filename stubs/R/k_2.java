// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package R;

/** Trie node: EMPTY is e, its buffer d. */
public final class k_2 {
    public static final k_2 e = new k_2();
    public Object[] d = new Object[0];

    public B4.C_2 u(int hash, int shift, Object key, S.a_2 value) { throw new UnsupportedOperationException(); }

    public boolean d(int hash, int shift, Object key) { throw new UnsupportedOperationException(); }

    public Object g(int hash, int shift, Object key) { throw new UnsupportedOperationException(); }
}

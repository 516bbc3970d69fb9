// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package B4;

/** Result of a trie modification: m the new node, l the size change. */
public final class C_2 {
    public Object m;
    public int l;
}

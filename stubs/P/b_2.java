// Shell for an internal of Compose's persistent hash map (kotlinx.collections.immutable copy in the
// runtime), under the R8 name the decompiled R/ and app/state files use; no job runs through it.
package P;

/** The immutable set type. */
public interface b_2 {
}

package R;

import kotlin.collections.AbstractMap;

import B4.C_2;

/**
 * Immutable hash map over a trie; [put] returns a new map, or this one when nothing changed.
 */
public class PersistentNode extends AbstractMap {
  public static final PersistentNode EMPTY = new PersistentNode(k_2.e, 0);
  public final k_2 node;
  public final int size;

  public PersistentNode(k_2 node, int size) {
    this.node = node;
    this.size = size;
  }

  public final PersistentNode put(Object key, S.a_2 value) {
    int hash = key != null ? key.hashCode() : 0;
    C_2 result = this.node.u(hash, 0, key, value);
    if (result == null) {
      return this;
    }
    return new PersistentNode((k_2) result.m, this.size + result.l);
  }

  @Override
  public java.util.Set getEntries() {
    return new KeySetView(this, 0);
  }

  @Override
  public boolean containsKey(Object key) {
    int hash = key != null ? key.hashCode() : 0;
    return this.node.d(hash, 0, key);
  }

  @Override
  public Object get(Object key) {
    int hash = key != null ? key.hashCode() : 0;
    return this.node.g(hash, 0, key);
  }
}

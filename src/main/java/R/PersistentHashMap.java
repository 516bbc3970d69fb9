package R;

import kotlin.collections.AbstractMap;

import immutable.ModificationResult;

/**
 * Immutable hash map over a trie; [put] returns a new map, or this one when nothing changed.
 */
public class PersistentHashMap extends AbstractMap {
  public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);
  public final TrieNode node;
  public final int size;

  public PersistentHashMap(TrieNode node, int size) {
    this.node = node;
    this.size = size;
  }

  public final PersistentHashMap put(Object key, immutable.Links value) {
    int hash = key != null ? key.hashCode() : 0;
    ModificationResult result = this.node.put(hash, 0, key, value);
    if (result == null) {
      return this;
    }
    return new PersistentHashMap((TrieNode) result.node, this.size + result.sizeDelta);
  }

  @Override
  public java.util.Set getEntries() {
    return new KeySetView(this, 0);
  }

  @Override
  public boolean containsKey(Object key) {
    int hash = key != null ? key.hashCode() : 0;
    return this.node.containsKey(hash, 0, key);
  }

  @Override
  public Object get(Object key) {
    int hash = key != null ? key.hashCode() : 0;
    return this.node.get(hash, 0, key);
  }
}

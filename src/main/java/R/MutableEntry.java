/*
 * Entry handed out while a map builder is being iterated. setValue updates both this entry and the
 * builder, then repairs the iterator's path so that iteration can continue after the write.
 */
package R;

import immutable.BuilderEntriesIterator;

import java.util.NoSuchElementException;

/** A mutable view of one scanned entry; [setValue] writes into the host map. */
public final class MutableEntry extends MapEntry {
  public final BuilderEntriesIterator owner;
  public Object value;

  public MutableEntry(BuilderEntriesIterator owner, Object key, Object value) {
    super(key, value);
    this.owner = owner;
    this.value = value;
  }

  @Override
  public Object getValue() {
    return this.value;
  }

  @Override
  public Object setValue(Object newValue) {
    // The local copy is updated even when the key has since been removed from the builder. In that
    // case nothing is written and the builder stays untouched.
    Object oldValue = this.value;
    this.value = newValue;
    BuilderBaseIterator iterator = (BuilderBaseIterator) this.owner.base;
    immutable.MapBuilder builder = iterator.builder;
    Object currentKey = this.key;
    if (builder.containsKey(currentKey)) {
      if (iterator.hasNext) {
        if (!iterator.hasNext) {
          throw new NoSuchElementException();
        }
        // The key under the current cursor is captured before put, because put may rebuild the
        // trie nodes that the saved path points into.
        NodeIterator cursor = iterator.path[iterator.pathLastIndex];
        Object lastKey = cursor.data[cursor.index];
        builder.put(currentKey, newValue);
        // resetPath walks the new root again by the hash of that key. A null key hashes as 0 here.
        // This puts iteration back at the same position.
        int hash = lastKey != null ? lastKey.hashCode() : 0;
        TrieNode node = builder.node;
        iterator.resetPath(hash, node, lastKey, 0);
      } else {
        builder.put(currentKey, newValue);
      }
      // Syncing the expected count with the builder's modCount makes the iterator accept its own
      // write instead of treating it as an outside change.
      iterator.expectedModCount = builder.modCount;
    }
    return oldValue;
  }
}

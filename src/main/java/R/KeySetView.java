/*
 * Read-only set view over a PersistentHashMap. Kind 0 presents entries and any other kind presents
 * keys. Every iterator walks the map's root trie node using a new stack of cursors whose mode
 * matches the kind.
 */
package R;

import kotlin.collections.AbstractSet;

import java.util.Iterator;
import java.util.Map;

/**
 * Set view over a [PersistentHashMap]: kind 0 views its entries, any other kind its keys;
 * `size` and `contains` delegate to the map.
 */
public final class KeySetView extends AbstractSet {
  public final int kind;
  public final PersistentHashMap map;

  public KeySetView(PersistentHashMap map, int kind) {
    this.kind = kind;
    this.map = map;
  }

  @Override
  public final int getSize() {
    switch (this.kind) {
      case 0:
        return this.map.size;
      default:
        return this.map.size;
    }
  }

  @Override
  public final boolean contains(Object element) {
    switch (this.kind) {
      case 0:
        // The view only holds Map.Entry values. A value is looked up by its key, and a null result
        // is resolved with containsKey, so an entry (k, null) is found only if k is really stored.
        if (element instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) element;
          if (entry != null) {
            Object key = entry.getKey();
            PersistentHashMap target = this.map;
            Object current = target.get(key);
            if (current != null) {
              return current.equals(entry.getValue());
            }
            if (entry.getValue() == null && target.containsKey(entry.getKey())) {
              return true;
            }
          }
        }
        return false;
      default:
        return this.map.containsKey(element);
    }
  }

  @Override
  public final Iterator iterator() {
    switch (this.kind) {
      case 0:
        PersistentHashMap target = this.map;
        // Mode 0 cursors build a new MapEntry for each pair. The stack has eight cursors and is
        // made fresh on each call, so two iterators never share cursor positions.
        NodeIterator[] stack = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
          stack[i] = new ValueIterator(0);
        }
        TrieNode root = target.node;
        return new KeyIterator(root, stack);
      default:
        PersistentHashMap target2 = this.map;
        NodeIterator[] stack2 = new NodeIterator[8];
        for (int i2 = 0; i2 < 8; i2++) {
          // Mode 1 cursors return only the key slot of each pair.
          stack2[i2] = new ValueIterator(1);
        }
        TrieNode root2 = target2.node;
        return new KeyIterator(root2, stack2);
    }
  }
}

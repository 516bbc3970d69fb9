/*
 * Set view over a mutable map builder. Kind 0 behaves as the entry set and any other kind as the
 * key set. Both kinds read size from the builder and share clear. Removals write straight through
 * to the builder. Adding always throws, so elements can enter only through the map itself.
 */
package R;

import kotlin.collections.AbstractMutableSet;
import immutable.BuilderEntriesIterator;

import java.util.Iterator;
import java.util.Map;

/** Set view over a map builder: kind 0 views its entries, any other kind its keys. */
public final class EntrySetView extends AbstractMutableSet {
  public final int kind;
  public final immutable.MapBuilder map;

  public EntrySetView(int kind, immutable.MapBuilder map) {
    this.kind = kind;
    this.map = map;
  }

  @Override
  public final int getSize() {
    // Both kinds report the same count, because a map has exactly one key per entry.
    switch (this.kind) {
      case 0:
        return this.map.size;
      default:
        return this.map.size;
    }
  }

  @Override
  public final boolean add(Object element) {
    // Both branches throw, so the view never grows except through the underlying builder.
    switch (this.kind) {
      case 0:
        Map.Entry entry = (Map.Entry) element;
        throw new UnsupportedOperationException();
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public final void clear() {
    // Clearing either view empties the whole builder, not a copy of it.
    switch (this.kind) {
      case 0:
        this.map.clear();
        break;
      default:
        this.map.clear();
        break;
    }
  }

  @Override
  public final boolean contains(Object element) {
    switch (this.kind) {
      case 0:
        // Anything that is not a Map.Entry is reported absent instead of causing a cast failure.
        if (element instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) element;
          if (entry == null) {
            return false;
          }
          Object key = entry.getKey();
          immutable.MapBuilder target = this.map;
          Object current = target.get(key);
          // A non-null lookup settles the answer with equals. For example, key "a" mapped to 1
          // matches an entry ("a", 1) but not ("a", 2).
          if (current != null) {
            return current.equals(entry.getValue());
          }
          // A null lookup can mean either an absent key or a key stored with a null value.
          // containsKey separates the two, so ("a", null) counts only when "a" is actually
          // present.
          if (entry.getValue() == null && target.containsKey(entry.getKey())) {
            return true;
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
        // Entry iteration goes through BuilderEntriesIterator, whose entries can write values back
        // into this builder.
        immutable.MapBuilder target = this.map;
        return new BuilderEntriesIterator(target);
      default:
        // Key iteration builds a fresh stack of eight cursors in mode 1, which yield keys, on
        // every call, so separate iterators share no cursor state.
        NodeIterator[] stack = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
          stack[i] = new ValueIterator(1);
        }
        immutable.MapBuilder target2 = this.map;
        return new MutableEntryIterator(target2, stack);
    }
  }

  @Override
  public final boolean remove(Object element) {
    switch (this.kind) {
      case 0:
        if (element instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) element;
          if (entry != null) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry is removed only when its key is currently mapped to that value. A stale or
            // mismatched value leaves the builder unchanged.
            return this.map.remove(key, value);
          }
        }
        return false;
      default:
        immutable.MapBuilder target = this.map;
        // Checking containsKey first makes the result true only when a key was actually present
        // and removed, and it also covers keys mapped to null.
        if (target.containsKey(element)) {
          target.remove(element);
          return true;
        }
        return false;
    }
  }
}

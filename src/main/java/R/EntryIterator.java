/*
 * Cursor over a node buffer that hands out each key and value pair as a MutableEntry bound to the
 * owning iterator, so setValue on the entry writes back into the builder.
 */
package R;

import immutable.BuilderEntriesIterator;

/** Map entry iterator — wraps each pair in a [MutableEntry] over the owner. */
public final class EntryIterator extends NodeIterator {
  public final BuilderEntriesIterator owner;

  public EntryIterator(BuilderEntriesIterator owner) {
    this.owner = owner;
  }

  @Override
  public final Object next() {
    // Each step consumes two slots. From index 4 it reads the key at 4 and the value at 5, then
    // leaves index at 6.
    int i = this.index;
    this.index = i + 2;
    Object[] buffer = this.data;
    Object key = buffer[i];
    Object value = buffer[i + 1];
    BuilderEntriesIterator owner = this.owner;
    return new MutableEntry(owner, key, value);
  }
}

package R;

import A2.u_2;

/** Map entry iterator — wraps each pair in a [MutableEntry] over the owner. */
public final class EntryIterator extends NodeIterator {
  public final u_2 owner;

  public EntryIterator(u_2 owner) {
    this.owner = owner;
  }

  @Override
  public final Object next() {
    int i = this.index;
    this.index = i + 2;
    Object[] buffer = this.data;
    Object key = buffer[i];
    Object value = buffer[i + 1];
    u_2 owner = this.owner;
    return new MutableEntry(owner, key, value);
  }
}

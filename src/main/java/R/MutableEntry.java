package R;

import A2.u_2;

import java.util.NoSuchElementException;

/** A mutable view of one scanned entry; [setValue] writes into the host map. */
public final class MutableEntry extends a_2 {
  public final u_2 owner;
  public Object value;

  public MutableEntry(u_2 owner, Object key, Object value) {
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
    Object oldValue = this.value;
    this.value = newValue;
    e_2 iterator = (e_2) this.owner.l;
    U.c_2 mutable = iterator.n;
    Object currentKey = this.k;
    if (mutable.containsKey(currentKey)) {
      if (iterator.m) {
        if (!iterator.m) {
          throw new NoSuchElementException();
        }
        NodeIterator cursor = iterator.k[iterator.l];
        Object lastKey = cursor.data[cursor.index];
        mutable.put(currentKey, newValue);
        int hash = lastKey != null ? lastKey.hashCode() : 0;
        int size = mutable.l;
        iterator.c(hash, size, lastKey, 0);
      } else {
        mutable.put(currentKey, newValue);
      }
      iterator.q = mutable.n;
    }
    return oldValue;
  }
}

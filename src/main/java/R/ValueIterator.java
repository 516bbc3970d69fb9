/*
 * Cursor whose next picks what each key and value pair yields.
 */
package R;

/** Reads entries (mode 0), keys (mode 1) or values (other modes) from a node buffer. */
public final class ValueIterator extends NodeIterator {
  public final int mode;

  public ValueIterator(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object next() {
    switch (this.mode) {
      case 0:
        int i = this.index;
        this.index = i + 2;
        Object[] buffer = this.data;
        // Reads the pair at the current index and at index + 1, then advances by two. From index 2
        // it yields a MapEntry of slots 2 and 3.
        return new MapEntry(buffer[i], buffer[i + 1]);
      case 1:
        int i2 = this.index;
        this.index = i2 + 2;
        return this.data[i2];
      default:
        int i3 = this.index;
        this.index = i3 + 2;
        // Any mode other than 0 or 1 yields only the value slot.
        return this.data[i3 + 1];
    }
  }
}

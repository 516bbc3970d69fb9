package R;

/** Iterator over a map builder, driven by a stack of node cursors. */
public final class MutableEntryIterator extends e_2 {
  public MutableEntryIterator(U.c_2 map, NodeIterator[] stack) {
    super(map, stack);
  }
}

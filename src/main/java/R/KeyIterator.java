package R;

/** Iterator over a [PersistentNode]'s trie, driven by a stack of node cursors. */
public final class KeyIterator extends d_2 {
  public KeyIterator(k_2 node, NodeIterator[] stack) {
    super(node, stack);
  }
}

/*
 * Adds nothing to MapBaseIterator; the mode of the cursors passed in decides what it yields.
 */
package R;

/** Iterator over a [PersistentHashMap]'s trie, driven by a stack of node cursors. */
public final class KeyIterator extends MapBaseIterator {
  public KeyIterator(TrieNode node, NodeIterator[] stack) {
    super(node, stack);
  }
}

/*
 * Adds nothing to BuilderBaseIterator; the cursor stack passed in decides whether it yields
 * entries, keys or values.
 */
package R;

/** Iterator over a map builder, driven by a stack of node cursors. */
public final class MutableEntryIterator extends BuilderBaseIterator {
  public MutableEntryIterator(immutable.MapBuilder map, NodeIterator[] stack) {
    super(map, stack);
  }
}

/*
 * Base cursor over a flat array that alternates key and value slots. Subclasses supply next, and
 * the trie iterators aim a cursor at a node through reset.
 */
package R;

import java.util.Iterator;

/**
 * Cursor over one trie node's buffer of alternating keys and values.
 */
public abstract class NodeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
  public int end;
  public int index;
  /**
   * Until reset is called, end is 0, so hasNext is false and a new cursor yields nothing.
   */
  public Object[] data = TrieNode.EMPTY.buffer;

  /** Points this cursor at a node buffer. */
  public final void reset(Object[] data, int end, int index) {
    // end is exclusive. Subclasses read index as a key slot and index + 1 as its value.
    this.data = data;
    this.end = end;
    this.index = index;
  }

  @Override
  public final boolean hasNext() {
    return this.index < this.end;
  }

  @Override
  public final void remove() {
    // Removal through a cursor always throws; any change has to go through the map.
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}

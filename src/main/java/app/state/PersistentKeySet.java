/*
 * A read-only set view over node's keys: size and membership go straight to node, and iteration
 * walks node through an OrderedSetIterator that starts from key.
 */
package app.state;

import kotlin.collections.AbstractSet;

import immutable.OrderedSetIterator;

import java.util.Iterator;

public final class PersistentKeySet extends AbstractSet implements immutable.PersistentSet {
    public static final PersistentKeySet EMPTY;
    public final Object key;
    public final Object value;
    /**
     * Shared with the set: getSize and contains read it on every call and keep no count or copy of
     * their own.
     */
    public final R.PersistentHashMap node;

    static {
        immutable.EndOfChain empty;
        // EMPTY uses the same immutable.EndOfChain.INSTANCE object for both key and value.
        EMPTY = new PersistentKeySet(empty = immutable.EndOfChain.INSTANCE, empty, R.PersistentHashMap.EMPTY);
    }

    public PersistentKeySet(Object key, Object value, R.PersistentHashMap node) {
        this.key = key;
        this.value = value;
        this.node = node;
    }

    @Override
    public final int getSize() {
        // Reports node.size directly, so it always agrees with node.
        return this.node.size;
    }

    @Override
    public final boolean contains(Object element) {
        // An element is a member only when node has it as a key; the key and value fields play no
        // part here.
        return node.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator from key and node, so separate iterations do not share
        // position.
        return new OrderedSetIterator(key, node);
    }
}

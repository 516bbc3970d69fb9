package app.state;

import kotlin.collections.AbstractSet;

import S.c_2;

import java.util.Iterator;

/**
 * Set view over the keys of node, starting iteration from key; EMPTY shares one instance.
 */
public final class PersistentKeySet extends AbstractSet implements P.b_2 {
    public static final PersistentKeySet EMPTY;
    public final Object key;
    public final Object value;
    public final R.PersistentNode node;

    static {
        T.b_2 empty;
        // EMPTY uses the same T.b_2.a object for both key and value.
        EMPTY = new PersistentKeySet(empty = T.b_2.a, empty, R.PersistentNode.EMPTY);
    }

    public PersistentKeySet(Object key, Object value, R.PersistentNode node) {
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
        // Membership depends only on node; key and value are not consulted.
        return node.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        return new c_2(key, node);
    }
}

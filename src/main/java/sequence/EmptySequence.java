package sequence;

import app.eldania.EmptyIterators;

import java.util.Iterator;

public final class EmptySequence implements ObjectIterable, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    /**
     * Any count, negative included, returns the same shared empty instance.
     */
    @Override
    public ObjectIterable drop(int n) {
        return EMPTY;
    }

    @Override
    public Iterator<Object> iterator() {
        return EmptyIterators.EMPTY_ITERATOR;
    }
}

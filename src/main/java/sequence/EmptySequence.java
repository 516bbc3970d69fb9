/*
 * Shared empty sequence singleton; iteration yields nothing, and dropping any count returns the
 * same instance.
 */
package sequence;

import kotlin.sequences.Sequence;

import java.util.Collections;
import java.util.Iterator;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public Sequence drop(int n) {
        // Dropping any number of elements from nothing leaves nothing, so n is ignored, negative
        // values included.
        return EMPTY;
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}

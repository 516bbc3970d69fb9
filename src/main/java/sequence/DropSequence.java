package sequence;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/**
 * Immutable view that skips the first count elements of source; each iterator() call builds a new
 * DropSequenceIterator over this.
 */
public final class DropSequence implements Sequence, DroppableSequence {
    public final Sequence source;
    public final int count;

    public DropSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;

        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    @Override
    public Sequence drop(int n) {
        // Drops fold into one count, so drop(2) then drop(3) skips 5 from source; a negative sum,
        // such as from int overflow, wraps this sequence instead.
        int count = this.count + n;
        return (count >= 0) ? new DropSequence(source, count) : new DropSequence(this, n);
    }

    @Override
    public Iterator<Object> iterator() {
        return new DropSequenceIterator(this);
    }
}

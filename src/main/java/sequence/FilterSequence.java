package sequence;

import functions.Function1;

import java.util.Iterator;

/**
 * Only stores source, flag and predicate; each iterator() call gets a fresh SequenceIterator.
 */
public final class FilterSequence implements ObjectIterable {
    public final ObjectIterable source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilterSequence(ObjectIterable source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        return new SequenceIterator(this);
    }
}

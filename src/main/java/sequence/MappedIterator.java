/*
 * Read-only iterator for a TransformSequence that applies the owner's transformer to each element
 * of the source as it is requested. It asks the source for a fresh iterator when constructed, so
 * each pass over the owner starts from the beginning.
 */
package sequence;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class MappedIterator implements Iterator<Object>, KMappedMarker {
    public final TransformSequence owner;
    public final Iterator upstream;

    public MappedIterator(TransformSequence owner) {
        this.owner = owner;
        // Taking the upstream iterator here means every MappedIterator walks the source on its
        // own.
        upstream = owner.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return upstream.hasNext();
    }

    @Override
    public Object next() {
        return owner.transformer.invoke(upstream.next());
    }

    @Override
    public void remove() {
        // The sequence is read-only, so removal always throws.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

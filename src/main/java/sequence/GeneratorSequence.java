/*
 * Lazy sequence described by a seed provider and a next-element function. Each iterator call
 * creates a GeneratorIterator over this object, and that iterator applies the two functions.
 */
package sequence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import app.state.GeneratorIterator;

import java.util.Iterator;

public final class GeneratorSequence implements Sequence {
    public final Function0 seedProvider;
    public final Function1 nextFunction;

    public GeneratorSequence(Function0 seedProvider, Function1 nextFunction) {
        this.seedProvider = seedProvider;
        this.nextFunction = nextFunction;
    }

    @Override
    public Iterator<Object> iterator() {
        return new GeneratorIterator(this);
    }
}

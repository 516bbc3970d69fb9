package sequence;

import functions.ClickHandler;
import functions.Function1;

import app.state.GeneratorIterator;

import java.util.Iterator;

/**
 * Each iterator() call builds a new GeneratorIterator from the stored seedProvider and
 * nextFunction.
 */
public final class GeneratorSequence implements ObjectIterable {
    public final ClickHandler seedProvider;
    public final Function1 nextFunction;

    public GeneratorSequence(ClickHandler seedProvider, Function1 nextFunction) {
        this.seedProvider = seedProvider;
        this.nextFunction = nextFunction;
    }

    @Override
    public Iterator<Object> iterator() {
        return new GeneratorIterator(this);
    }
}

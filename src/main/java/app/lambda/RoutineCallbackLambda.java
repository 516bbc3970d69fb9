/*
 * Zero-argument lambda that passes the captured routine to the one-argument callback each time it
 * is invoked.
 */
package app.lambda;

import dev.tallerix.launcher.data.Routine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Binds a routine to a one-arg callback as a zero-arg lambda. */
public final class RoutineCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Routine routine;

    public RoutineCallbackLambda(Function1 callback, Routine routine, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.routine = routine;
    }

    @Override public Object invoke() {
        // Both branches do the same thing, so kind does not change the behaviour. Invoke always
        // returns Unit, whatever the callback returns.
        switch (kind) {
            case 0:
                this.callback.invoke(this.routine);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.routine);
                return Unit.INSTANCE;
        }
    }
}

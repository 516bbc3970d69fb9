package app.lambda;

import dev.tallerix.launcher.data.Routine;

/** Binds a routine to a one-arg callback as a zero-arg lambda. */
public final class RoutineCallbackLambda implements N2.a_2 {
    public final int kind;
    public final N2.k_2 callback;
    public final Routine routine;

    public RoutineCallbackLambda(N2.k_2 callback, Routine routine, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.routine = routine;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0:
                this.callback.invoke(this.routine);
                return z2.z_2.a;
            default:
                this.callback.invoke(this.routine);
                return z2.z_2.a;
        }
    }
}

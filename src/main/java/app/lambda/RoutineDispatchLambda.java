package app.lambda;

import dev.tallerix.launcher.data.Routine;

/** Bundle the routine-card arguments into a two-arg composable lambda. */
public final class RoutineDispatchLambda implements N2.n_2 {
    public final Routine routine;
    public final boolean enabled;
    public final N2.k_2 callback;
    public final N2.a_2 onDone;
    public final N2.a_2 onCancel;
    public final int flags;

    public RoutineDispatchLambda(Routine routine, boolean enabled, N2.k_2 callback, N2.a_2 onDone, N2.a_2 onCancel, int flags) {
        this.routine = routine;
        this.enabled = enabled;
        this.callback = callback;
        this.onDone = onDone;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        M.p_2 composer = (M.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int updated = M.d_2.U(this.flags | 1);
        HomeScreenKt.RoutineCard(this.routine, this.enabled, this.callback, this.onDone, this.onCancel, composer, updated);
        return z2.z_2.a;
    }
}

package app.lambda;

/** Wrap a captured boolean flag as a two-arg composable lambda. */
public final class FlagActionLambda implements N2.n_2 {
    public final boolean enabled;
    public final int flags;

    public FlagActionLambda(boolean enabled, int flags) {
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        M.p_2 composer = (M.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int updated = M.d_2.U(this.flags | 1);
        boolean enabled = this.enabled;
        HomeScreenKt.StatusDot(updated, composer, enabled);
        return z2.z_2.a;
    }
}

package app.lambda;

import java.util.List;

/** Bundle the routine-list arguments into a two-arg composable lambda. */
public final class SyncRoutinesLambda implements N2.n_2 {
    public final List items;
    public final N2.n_2 action;
    public final N2.k_2 onSuccess;
    public final N2.k_2 onFailure;
    public final Long syncId;
    public final int flags;

    public SyncRoutinesLambda(List items, N2.n_2 action, N2.k_2 onSuccess, N2.k_2 onFailure, Long syncId, int flags) {
        this.items = items;
        this.action = action;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.syncId = syncId;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        M.p_2 composer = (M.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int updated = M.d_2.U(this.flags | 1);
        HomeScreenKt.RoutineList(this.items, this.action, this.onSuccess, this.onFailure, this.syncId, composer, updated);
        return z2.z_2.a;
    }
}

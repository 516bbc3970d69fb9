package app.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Bundle the routine-list arguments into a two-arg composable lambda. */
public final class SyncRoutinesLambda implements Function2 {
    public final List items;
    public final Function2 action;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final Long syncId;
    public final int flags;

    public SyncRoutinesLambda(List items, Function2 action, Function1 onSuccess, Function1 onFailure, Long syncId, int flags) {
        this.items = items;
        this.action = action;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.syncId = syncId;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        HomeScreenKt.RoutineList(this.items, this.action, this.onSuccess, this.onFailure, this.syncId, composer, updated);
        return Unit.INSTANCE;
    }
}

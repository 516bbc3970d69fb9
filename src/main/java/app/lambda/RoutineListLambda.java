package app.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Bundle the routine-list arguments into a two-arg composable lambda. */
public final class RoutineListLambda implements Function2 {
    public final List routines;
    public final Function2 onCheckedChange;
    public final Function1 onRun;
    public final Function1 onDelete;
    public final Long activeId;
    public final int flags;

    public RoutineListLambda(List routines, Function2 onCheckedChange, Function1 onRun, Function1 onDelete, Long activeId, int flags) {
        this.routines = routines;
        this.onCheckedChange = onCheckedChange;
        this.onRun = onRun;
        this.onDelete = onDelete;
        this.activeId = activeId;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        HomeScreenKt.RoutineList(this.routines, this.onCheckedChange, this.onRun, this.onDelete, this.activeId, composer, updated);
        return Unit.INSTANCE;
    }
}

package app.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dev.tallerix.launcher.data.Routine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Bundle the routine-card arguments into a two-arg composable lambda. */
public final class RoutineDispatchLambda implements Function2 {
    public final Routine routine;
    public final boolean enabled;
    public final Function1 callback;
    public final Function0 onDone;
    public final Function0 onCancel;
    public final int flags;

    public RoutineDispatchLambda(Routine routine, boolean enabled, Function1 callback, Function0 onDone, Function0 onCancel, int flags) {
        this.routine = routine;
        this.enabled = enabled;
        this.callback = callback;
        this.onDone = onDone;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        HomeScreenKt.RoutineCard(this.routine, this.enabled, this.callback, this.onDone, this.onCancel, composer, updated);
        return Unit.INSTANCE;
    }
}

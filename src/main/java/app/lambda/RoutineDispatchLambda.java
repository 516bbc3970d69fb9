/*
 * Restart lambda for a routine card. It holds the routine, its running state, three callbacks and
 * the caller's flags, and calls RoutineCard again when Compose invokes it with a composer and
 * change flags.
 */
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
    public final boolean isRunning;
    public final Function1 onCheckedChange;
    public final Function0 onRun;
    public final Function0 onDelete;
    public final int flags;

    public RoutineDispatchLambda(Routine routine, boolean isRunning, Function1 onCheckedChange, Function0 onRun, Function0 onDelete, int flags) {
        this.routine = routine;
        this.isRunning = isRunning;
        this.onCheckedChange = onCheckedChange;
        this.onRun = onRun;
        this.onDelete = onDelete;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // flags | 1 sets the lowest changed bit, and updateChangedFlags turns it into the changed
        // argument for the restarted call. The captured arguments are passed on unchanged, so the
        // card is drawn again with the values it had when this lambda was created.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        HomeScreenKt.RoutineCard(this.routine, this.isRunning, this.onCheckedChange, this.onRun, this.onDelete, composer, updated);
        return Unit.INSTANCE;
    }
}

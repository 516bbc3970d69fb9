/*
 * Restart lambda for composables that take only a callback. Compose invokes it with a composer and
 * change flags. kind picks which composable is called again, always with the same captured action
 * and adjusted flags.
 */
package app.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Wraps a composable that takes a callback as a two-arg composable lambda; {@code kind} picks the composable. */
public final class ComposeActionLambda implements Function2 {
    public final int kind;
    public final Function0 action;
    public final int flags;

    /**
     * flags holds the caller's original changed bits, and invoke derives the restart flags from
     * them.
     */
    public ComposeActionLambda(Function0 action, int flags, int kind) {
        this.kind = kind;
        this.action = action;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Mapping: kind 0, and any kind above 3, calls AddRoutineButton. Kinds 1 and 3 call
        // AppSearchList. Kind 2 calls HomeContent. A new kind value therefore falls back to
        // AddRoutineButton.
        switch (kind) {
            case 0:
                changed.intValue();
                // Setting the lowest bit with flags | 1 and passing the result through
                // updateChangedFlags produces the changed value for the restarted call. Every
                // branch does the same, so only the called composable differs.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.AddRoutineButton(this.action, composer, updated);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.AppSearchList(this.action, composer, updated2);
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.HomeContent(this.action, composer, updated3);
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                int updated4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.AppSearchList(this.action, composer, updated4);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int updated5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.AddRoutineButton(this.action, composer, updated5);
                return Unit.INSTANCE;
        }
    }
}

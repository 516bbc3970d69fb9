/*
 * Restart lambda that calls StatusDot again with a captured boolean when Compose invokes it with a
 * composer and change flags.
 */
package app.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Wrap a captured boolean flag as a two-arg composable lambda. */
public final class FlagActionLambda implements Function2 {
    public final boolean active;
    public final int flags;

    public FlagActionLambda(boolean active, int flags) {
        this.active = active;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest changed bit is set and then passed through updateChangedFlags, which gives
        // the flags used for the restarted StatusDot call.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        boolean active = this.active;
        HomeScreenKt.StatusDot(active, composer, updated);
        return Unit.INSTANCE;
    }
}

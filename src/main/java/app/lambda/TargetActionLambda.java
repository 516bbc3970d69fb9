/*
 * Restart lambda for composables that take one target and a composer. Kind 0 treats the target as
 * label text for SectionLabel. Every other kind treats it as a Modifier for ChatScreen.
 */
package app.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.assistant.AssistantScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Wrap a captured target as a two-arg composable lambda. */
public final class TargetActionLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * target has to match the kind given: a String for kind 0 and a Modifier otherwise, or the
     * cast in invoke fails.
     */
    public TargetActionLambda(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                changed.intValue();
                // Each branch sets the lowest changed bit and passes it through updateChangedFlags
                // before calling its composable again.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.SectionLabel((String) this.target, composer, updated);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AssistantScreenKt.ChatScreen((Modifier) this.target, composer, updated2);
                return Unit.INSTANCE;
        }
    }
}

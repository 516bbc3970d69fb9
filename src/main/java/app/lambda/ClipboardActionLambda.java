/*
 * Composable restart lambda that captures arguments and calls one composable again when Compose
 * invokes it with a composer and change flags. Kind 0 renders an app icon item from a label, a
 * drawable and a click action. Every other kind renders clipboard suggestions from clipboard
 * content and a one-argument callback.
 */
package app.lambda;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.assistant.AssistantScreenKt;

import dev.tallerix.launcher.engine.tools.ClipboardTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Wrap captured items as a two-arg composable lambda. */
public final class ClipboardActionLambda implements Function2 {
    /**
     * kind decides how content and extra are cast in invoke, so the constructor arguments have to
     * match the kind that is chosen.
     */
    public final int kind;
    public final Object content;
    public final Object extra;
    public final Function0 action;
    public final int flags;

    public ClipboardActionLambda(Object content, Object extra, Function0 action, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.extra = extra;
        this.action = action;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // ORing 1 into the captured flags sets the lowest bit before updateChangedFlags,
                // which is how Compose marks a restarted call. The result is passed as the changed
                // argument.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.AppIconItem((String) this.content, (Drawable) this.extra, this.action, composer, updated);
                return Unit.INSTANCE;
            default:
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Every kind other than 0 lands here, and casts content to ClipboardContent and
                // extra to Function1.
                AssistantScreenKt.ClipboardSuggestions((ClipboardTool.ClipboardContent) this.content, (Function1) this.extra, this.action, composer, updated2);
                return Unit.INSTANCE;
        }
    }
}

package app.assistant;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adapts ChatBubble to a two-argument callback so the composer can call it again with the stored
 * arguments.
 */
public final class ContentWrapper implements Function2 {
    public final ChatMessage bubble;
    public final Function1 onAction;
    public final boolean generating;
    public final int changed;

    public ContentWrapper(ChatMessage bubble, Function1 onAction, boolean generating, int changed) {
        this.bubble = bubble;
        this.onAction = onAction;
        this.generating = generating;
        this.changed = changed;
    }

     @Override
     public final Object invoke(Object composerArg, Object changedArg) {
         Composer composer = (Composer) composerArg;
         ((Integer) changedArg).intValue();
         // Bit 0 is always set on changed before it goes to updateChangedFlags, whatever the caller stored.
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         Function1 onAction = this.onAction;
         boolean generating = this.generating;
         AssistantScreenKt.ChatBubble(bubble, onAction, generating, composer, flags);
         return Unit.INSTANCE;
     }
}

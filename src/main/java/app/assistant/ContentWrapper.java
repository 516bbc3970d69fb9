/*
 * Captures the arguments of one ChatBubble call (message, speak callback, enabled flag and flag
 * bits) and replays that call whenever it is invoked with a Composer.
 */
package app.assistant;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final ChatMessage message;
    public final Function1 onSpeak;
    public final boolean enabled;
    /**
     * Holds the caller's flag bits; invoke derives its flags from this value, not from the int it
     * is handed.
     */
    public final int changed;

    public ContentWrapper(ChatMessage message, Function1 onSpeak, boolean enabled, int changed) {
        this.message = message;
        this.onSpeak = onSpeak;
        this.enabled = enabled;
        this.changed = changed;
    }

     @Override
     public final Object invoke(Object composerArg, Object changedArg) {
         Composer composer = (Composer) composerArg;
         ((Integer) changedArg).intValue();
         // Bit 0 is always set on changed before it goes to updateChangedFlags, whatever the caller stored.
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         Function1 onSpeak = this.onSpeak;
         boolean enabled = this.enabled;
         // The flags built from the stored changed value go in last, after the composer.
         AssistantScreenKt.ChatBubble(message, onSpeak, enabled, composer, flags);
         return Unit.INSTANCE;
     }
}

package app.assistant;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.lambda.UpdateDialogLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Draws the send button, whose click handler is built from cleanup, onSend and isInspecting.
 */
public final class SendButtonContent implements Function2 {
    public final SoftwareKeyboardController cleanup;
    public final Function1 onSend;
    public final MutableState isInspecting;

    public SendButtonContent(SoftwareKeyboardController cleanup, Function1 onSend, MutableState isInspecting) {
        this.cleanup = cleanup;
        this.onSend = onSend;
        this.isInspecting = isInspecting;
    }

   @Override
   public final Object invoke(Object o, Object o1) {
       Composer composer = (Composer) o;
       if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
           composer.skipToGroupEnd();
       } else {
           // Paired with composer.endReplaceGroup() below; keep every composer call in between inside the
           // pair.
           composer.startReplaceGroup(-1603060217);
           SoftwareKeyboardController cleanup = this.cleanup;
           boolean cleanupChanged = composer.changed(cleanup);
           Function1 onSend = this.onSend;
           // `|` rather than `||` makes composer.changed run for onSend even when cleanup already
           // changed.
           boolean invalid = cleanupChanged | composer.changed(onSend);
           Object remembered = composer.rememberedValue();
           // The lambda is rebuilt only when cleanup or onSend changed or nothing is stored yet. A
           // new isInspecting alone keeps the old lambda.
           if (invalid || remembered == Composer.Companion.getEmpty()) {
               remembered = new UpdateDialogLambda(cleanup, onSend, this.isInspecting, 1);
               composer.updateRememberedValue(remembered);
           }

           Function0 onClick = (Function0) remembered;
           composer.endReplaceGroup();
           ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                   (Function3) ToolbarStyles.trailingAction, composer, 805306368, 510);
       }

       return Unit.INSTANCE;
   }
}

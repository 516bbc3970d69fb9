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
 * Draws the send button, whose click handler is built from keyboard, onSend and input.
 */
public final class SendButtonContent implements Function2 {
    public final SoftwareKeyboardController keyboard;
    public final Function1 onSend;
    public final MutableState input;

    public SendButtonContent(SoftwareKeyboardController keyboard, Function1 onSend, MutableState input) {
        this.keyboard = keyboard;
        this.onSend = onSend;
        this.input = input;
    }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
       Composer composer = (Composer) composerArg;
       if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
           composer.skipToGroupEnd();
       } else {
           // Paired with composer.endReplaceGroup() below; keep every composer call in between inside the
           // pair.
           composer.startReplaceGroup(-1603060217);
           SoftwareKeyboardController keyboard = this.keyboard;
           boolean keyboardChanged = composer.changed(keyboard);
           Function1 onSend = this.onSend;
           // `|` rather than `||` makes composer.changed run for onSend even when keyboard already
           // changed.
           boolean invalid = keyboardChanged | composer.changed(onSend);
           Object remembered = composer.rememberedValue();
           // The lambda is rebuilt only when keyboard or onSend changed or nothing is stored yet. A
           // new input alone keeps the old lambda.
           if (invalid || remembered == Composer.Companion.getEmpty()) {
               remembered = new UpdateDialogLambda(keyboard, onSend, this.input, 1);
               composer.updateRememberedValue(remembered);
           }

           Function0 onClick = (Function0) remembered;
           composer.endReplaceGroup();
           ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                   (Function3) ToolbarStyles.sendButton, composer, 805306368, 510);
       }

       return Unit.INSTANCE;
   }
}

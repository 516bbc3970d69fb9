/*
 * Zero-argument lambda with four modes over three generic slots. Kind 0 dismisses an update notice
 * and clears the dialog state. Kind 1 sends trimmed, non-blank text to a callback after hiding the
 * keyboard. Kinds 2 and 3 forward to EmbeddedServer and return that call's result instead of Unit.
 */
package app.lambda;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import dev.tallerix.launcher.engine.UpdateChecker;

import io.ktor.server.application.Application;

import engine.EmbeddedServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Zero-arg lambda; {@code kind} picks the action: dismissing an update notice, submitting typed text,
 * or one of two embedded-server calls.
 */
public final class UpdateDialogLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The slot types depend on kind. Kind 0 takes a Context, update info and dialog state. Kind 1
     * takes a keyboard, a callback and an input state. Kind 2 takes a class loader, a string and
     * an application. Any other kind takes a server, a class loader and an application.
     */
    public UpdateDialogLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override public Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (kind) {
            case 0:
                // A new UpdateChecker is built from the captured Context on each call, so no
                // checker is kept between clicks.
                UpdateChecker updateChecker = new UpdateChecker((Context) first);
                updateChecker.dismiss((UpdateChecker.UpdateInfo) second);
                MutableState dialogState = (MutableState) third;
                // Setting the dialog state to null after dismissal is what closes the dialog.
                dialogState.setValue(null);
                return unit;
            case 1:
                State input = (MutableState) third;
                // Blank input does nothing: the keyboard stays open and the callback is not
                // called.
                boolean blank = StringsKt.isBlank((String) input.getValue());
                if (!blank) {
                    SoftwareKeyboardController keyboard = (SoftwareKeyboardController) first;
                    if (keyboard != null) {
                        keyboard.hide();
                    }
                    // The callback gets the text with its outer whitespace removed. An input of "
                    // hi " is sent as "hi".
                    String text = StringsKt.trim((CharSequence) input.getValue()).toString();
                    ((Function1) second).invoke(text);
                }
                return unit;
            case 2:
                return EmbeddedServer.e((ClassLoader) first, (String) second, (Application) third);
            default:
                return EmbeddedServer.b((EmbeddedServer) first, (ClassLoader) second, (Application) third);
        }
    }
}

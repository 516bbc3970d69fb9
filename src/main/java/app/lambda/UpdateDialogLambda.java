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
    public final Object context;
    public final Object state;
    public final Object scope;

    public UpdateDialogLambda(Object context, Object state, Object scope, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
        this.scope = scope;
    }

    @Override public Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object state = this.state;
        Object context = this.context;
        Object scope = this.scope;
        switch (kind) {
            case 0:
                UpdateChecker updateChecker = new UpdateChecker((Context) context);
                updateChecker.dismiss((UpdateChecker.UpdateInfo) state);
                MutableState dialogState = (MutableState) scope;
                dialogState.setValue(null);
                return unit;
            case 1:
                State input = (MutableState) scope;
                boolean blank = StringsKt.isBlank((String) input.getValue());
                if (!blank) {
                    SoftwareKeyboardController keyboard = (SoftwareKeyboardController) context;
                    if (keyboard != null) {
                        keyboard.hide();
                    }
                    String text = StringsKt.trim((CharSequence) input.getValue()).toString();
                    ((Function1) state).invoke(text);
                }
                return unit;
            case 2:
                return EmbeddedServer.e((ClassLoader) context, (String) state, (Application) scope);
            default:
                return EmbeddedServer.b((EmbeddedServer) context, (ClassLoader) state, (Application) scope);
        }
    }
}

package app.lambda;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.login.otp.VerifyOtpCodeKt;

import dev.tallerix.launcher.engine.RoutineParser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Zero-arg lambda that either submits typed routine text for parsing ({@code kind} 0)
 * or starts OTP verification ({@code kind} 1).
 */
public final class OtpVerifyLambda implements Function0 {
    public final int kind;
    public final Object hint;
    public final Object callback;
    public final CoroutineScope scope;
    public final MutableState phone;
    public final MutableState busy;
    public final Object parser;
    public final Object pending;

    public OtpVerifyLambda(MutableState phone, MutableState busy, Function1 onParsed, FocusManager focusManager, RoutineParser routineParser, CoroutineScope scope, SoftwareKeyboardController keyboard) {
        this.kind = 0;
        this.hint = keyboard;
        this.callback = focusManager;
        this.scope = scope;
        this.phone = phone;
        this.busy = busy;
        this.parser = routineParser;
        this.pending = onParsed;
    }

    public OtpVerifyLambda(CoroutineScope scope, MutableState phone, MutableState busy, MutableState hint, Function0 callback, MutableState parser, MutableState pending) {
        this.kind = 1;
        this.scope = scope;
        this.phone = phone;
        this.busy = busy;
        this.hint = hint;
        this.callback = callback;
        this.parser = parser;
        this.pending = pending;
    }

    @Override public Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CoroutineScope scope = this.scope;
        Object callback = this.callback;
        Object pending = this.pending;
        Object parser = this.parser;
        Object hint = this.hint;
        switch (kind) {
            case 0:
                MutableState text = this.phone;
                if (!StringsKt.isBlank((String) text.getValue())) {
                    MutableState running = this.busy;
                    if (!(Boolean) running.getValue()) {
                        SoftwareKeyboardController keyboard = (SoftwareKeyboardController) hint;
                        if (keyboard != null) {
                            keyboard.hide();
                        }
                        ((FocusManager) callback).clearFocus(false);
                        running.setValue(Boolean.TRUE);
                        RoutineParser routineParser = (RoutineParser) parser;
                        Function1 onParsed = (Function1) pending;
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (s, c) -> ParseRoutineKt.parseRoutine(routineParser, onParsed, text, running, c));
                    }
                }
                return unit;
            default:
                MutableState otp = this.phone;
                int length = ((String) otp.getValue()).length();
                MutableState error = this.busy;
                if (length < 4) {
                    error.setValue("Enter the OTP from SMS");
                } else {
                    MutableState loading = (MutableState) hint;
                    loading.setValue(Boolean.TRUE);
                    error.setValue("");
                    MutableState extra = (MutableState) parser;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (s, c) -> VerifyOtpCodeKt.verifyOtpCode((Function0) callback, extra, otp, (MutableState) pending, loading, error, c));
                }
                return unit;
        }
    }
}

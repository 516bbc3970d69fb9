/*
 * Zero-argument click handler with two modes that share the same fields. Kind 0 sends non-blank
 * routine text to a parser coroutine. Kind 1 checks the OTP length and then starts a verification
 * coroutine. Each constructor fixes kind and places its arguments into the generic slots, and
 * invoke casts those slots back according to kind. Both modes set a busy state before launching,
 * so the coroutine owns clearing it.
 */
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
    public final Object first;
    public final Object second;
    public final CoroutineScope scope;
    public final MutableState third;
    public final MutableState fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Routine mode layout: first is the keyboard, which may be null. second is the focus manager.
     * third is the text and fourth the running flag. fifth is the parser and sixth the callback.
     */
    public OtpVerifyLambda(MutableState text, MutableState running, Function1 onParsed, FocusManager focusManager, RoutineParser routineParser, CoroutineScope scope, SoftwareKeyboardController keyboard) {
        this.kind = 0;
        this.first = keyboard;
        this.second = focusManager;
        this.scope = scope;
        this.third = text;
        this.fourth = running;
        this.fifth = routineParser;
        this.sixth = onParsed;
    }

    /**
     * OTP mode layout: third holds the code and fourth the error. first holds loading and second
     * the success callback. fifth holds the phone and sixth the verification id.
     */
    public OtpVerifyLambda(CoroutineScope scope, MutableState otp, MutableState error, MutableState loading, Function0 onVerified, MutableState phone, MutableState verificationId) {
        this.kind = 1;
        this.scope = scope;
        this.third = otp;
        this.fourth = error;
        this.first = loading;
        this.second = onVerified;
        this.fifth = phone;
        this.sixth = verificationId;
    }

    @Override public Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CoroutineScope scope = this.scope;
        Object second = this.second;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object first = this.first;
        switch (kind) {
            case 0:
                MutableState text = this.third;
                // Nothing happens on blank text or while a parse is already running. Repeated taps
                // therefore start at most one parse at a time.
                if (!StringsKt.isBlank((String) text.getValue())) {
                    MutableState running = this.fourth;
                    if (!(Boolean) running.getValue()) {
                        SoftwareKeyboardController keyboard = (SoftwareKeyboardController) first;
                        // A missing keyboard controller is tolerated. The focus manager is cast
                        // without a null check, so it has to be present.
                        if (keyboard != null) {
                            keyboard.hide();
                        }
                        ((FocusManager) second).clearFocus(false);
                        // running is set to true before the launch, so a second tap that arrives
                        // before the coroutine starts already sees the guard.
                        running.setValue(Boolean.TRUE);
                        RoutineParser routineParser = (RoutineParser) fifth;
                        Function1 onParsed = (Function1) sixth;
                        // The coroutine receives the text and running states, so the parse step
                        // can read the input and reset the flag.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (s, c) -> ParseRoutineKt.parseRoutine(routineParser, onParsed, text, running, c));
                    }
                }
                return unit;
            default:
                MutableState otp = this.third;
                int length = ((String) otp.getValue()).length();
                MutableState error = this.fourth;
                // Codes shorter than four characters are rejected without starting a coroutine.
                // "123" sets the prompt message, while "1234" moves on to verification.
                if (length < 4) {
                    error.setValue("Enter the OTP from SMS");
                } else {
                    MutableState loading = (MutableState) first;
                    // Loading is set and any earlier error is cleared before the launch, so the
                    // screen shows progress at once. The coroutine receives both states to update
                    // them later.
                    loading.setValue(Boolean.TRUE);
                    error.setValue("");
                    MutableState phone = (MutableState) fifth;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (s, c) -> VerifyOtpCodeKt.verifyOtpCode((Function0) second, phone, otp, (MutableState) sixth, loading, error, c));
                }
                return unit;
        }
    }
}

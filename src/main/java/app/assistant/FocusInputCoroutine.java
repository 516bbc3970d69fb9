/*
 * A coroutine body that moves focus to an input through its FocusRequester and then opens the soft
 * keyboard if one was given. create copies the two captured fields into a fresh instance bound to
 * the new completion, and invoke runs that instance's invokeSuspend at once and returns Unit.
 */
package app.assistant;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs focusRequester.requestFocus() and then shows the optional keyboard, without suspending.
 */
public final class FocusInputCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController keyboard;

    public FocusInputCoroutine(FocusRequester focusRequester, SoftwareKeyboardController keyboard, Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, completion);
        this.focusRequester = focusRequester;
        this.keyboard = keyboard;
    }

     @Override
     public final Continuation create(Object value, Continuation completion) {
         FocusRequester focusRequester = this.focusRequester;
         SoftwareKeyboardController keyboard = this.keyboard;
         // A new instance per start keeps each run's continuation separate while reusing the same
         // focus target and keyboard.
         return new FocusInputCoroutine(focusRequester, keyboard, completion);
     }

     @Override
     public final Object invoke(Object scope, Object completion) {
         FocusInputCoroutine coroutine = (FocusInputCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         // The value from invokeSuspend is dropped and Unit returned; the body returns Unit
         // itself, so the two agree.
         coroutine.invokeSuspend(unit);
         return unit;
     }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before focus is touched.
        ResultKt.throwOnFailure(result);
        // focusRequester.requestFocus() always runs before keyboard.show(); a null keyboard skips only the second step.
        this.focusRequester.requestFocus();
        SoftwareKeyboardController keyboard = this.keyboard;
        if (keyboard != null) {
            keyboard.show();
        }

        return Unit.INSTANCE;
    }
}

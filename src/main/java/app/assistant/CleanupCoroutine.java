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
 * Runs displayState.requestFocus() and then the optional cleanup, without suspending.
 */
public final class CleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester displayState;
    public final SoftwareKeyboardController cleanup;

    public CleanupCoroutine(FocusRequester displayState, SoftwareKeyboardController cleanup, Continuation completion) {
        super(2, completion);
        this.displayState = displayState;
        this.cleanup = cleanup;
    }

     @Override
     public final Continuation create(Object value, Continuation completion) {
         FocusRequester displayState = this.displayState;
         SoftwareKeyboardController cleanup = this.cleanup;
         return new CleanupCoroutine(displayState, cleanup, completion);
     }

     @Override
     public final Object invoke(Object scope, Object completion) {
         // A fresh copy is created for every call, and Unit is returned whatever invokeSuspend
         // yields.
         CleanupCoroutine coroutine = (CleanupCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         coroutine.invokeSuspend(unit);
         return unit;
     }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // displayState.requestFocus() always runs before cleanup; a null cleanup skips only the second step.
        this.displayState.requestFocus();
        SoftwareKeyboardController cleanup = this.cleanup;
        if (cleanup != null) {
            cleanup.show();
        }

        return Unit.INSTANCE;
    }
}

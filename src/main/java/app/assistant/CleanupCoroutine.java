package app.assistant;

import w0.B0_2;

import w0.e0_2;

/**
 * Runs displayState.b() and then the optional cleanup, without suspending.
 */
public final class CleanupCoroutine extends F2.i_2 implements N2.n_2 {
    public final d0.o_2 displayState;
    public final B0_2 cleanup;

    public CleanupCoroutine(d0.o_2 displayState, B0_2 cleanup, D2.d_2 completion) {
        super(2, completion);
        this.displayState = displayState;
        this.cleanup = cleanup;
    }

     @Override
     public final D2.d_2 create(Object value, D2.d_2 completion) {
         d0.o_2 displayState = this.displayState;
         B0_2 cleanup = this.cleanup;
         return new CleanupCoroutine(displayState, cleanup, completion);
     }

     @Override
     public final Object invoke(Object scope, Object completion) {
         // A fresh copy is created for every call, and Unit is returned whatever invokeSuspend
         // yields.
         CleanupCoroutine coroutine = (CleanupCoroutine) this.create((h4.B_2) scope, (D2.d_2) completion);
         z2.z_2 unit = z2.z_2.a;
         coroutine.invokeSuspend(unit);
         return unit;
     }

    @Override
    public final Object invokeSuspend(Object result) {
        E2.a_2 suspended = E2.a_2.COROUTINE_SUSPENDED;
        w1.h_2.c(result);
        // displayState.b() always runs before cleanup; a null cleanup skips only the second step.
        this.displayState.b();
        B0_2 cleanup = this.cleanup;
        if (cleanup != null) {
            ((e0_2) cleanup).b();
        }

        return z2.z_2.a;
    }
}

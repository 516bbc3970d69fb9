package app.assistant;

import J.b1_2;

import app.lambda.UpdateDialogLambda;

import w0.B0_2;

/**
 * Draws the send button, whose click handler is built from cleanup, onSend and isInspecting.
 */
public final class SendButtonContent implements N2.n_2 {
    public final B0_2 cleanup;
    public final N2.k_2 onSend;
    public final M.b0_2 isInspecting;

    public SendButtonContent(B0_2 cleanup, N2.k_2 onSend, M.b0_2 isInspecting) {
        this.cleanup = cleanup;
        this.onSend = onSend;
        this.isInspecting = isInspecting;
    }

   @Override
   public final Object invoke(Object o, Object o1) {
       M.p_2 composer = (M.p_2) o;
       if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
           composer.L();
       } else {
           // Paired with composer.p(false) below; keep every composer call in between inside the
           // pair.
           composer.Q(-1603060217);
           B0_2 cleanup = this.cleanup;
           boolean cleanupChanged = composer.f(cleanup);
           N2.k_2 onSend = this.onSend;
           // `|` rather than `||` makes composer.f run for onSend even when cleanup already
           // changed.
           boolean invalid = cleanupChanged | composer.f(onSend);
           Object remembered = composer.G();
           // The lambda is rebuilt only when cleanup or onSend changed or nothing is stored yet. A
           // new isInspecting alone keeps the old lambda.
           if (invalid || remembered == M.l_2.a) {
               remembered = new UpdateDialogLambda(cleanup, onSend, this.isInspecting, 1);
               composer.a0(remembered);
           }

           N2.a_2 onClick = (N2.a_2) remembered;
           composer.p(false);
           b1_2.g(onClick, null, false, null, null, null, null, null, null,
                   ToolbarStyles.trailingAction, composer, 805306368);
       }

       return z2.z_2.a;
   }
}

package app.lambda;

import M.b0_2;

import app.login.otp.VerifyOtpCoroutine;

import dev.tallerix.launcher.engine.RoutineParser;

import w0.B0_2;
import w0.e0_2;

/**
 * Zero-arg lambda that either submits typed routine text for parsing ({@code kind} 0)
 * or starts OTP verification ({@code kind} 1).
 */
public final class OtpVerifyLambda implements N2.a_2 {
    public final int kind;
    public final Object hint;
    public final Object callback;
    public final m4.c_2 scope;
    public final b0_2 phone;
    public final b0_2 busy;
    public final Object parser;
    public final Object pending;

    public OtpVerifyLambda(b0_2 phone, b0_2 busy, N2.k_2 onParsed, d0.g_2 focusManager, RoutineParser routineParser, m4.c_2 scope, B0_2 keyboard) {
        this.kind = 0;
        this.hint = keyboard;
        this.callback = focusManager;
        this.scope = scope;
        this.phone = phone;
        this.busy = busy;
        this.parser = routineParser;
        this.pending = onParsed;
    }

    public OtpVerifyLambda(m4.c_2 scope, b0_2 phone, b0_2 busy, b0_2 hint, N2.a_2 callback, b0_2 parser, b0_2 pending) {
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
        z2.z_2 unit = z2.z_2.a;
        m4.c_2 scope = this.scope;
        Object callback = this.callback;
        Object pending = this.pending;
        Object parser = this.parser;
        Object hint = this.hint;
        switch (kind) {
            case 0:
                E0.K_2 defaults = HomeScreenKt.defaults;
                b0_2 text = this.phone;
                if (!e4.r.I0((String) text.getValue())) {
                    b0_2 running = this.busy;
                    if (!(Boolean) running.getValue()) {
                        B0_2 keyboard = (B0_2) hint;
                        if (keyboard != null) {
                            ((e0_2) keyboard).a();
                        }
                        ((androidx.compose.ui.focus.b_2) (d0.g_2) callback).a(8, false, true);
                        running.setValue(Boolean.TRUE);
                        RoutineParser routineParser = (RoutineParser) parser;
                        N2.k_2 onParsed = (N2.k_2) pending;
                        h4.D_2.x(scope, null, null, new RoutineParseCoroutine(routineParser, onParsed, text, running, null), 3);
                    }
                }
                return unit;
            default:
                b0_2 otp = this.phone;
                int length = ((String) otp.getValue()).length();
                b0_2 error = this.busy;
                if (length < 4) {
                    error.setValue("Enter the OTP from SMS");
                } else {
                    b0_2 loading = (b0_2) hint;
                    loading.setValue(Boolean.TRUE);
                    error.setValue("");
                    b0_2 extra = (b0_2) parser;
                    h4.D_2.x(scope, null, null, new VerifyOtpCoroutine((N2.a_2) callback, extra, otp, (b0_2) pending, loading, error, null), 3);
                }
                return unit;
        }
    }
}

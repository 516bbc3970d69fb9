package app.lambda;

import M.W0;
import M.b0_2;

import android.content.Context;

import app.assistant.AssistantScreenKt;

import dev.tallerix.launcher.engine.UpdateChecker;

import io.ktor.server.application.Application;
import io.ktor.server.engine.EmbeddedServer;

import w0.B0_2;
import w0.e0_2;

/**
 * Zero-arg lambda; {@code kind} picks the action: dismissing an update notice, submitting typed text,
 * or one of two embedded-server calls.
 */
public final class UpdateDialogLambda implements N2.a_2 {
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
        z2.z_2 unit = z2.z_2.a;
        Object state = this.state;
        Object context = this.context;
        Object scope = this.scope;
        switch (kind) {
            case 0:
                UpdateChecker updateChecker = UpdateChecker.INSTANCE;
                int latestVersionCode = ((UpdateChecker.UpdateInfo) state).getLatestVersionCode();
                updateChecker.dismiss((Context) context, latestVersionCode);
                b0_2 dialogState = (b0_2) scope;
                dialogState.setValue(null);
                return unit;
            case 1:
                int i = AssistantScreenKt.emptyFlag;
                W0 input = (b0_2) scope;
                boolean blank = e4.r.I0((String) input.getValue());
                if (!blank) {
                    B0_2 keyboard = (B0_2) context;
                    if (keyboard != null) {
                        ((e0_2) keyboard).a();
                    }
                    String text = e4.r.k1((String) input.getValue()).toString();
                    ((N2.k_2) state).invoke(text);
                }
                return unit;
            case 2:
                return EmbeddedServer.e((ClassLoader) context, (String) state, (Application) scope);
            default:
                return EmbeddedServer.b((EmbeddedServer) context, (ClassLoader) state, (Application) scope);
        }
    }
}

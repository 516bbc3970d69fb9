package app.lambda;

import android.graphics.drawable.Drawable;

import app.assistant.AssistantScreenKt;

import dev.tallerix.launcher.engine.tools.ClipboardTool;

/** Wrap captured items as a two-arg composable lambda. */
public final class ClipboardActionLambda implements N2.n_2 {
    public final int kind;
    public final Object content;
    public final Object extra;
    public final N2.a_2 action;
    public final int flags;

    public ClipboardActionLambda(Object content, Object extra, N2.a_2 action, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.extra = extra;
        this.action = action;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        M.p_2 composer = (M.p_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int updated = M.d_2.U(this.flags | 1);
                HomeScreenKt.DiscoveredAppItem((String) this.content, (Drawable) this.extra, this.action, composer, updated);
                return z2.z_2.a;
            default:
                int updated2 = M.d_2.U(this.flags | 1);
                AssistantScreenKt.ClipboardSuggestions((ClipboardTool.ClipboardContent) this.content, (N2.k_2) this.extra, this.action, composer, updated2);
                return z2.z_2.a;
        }
    }
}

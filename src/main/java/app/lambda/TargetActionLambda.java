package app.lambda;

import app.assistant.AssistantScreenKt;

/** Wrap a captured target as a two-arg composable lambda. */
public final class TargetActionLambda implements N2.n_2 {
    public final int kind;
    public final Object target;
    public final int flags;

    public TargetActionLambda(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        M.p_2 composer = (M.p_2) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                changed.intValue();
                int updated = M.d_2.U(this.flags | 1);
                HomeScreenKt.SectionHeader((String) this.target, composer, updated);
                return z2.z_2.a;
            default:
                changed.getClass();
                int updated2 = M.d_2.U(this.flags | 1);
                AssistantScreenKt.ChatScreen((Y.q_2) this.target, composer, updated2);
                return z2.z_2.a;
        }
    }
}

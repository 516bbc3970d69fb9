package app.lambda;

import common.CloseHelper;
import shared.AddHelper;

/** Wraps a composable that takes a callback as a two-arg composable lambda; {@code kind} picks the composable. */
public final class ComposeActionLambda implements N2.n_2 {
    public final int kind;
    public final N2.a_2 action;
    public final int flags;

    public ComposeActionLambda(N2.a_2 action, int flags, int kind) {
        this.kind = kind;
        this.action = action;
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
                HomeScreenKt.CategorySection(this.action, composer, updated);
                return z2.z_2.a;
            case 1:
                changed.intValue();
                int updated2 = M.d_2.U(this.flags | 1);
                HomeScreenKt.SearchResultRow(this.action, composer, updated2);
                return z2.z_2.a;
            case 2:
                changed.getClass();
                int updated3 = M.d_2.U(this.flags | 1);
                HomeScreenKt.SettingsSection(this.action, composer, updated3);
                return z2.z_2.a;
            case 3:
                changed.intValue();
                int updated4 = M.d_2.U(this.flags | 1);
                CloseHelper.Content(this.action, composer, updated4);
                return z2.z_2.a;
            default:
                changed.intValue();
                int updated5 = M.d_2.U(this.flags | 1);
                AddHelper.Content(this.action, composer, updated5);
                return z2.z_2.a;
        }
    }
}

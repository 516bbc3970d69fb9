package app.ui;

import A2.o_2;

import M.l_2;
import M.p_2;

import N2.n_2;

import dev.tallerix.launcher.ui.settings.SettingsActivity;

import screen.ListFactory;

import ui.AppScaffold;

import z2.z_2;

/**
 * Kind 0 renders the list screen; any other kind wraps a new kind 0 lambda in the scaffold.
 */
public final class SettingsScreenLambda implements n_2 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsScreenLambda(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // N2.n_2
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    composer.Q(138295178);
                    SettingsActivity settingsActivity = this.activity;
                    boolean changedInstance = composer.f(settingsActivity);
                    Object rememberedValue = composer.G();
                    // The back action is rebuilt only when the activity instance changed or
                    // nothing is remembered yet; otherwise the stored one is reused.
                    if (changedInstance || rememberedValue == l_2.a) {
                        rememberedValue = new o_2(2, settingsActivity);
                        composer.a0(rememberedValue);
                    }
                    N2.a_2 onBack = (N2.a_2) rememberedValue;
                    // Pairs with the composer.Q call above; keep both around the remembered value.
                    composer.p(false);
                    ListFactory.show(onBack, composer, 0);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            default: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    // A fresh kind 0 lambda is created on each call and wrapped with a fixed key.
                    AppScaffold.show(false, false, U.f.b(-116809282, new SettingsScreenLambda(this.activity, 0), composer), composer, 432, 1);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
        }
        return z_2.a;
    }
}

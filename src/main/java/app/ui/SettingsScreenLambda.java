/*
 * Builds the settings activity's composable content in two layers. An instance of kind 1, or any
 * non-zero kind, renders the app scaffold and hands it a remembered inner lambda of kind 0 for the
 * same activity. That inner lambda renders the settings screen with a back action built from the
 * activity.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.eldania.ThunkFunction;

import dev.tallerix.launcher.ui.settings.SettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screen.SettingsScreen;

import ui.AppScaffold;

import kotlin.Unit;

public final class SettingsScreenLambda implements Function2 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsScreenLambda(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(138295178);
                    SettingsActivity settingsActivity = this.activity;
                    // The back action is rebuilt only when composer.changed reports a different
                    // activity or nothing has been remembered yet. Otherwise the stored one is
                    // reused, so SettingsScreen receives the same object across recompositions.
                    boolean changedInstance = composer.changed(settingsActivity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ThunkFunction(2, settingsActivity);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onBack = (Function0) rememberedValue;
                    // Pairs with composer.startReplaceGroup above; keep both around the remembered value.
                    composer.endReplaceGroup();
                    SettingsScreen.show(onBack, composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // rememberComposableLambda keeps the wrapper across recompositions and updates
                    // its block. The fresh SettingsScreenLambda made on each pass therefore does
                    // not replace the remembered lambda.
                    AppScaffold.show(false, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-116809282, true, new SettingsScreenLambda(this.activity, 0), composer, 54), composer, 432, 1);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        // Returns Unit from both branches, whether the content rendered or was skipped.
        return Unit.INSTANCE;
    }
}

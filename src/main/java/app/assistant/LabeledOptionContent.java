/*
 * Captures the arguments of one LanguageSelector call (active language, configured flag, select
 * and dismiss callbacks and flag bits) and replays that call when invoked with a Composer.
 */
package app.assistant;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledOptionContent implements Function2 {
    public final String activeLanguage;
    public final boolean isConfigured;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changed;

    public LabeledOptionContent(String activeLanguage, boolean isConfigured, Function1 onSelect, Function0 onDismiss, int changed) {
        this.activeLanguage = activeLanguage;
        this.isConfigured = isConfigured;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Because the flags come only from the stored changed value with bit 0 set, the incoming
        // second argument has no effect on what LanguageSelector receives.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AssistantScreenKt.LanguageSelector(activeLanguage, isConfigured, onSelect, onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}

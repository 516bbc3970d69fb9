package app.assistant;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adapts LanguageSelector to a two-argument callback and keeps its arguments for later calls.
 */
public final class LabeledOptionContent implements Function2 {
    public final String label;
    public final boolean selected;
    public final Function1 onClick;
    public final Function0 icon;
    public final int changed;

    public LabeledOptionContent(String label, boolean selected, Function1 onClick, Function0 icon, int changed) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of changed is forced on, as in ContentWrapper.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AssistantScreenKt.LanguageSelector(label, selected, onClick, icon, composer, flags);
        return Unit.INSTANCE;
    }
}

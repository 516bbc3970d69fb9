package app.assistant;

/**
 * Adapts LanguageSelector to a two-argument callback and keeps its arguments for later calls.
 */
public final class LabeledOptionContent implements N2.n_2 {
    public final String label;
    public final boolean selected;
    public final N2.k_2 onClick;
    public final N2.a_2 icon;
    public final int changed;

    public LabeledOptionContent(String label, boolean selected, N2.k_2 onClick, N2.a_2 icon, int changed) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        M.p_2 composer = (M.p_2) o;
        ((Integer) o1).intValue();
        // Bit 0 of changed is forced on, as in ContentWrapper.
        int flags = M.d_2.U(this.changed | 1);
        AssistantScreenKt.LanguageSelector(label, selected, onClick, icon, composer, flags);
        return z2.z_2.a;
    }
}

package app.assistant;

import J.t0_2;

import J.x1_2;

import M.V0_2;

import U2.G;

import f0.M_2;

/**
 * One class serves five toolbar slots; id picks the branch in invoke.
 */
public final class ToolbarContent implements N2.n_2 {
    public static final ToolbarContent clearIcon;
    public static final ToolbarContent expandIcon;
    public static final ToolbarContent helpText;
    public static final ToolbarContent inputHint;
    public static final ToolbarContent voiceLanguage;

    public final int id;

    static {
        clearIcon = new ToolbarContent(0);
        expandIcon = new ToolbarContent(1);
        helpText = new ToolbarContent(2);
        inputHint = new ToolbarContent(3);
        voiceLanguage = new ToolbarContent(4);
    }

    public ToolbarContent(int value) {
        id = value;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Y.n_2 modifier = Y.n_2.k;
        z2.z_2 unitInstance = z2.z_2.a;
        // Only ids 0 to 3 have their own case; 4 and any other value render the "Voice Language"
        // text.
        switch (this.id) {
            case 0: {
                M.p_2 composer = (M.p_2) o;
                // When the low two bits of the second argument equal 2 and composer.x() is true,
                // only composer.L() runs and nothing is drawn. The same test opens every case.
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The icon lives in a shared static field, so every ToolbarContent with id 0
                    // reuses the first one built.
                    k0.e_2 icon = G.a_3;
                    if (icon == null) {
                        // Builds the icon path once and caches it
                        k0.d_2 builder = new k0.d_2("Rounded.ClearAll", false);
                        int fillType = k0.y_2.a;
                        M_2 fill = new M_2(f0.r.b);
                        V0_2 path = new V0_2(false, 1);
                        path.i(6.0F, 13.0F);
                        path.f(12.0F);
                        path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.k(-0.45F, -1.0F, -1.0F, -1.0F);
                        path.g(6.0F, 11.0F);
                        path.e(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.k(0.45F, 1.0F, 1.0F, 1.0F);
                        path.c();
                        path.i(4.0F, 17.0F);
                        path.f(12.0F);
                        path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.k(-0.45F, -1.0F, -1.0F, -1.0F);
                        path.g(4.0F, 15.0F);
                        path.e(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.k(0.45F, 1.0F, 1.0F, 1.0F);
                        path.c();
                        path.i(7.0F, 8.0F);
                        path.e(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                        path.f(12.0F);
                        path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.k(-0.45F, -1.0F, -1.0F, -1.0F);
                        path.g(8.0F, 7.0F);
                        path.e(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.c();
                        k0.d_2.a(builder, path.k, fill);
                        // The assignment also writes the field, so the null branch runs only until
                        // one call completes.
                        icon = G.a_3 = builder.b();
                    }
                    // Clear and expand icons take timestampColor; the text labels in cases 2 and
                    // default take surfaceColor.
                    long timestampColor = AssistantScreenKt.timestampColor;
                    t0_2.a(icon, "Clear", androidx.compose.foundation.layout.c_2.i(modifier,
                            16), timestampColor, composer, 3504, 0);
                }
                return unitInstance;
            }
            case 1: {
                M.p_2 composer = (M.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // This uses a different static field from case 0, so each icon is cached
                    // separately.
                    k0.e_2 icon = i2.b_2.a;
                    if (icon == null) {
                        // Builds the icon path once and caches it
                        k0.d_2 builder = new k0.d_2("Rounded.ExpandMore", false);
                        int fillType = k0.y_2.a;
                        M_2 fill = new M_2(f0.r.b);
                        V0_2 path = new V0_2(false, 1);
                        path.i(15.88F, 9.29F);
                        path.g(12.0F, 13.17F);
                        path.g(8.12F, 9.29F);
                        path.e(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                        path.e(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                        path.h(4.59F, 4.59F);
                        path.e(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                        path.h(4.59F, -4.59F);
                        path.e(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                        path.e(-0.39F, -0.38F, -1.03F, -0.39F, -1.42F, 0.0F);
                        path.c();
                        k0.d_2.a(builder, path.k, fill);
                        // The path's commands must stay in this order. Each c() closes a shape,
                        // and moving one call would reshape the icon.
                        icon = i2.b_2.a = builder.b();
                    }
                    long timestampColor = AssistantScreenKt.timestampColor;
                    t0_2.a(icon, "Collapse", androidx.compose.foundation.layout.c_2.i(modifier,
                            16), timestampColor, composer, 3504, 0);
                }
                return unitInstance;
            }
            case 2: {
                M.p_2 composer = (M.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    long surfaceColor = AssistantScreenKt.surfaceColor;
                    x1_2.b("How can I help?", null, surfaceColor, a.a_2.E(16),
                            null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 3462, 0, 131058);
                }
                return unitInstance;
            }
            case 3: {
                M.p_2 composer = (M.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    long timestampColor = AssistantScreenKt.timestampColor;
                    // Unlike cases 2 and default, this passes 0L where they pass a.a_2.E(16), and
                    // it uses a different trailing flag set.
                    x1_2.b("Type your message...", null,
                            timestampColor, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 390, 0, 131066);
                }
                return unitInstance;
            }
            default: {
                M.p_2 composer = (M.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    long surfaceColor = AssistantScreenKt.surfaceColor;
                    x1_2.b("Voice Language", null, surfaceColor, a.a_2.E(16),
                            null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 3462, 0, 131058);
                }
                return unitInstance;
            }
        }
    }
}

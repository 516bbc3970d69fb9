package app.assistant;

import J.b1_2;

import J.w_2;

import app.ui.SettingsLambdas;

/**
 * The constructor takes content before id, the reverse of the field order; callers must follow the
 * parameter order.
 */
public final class SlotContent implements N2.n_2 {
    public final int id;
    public final N2.a_2 content;

    public SlotContent(N2.a_2 content, int id) {
        this.id = id;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Cases 0 and 1 differ only in style, alternate versus leading. Case 2 uses b1_2.e with
        // iconContent, and every other id falls to the default.
        switch (this.id) {
            case 0: {
                M.p_2 composer = (M.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    b1_2.g(content, null, false, null,
                            null, null, null, null, null,
                            ToolbarStyles.trailingActionAlt, composer, 805306368);
                }
                break;
            }
            case 1: {
                M.p_2 composer = (M.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    b1_2.g(content, null, false, null,
                            null, null, null, null, null,
                            ToolbarStyles.leadingAction, composer, 805306368);
                }
                break;
            }
            case 2: {
                M.p_2 composer = (M.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    b1_2.e(content, null, false, null,
                            null, SettingsLambdas.iconContent, composer, 196608, 30);
                }
                break;
            }
            default: {
                M.p_2 composer = (M.p_2) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    U.a_2 titleContent = SettingsLambdas.titleContent;
                    // The default branch wraps a new SlotContent with id 2 around the same
                    // content, so its inner slot renders through case 2.
                    w_2.b(null, U.f.b(1057659742,
                                    new SlotContent(content, 2), composer), null,
                            0.0F, null, null, composer, 390);
                }
                break;
            }
        }

        return z2.z_2.a;
    }

}

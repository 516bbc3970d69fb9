/*
 * Renders one of four slot contents picked by id, all wired to the same callback content. It draws
 * a Cancel or Done text button, a back icon button, or, for any other id, a top app bar titled
 * with settingsTitle. The default case wraps a new SlotContent with id 2 as the bar's second
 * argument, so the back button inside the bar fires the same content callback.
 */
package app.assistant;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposeCalls;
import app.ui.SettingsLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SlotContent implements Function2 {
    /**
     * Fixed at construction; invoke switches on it every time it runs.
     */
    public final int id;
    public final Function0 content;

    /**
     * The parameter order is content then id, the reverse of the field order.
     */
    public SlotContent(Function0 content, int id) {
        this.id = id;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Cases 0 and 1 differ only in their label, Cancel versus Done. Case 2 uses IconButton with
        // backIcon, and every other id falls to the default.
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Skip test: when the low two bits of changedArg equal 2 and the composer is
                // skipping, only skipToGroupEnd runs and nothing is drawn; each case opens with
                // the same test.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // content is the click handler; ToolbarStyles.cancelButton supplies what is
                    // drawn inside the button.
                    ButtonKt.TextButton(content, null, false, null,
                            null, null, null, null, null,
                            (Function3) ToolbarStyles.cancelButton, composer, 805306368, 510);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ButtonKt.TextButton(content, null, false, null,
                            null, null, null, null, null,
                            (Function3) ToolbarStyles.doneButton, composer, 805306368, 510);
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the click handler and the backIcon content are given; the other slots
                    // stay null or false.
                    IconButtonKt.IconButton(content, null, false, null,
                            null, (Function2) SettingsLambdas.backIcon, composer, 196608, 30);
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Function2 titleContent = SettingsLambdas.settingsTitle;
                    // rememberComposableLambda keeps one composable lambda under key 1057659742 in
                    // this composer and gives it the fresh SlotContent on each pass, rather than
                    // registering a new lambda each time.
                    ComposeCalls.topAppBar(titleContent, (Function2) ComposableLambdaKt.rememberComposableLambda(1057659742, true,
                                    new SlotContent(content, 2), composer, 54), composer, 54);
                }
                break;
            }
        }

        return Unit.INSTANCE;
    }

}

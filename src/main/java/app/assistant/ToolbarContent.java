/*
 * Five shared instances, each with a fixed id, draw one small piece of assistant UI when invoked
 * with a Composer: a clear-all icon, an expand-more icon described as Collapse, or one of three
 * text lines. The id is set once and invoke switches on it, so any id outside 0 to 3 gets the
 * Voice Language text. ToolbarStyles wraps each shared instance in a ComposableLambdaImpl.
 */
package app.assistant;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.ClearAllKt;
import androidx.compose.material.icons.rounded.ExpandMoreKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2 {
    public static final ToolbarContent clearIcon;
    public static final ToolbarContent expandIcon;
    public static final ToolbarContent helpText;
    public static final ToolbarContent inputHint;
    public static final ToolbarContent voiceLanguage;

    /**
     * Read only by the switch in invoke: 0 and 1 draw icons, 2 and up draw text.
     */
    public final int id;

    static {
        // Ids 0 to 4 match the case labels in invoke; an instance built with any other id would
        // show the default Voice Language text.
        clearIcon = new ToolbarContent(0);
        expandIcon = new ToolbarContent(1);
        helpText = new ToolbarContent(2);
        inputHint = new ToolbarContent(3);
        voiceLanguage = new ToolbarContent(4);
    }

    /**
     * Public, so callers can build more instances than the five shared ones; every id below 0 or
     * above 3 renders the same as voiceLanguage.
     */
    public ToolbarContent(int value) {
        id = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unitInstance = Unit.INSTANCE;
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // When the low two bits of the second argument equal 2 and
                // composer.getSkipping() is true, only composer.skipToGroupEnd() runs and nothing
                // is drawn. The same test opens every case.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon library builds the icon on first use and keeps it, so every
                    // ToolbarContent with id 0 reuses the first one built.
                    ImageVector icon = ClearAllKt.getClearAll(Icons.Rounded.INSTANCE);
                    // Clear is the content description, and 48 is passed through as the flag
                    // argument.
                    ComposeCalls.icon(icon, "Clear", composer, 48);
                }
                // Each case returns directly, so no case falls through into the next.
                return unitInstance;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector icon = ExpandMoreKt.getExpandMore(Icons.Rounded.INSTANCE);
                    // The description reads Collapse even though the icon is the expand-more
                    // arrow.
                    ComposeCalls.icon(icon, "Collapse", composer, 48);
                }
                return unitInstance;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeCalls.text("How can I help?", composer, 6);
                }
                return unitInstance;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeCalls.text("Type your message...", composer, 6);
                }
                return unitInstance;
            }
            // Reached by id 4 and by every id other than 0 to 3.
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeCalls.text("Voice Language", composer, 6);
                }
                return unitInstance;
            }
        }
    }
}

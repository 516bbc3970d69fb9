/*
 * Supplies the fixed pieces of the settings screen as composable content: a title, a back arrow
 * icon, and several text labels and hints. Seven shared instances are built once, each with its
 * own kind, and invoke switches on kind to render the matching piece. Each branch casts its
 * arguments to a Composer and an integer changed mask, then either draws or skips the group.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
    public static final SettingsContentLambda settingsTitle;
    public static final SettingsContentLambda backIcon;
    public static final SettingsContentLambda byokNote;
    public static final SettingsContentLambda sarvamKeyTitle;
    public static final SettingsContentLambda sarvamKeyHint;
    public static final SettingsContentLambda voiceLanguageTitle;
    public static final SettingsContentLambda autoDetectHint;
    /**
     * Chooses the branch in invoke. Kinds 0 to 5 have their own cases, while 6, like any other
     * value, falls to the default case.
     */
    public final int kind;

    static {
        // Built once at class load; SettingsLambdas wraps these shared instances, so no new ones
        // are made per composition.
        settingsTitle = new SettingsContentLambda(0);
        backIcon = new SettingsContentLambda(1);
        byokNote = new SettingsContentLambda(2);
        sarvamKeyTitle = new SettingsContentLambda(3);
        sarvamKeyHint = new SettingsContentLambda(4);
        voiceLanguageTitle = new SettingsContentLambda(5);
        autoDetectHint = new SettingsContentLambda(6);
    }

    public SettingsContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Same rule in every branch: render unless the changed bits equal 2 and
                // composer.getSkipping() is true; in that case composer.skipToGroupEnd() runs
                // instead.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The last integer argument differs between branches: 0 here and for kind 2,
                    // and 6 for kinds 3 and up. Keep each value with its own call when moving text
                    // between cases.
                    ComposeCalls.text("Nimbus Settings", composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The icon library builds the icon on first use only and keeps it; later calls
                    // reuse the stored instance.
                    ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE);
                    // The icon call takes 48 as its last argument, unlike the 0 or 6 given to the
                    // text calls.
                    ComposeCalls.icon(arrowBack, "Back", composer, 48);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Each label is a literal in code, so wording is changed here, inside its
                    // case.
                    ComposeCalls.text("BYOK: you pay your provider directly. Nimbus takes no cut.", composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ComposeCalls.text("Sarvam AI API Key", composer, 6);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ComposeCalls.text("For voice input/output in Indian languages", composer, 6);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ComposeCalls.text("Voice Language", composer, 6);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Reached for kind 6 and for any kind not listed above, so an out-of-range
                    // kind shows this hint rather than failing.
                    ComposeCalls.text("Auto-detect identifies your language automatically", composer, 6);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        // Unit is the Kotlin value that a Function2 returning nothing must still produce.
        return unit;
    }
}

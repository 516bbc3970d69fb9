/*
 * Wraps the settings screen's static content functions as composable lambdas, created once when
 * the class loads, so callers pass the same objects on every composition. Each field pairs a fixed
 * integer key with one shared SettingsContentLambda, except logoutButton, which wraps
 * LogoutButtonContent.content.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas {
    public static final ComposableLambda settingsTitle;
    public static final ComposableLambda backIcon;
    public static final ComposableLambda byokNote;
    public static final ComposableLambda sarvamKeyTitle;
    public static final ComposableLambda sarvamKeyHint;
    public static final ComposableLambda voiceLanguageTitle;
    public static final ComposableLambda autoDetectHint;
    public static final ComposableLambda logoutButton;

    static {
        // The arguments are the group key, tracked set to false, and the block. Every field here
        // has its own key, and all fields are static and final, so each holder shares one instance
        // per lambda.
        settingsTitle = ComposableLambdaKt.composableLambdaInstance(-1832115876, false, SettingsContentLambda.settingsTitle);
        backIcon = ComposableLambdaKt.composableLambdaInstance(498258555, false, SettingsContentLambda.backIcon);
        byokNote = ComposableLambdaKt.composableLambdaInstance(-509190299, false, SettingsContentLambda.byokNote);
        sarvamKeyTitle = ComposableLambdaKt.composableLambdaInstance(-185616067, false, SettingsContentLambda.sarvamKeyTitle);
        sarvamKeyHint = ComposableLambdaKt.composableLambdaInstance(403609418, false, SettingsContentLambda.sarvamKeyHint);
        voiceLanguageTitle = ComposableLambdaKt.composableLambdaInstance(-1866123437, false, SettingsContentLambda.voiceLanguageTitle);
        autoDetectHint = ComposableLambdaKt.composableLambdaInstance(1725605088, false, SettingsContentLambda.autoDetectHint);
        logoutButton = ComposableLambdaKt.composableLambdaInstance(1265884263, false, LogoutButtonContent.content);
    }
}

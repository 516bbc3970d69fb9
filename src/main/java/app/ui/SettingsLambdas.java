package app.ui;

import U.a_2;

/**
 * Each settings content piece is wrapped once at class load, each with its own fixed integer.
 */
public abstract class SettingsLambdas {
    public static final a_2 settingsTitle;
    public static final a_2 backIcon;
    public static final a_2 byokNote;
    public static final a_2 sarvamKeyTitle;
    public static final a_2 sarvamKeyHint;
    public static final a_2 voiceLanguageTitle;
    public static final a_2 autoDetectHint;
    public static final a_2 logoutButton;

    static {
        settingsTitle = new a_2(false, -1832115876, SettingsContentLambda.settingsTitle);
        backIcon = new a_2(false, 498258555, SettingsContentLambda.backIcon);
        byokNote = new a_2(false, -509190299, SettingsContentLambda.byokNote);
        sarvamKeyTitle = new a_2(false, -185616067, SettingsContentLambda.sarvamKeyTitle);
        sarvamKeyHint = new a_2(false, 403609418, SettingsContentLambda.sarvamKeyHint);
        voiceLanguageTitle = new a_2(false, -1866123437, SettingsContentLambda.voiceLanguageTitle);
        autoDetectHint = new a_2(false, 1725605088, SettingsContentLambda.autoDetectHint);
        // logoutButton wraps content from another class, not one of the SettingsContentLambda
        // kinds.
        logoutButton = new a_2(false, 1265884263, LogoutButtonContent.content);
    }
}

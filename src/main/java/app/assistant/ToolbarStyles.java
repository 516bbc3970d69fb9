package app.assistant;

import U.a_2;

/**
 * Each field pairs a fixed int with the content it renders. SendButtonContent uses trailingAction,
 * and SlotContent cases 0 and 1 use trailingActionAlt and leadingAction.
 */
public abstract class ToolbarStyles {
    public static final a_2 clearIcon;
    public static final a_2 expandIcon;
    public static final a_2 helpText;
    public static final a_2 inputHint;
    public static final a_2 leadingAction;
    public static final a_2 trailingAction;
    public static final a_2 trailingActionAlt;
    public static final a_2 voiceLanguage;

    static {
        // Reading ToolbarContent's static fields here initializes that class first, so these
        // arguments are never null.
        clearIcon = new a_2(false, -524642151, ToolbarContent.clearIcon);
        expandIcon = new a_2(false, -670064062, ToolbarContent.expandIcon);
        trailingAction = new a_2(false, -1771871866, DialogButton.SEND);
        trailingActionAlt = new a_2(false, 1899813828, DialogButton.CANCEL);
        helpText = new a_2(false, 1661808863, ToolbarContent.helpText);
        inputHint = new a_2(false, -845743067, ToolbarContent.inputHint);
        leadingAction = new a_2(false, -465554153, DialogButton.DONE);
        voiceLanguage = new a_2(false, -1997026960, ToolbarContent.voiceLanguage);
    }
}

/*
 * Creates eight ComposableLambdaImpl wrappers once at class load, each binding a distinct fixed
 * key to a shared ToolbarContent or DialogButton instance, so composables can pass them as
 * ready-made slot content without building a new lambda.
 */
package app.assistant;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Each field pairs a fixed int with the content it renders. SendButtonContent uses sendButton,
 * and SlotContent cases 0 and 1 use cancelButton and doneButton.
 */
public abstract class ToolbarStyles {
    public static final ComposableLambdaImpl clearIcon;
    public static final ComposableLambdaImpl expandIcon;
    public static final ComposableLambdaImpl helpText;
    public static final ComposableLambdaImpl inputHint;
    public static final ComposableLambdaImpl doneButton;
    public static final ComposableLambdaImpl sendButton;
    public static final ComposableLambdaImpl cancelButton;
    public static final ComposableLambdaImpl voiceLanguage;

    static {
        // The false argument leaves each wrapper untracked, which fits blocks that are fixed
        // objects for the life of the process.
        clearIcon = new ComposableLambdaImpl(-524642151, false, ToolbarContent.clearIcon);
        expandIcon = new ComposableLambdaImpl(-670064062, false, ToolbarContent.expandIcon);
        // DialogButton constants back the three button wrappers; the other five wrap
        // ToolbarContent instances.
        sendButton = new ComposableLambdaImpl(-1771871866, false, DialogButton.SEND);
        cancelButton = new ComposableLambdaImpl(1899813828, false, DialogButton.CANCEL);
        helpText = new ComposableLambdaImpl(1661808863, false, ToolbarContent.helpText);
        inputHint = new ComposableLambdaImpl(-845743067, false, ToolbarContent.inputHint);
        doneButton = new ComposableLambdaImpl(-465554153, false, DialogButton.DONE);
        voiceLanguage = new ComposableLambdaImpl(-1997026960, false, ToolbarContent.voiceLanguage);
    }
}

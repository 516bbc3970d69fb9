package dev.tallerix.launcher.engine.tools;

import kotlin.jvm.functions.Function0;

/**
 * Builds one IntentExecutor tool per variant. Values 0 to 5 are explicit cases, and anything else
 * builds the system control tool. Renumbering a case changes which tool existing callers get.
 */
public final class IntentExecutorDispatch implements Function0 {
    public final int variant;
    public final IntentExecutor executor;

    public IntentExecutorDispatch(IntentExecutor intentExecutor, int i) {
        this.variant = i;
        this.executor = intentExecutor;
    }

    @Override
    public final Object invoke() {
        IntentExecutor intentExecutor = this.executor;
        switch (this.variant) {
            case 0:
                return IntentExecutor.createContactResolver(intentExecutor);
            case 1:
                return IntentExecutor.createPhotoSearchTool(intentExecutor);
            case 2:
                return IntentExecutor.createCalendarTool(intentExecutor);
            case 3:
                return IntentExecutor.createSmartActions(intentExecutor);
            case 4:
                return IntentExecutor.createClipboardTool(intentExecutor);
            case 5:
                return IntentExecutor.createScreenAutomationTool(intentExecutor);
            default:
                return IntentExecutor.createSystemControlTool(intentExecutor);
        }
    }
}

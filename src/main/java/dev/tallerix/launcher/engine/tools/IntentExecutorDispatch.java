/*
 * Deferred factory over an IntentExecutor that builds one of its tools when invoke runs. The
 * variant fixed at construction picks the contact resolver, photo search, calendar, smart actions,
 * clipboard, screen automation or system control tool. Each case passes the stored executor to a
 * static creator on IntentExecutor.
 */
package dev.tallerix.launcher.engine.tools;

import kotlin.jvm.functions.Function0;

public final class IntentExecutorDispatch implements Function0 {
    public final int variant;
    public final IntentExecutor executor;

    public IntentExecutorDispatch(IntentExecutor executor, int variant) {
        this.variant = variant;
        this.executor = executor;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IntentExecutor.createContactResolver(executor);
            case 1:
                return IntentExecutor.createPhotoSearchTool(executor);
            case 2:
                return IntentExecutor.createCalendarTool(executor);
            case 3:
                return IntentExecutor.createSmartActions(executor);
            case 4:
                return IntentExecutor.createClipboardTool(executor);
            case 5:
                return IntentExecutor.createScreenAutomationTool(executor);
            // Variant 6 and every value outside 0 to 5, negatives included, build the system
            // control tool, so an out-of-range variant does not raise an error.
            default:
                return IntentExecutor.createSystemControlTool(executor);
        }
    }
}

/*
 * Zero-argument function that calls IntentExecutor's static factory for a web search tool each
 * time it is invoked.
 */
package dev.tallerix.launcher.engine.tools;

import kotlin.jvm.functions.Function0;

public final class IntentExecutorCreator implements Function0 {
    @Override
    public final Object invoke() {
        return IntentExecutor.createWebSearchTool();
    }
}

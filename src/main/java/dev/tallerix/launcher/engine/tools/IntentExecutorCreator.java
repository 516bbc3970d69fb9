package dev.tallerix.launcher.engine.tools;

import functions.ClickHandler;

/**
 * Stateless. The web search tool is built without an IntentExecutor instance.
 */
public final class IntentExecutorCreator implements ClickHandler {
    @Override
    public final Object invoke() {
        return IntentExecutor.createWebSearchTool();
    }
}

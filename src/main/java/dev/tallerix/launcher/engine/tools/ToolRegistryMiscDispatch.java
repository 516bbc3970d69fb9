package dev.tallerix.launcher.engine.tools;

import kotlin.jvm.functions.Function1;

import org.jsoup.nodes.Element;

public final class ToolRegistryMiscDispatch implements Function1 {
    public final int variant;

    public ToolRegistryMiscDispatch(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts are made per case because argument types differ. 0 to 4 take a SchemaBuilder, 5 a
        // Contact, and 6 and above an HtmlElement.
        switch (this.variant) {
            case 0:
                return ToolRegistry.buildFlightSearchSchema((ToolRegistry.SchemaBuilder) obj);
            case 1:
                return ToolRegistry.buildTrainSearchSchema((ToolRegistry.SchemaBuilder) obj);
            case 2:
                return ToolRegistry.buildStockSchema((ToolRegistry.SchemaBuilder) obj);
            case 3:
                return ToolRegistry.buildWeatherSchema((ToolRegistry.SchemaBuilder) obj);
            case 4:
                return ToolRegistry.buildCabSchema((ToolRegistry.SchemaBuilder) obj);
            case 5:
                return IntentExecutor.formatContact((ContactResolver.Contact) obj);
            case 6:
                return WebSearchTool.extractTitleText((Element) obj);
            // Variant 7 and every other unmatched value extract snippet text.
            default:
                return WebSearchTool.extractSnippetText((Element) obj);
        }
    }
}

/*
 * One-argument Kotlin function whose variant, fixed at construction, selects one of several static
 * helpers. These are the flight, train, stock, weather and cab schema builders in ToolRegistry,
 * contact formatting in IntentExecutor, and title or snippet text extraction from a jsoup Element
 * in WebSearchTool. The result of the chosen helper is returned unchanged.
 */
package dev.tallerix.launcher.engine.tools;

import kotlin.jvm.functions.Function1;

import org.jsoup.nodes.Element;

public final class ToolRegistryMiscDispatch implements Function1 {
    public final int variant;

    public ToolRegistryMiscDispatch(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object argument) {
        // Casts are made per case because argument types differ. 0 to 4 take a SchemaBuilder, 5 a
        // Contact, and 6 and above an Element.
        switch (this.variant) {
            case 0:
                return ToolRegistry.buildFlightSearchSchema((ToolRegistry.SchemaBuilder) argument);
            case 1:
                return ToolRegistry.buildTrainSearchSchema((ToolRegistry.SchemaBuilder) argument);
            case 2:
                return ToolRegistry.buildStockSchema((ToolRegistry.SchemaBuilder) argument);
            case 3:
                return ToolRegistry.buildWeatherSchema((ToolRegistry.SchemaBuilder) argument);
            case 4:
                return ToolRegistry.buildCabSchema((ToolRegistry.SchemaBuilder) argument);
            case 5:
                return IntentExecutor.formatContact((ContactResolver.Contact) argument);
            case 6:
                return WebSearchTool.extractTitleText((Element) argument);
            // Variant 7, every larger value and every negative value extract the snippet text. An
            // out-of-range variant therefore expects an Element.
            default:
                return WebSearchTool.extractSnippetText((Element) argument);
        }
    }
}

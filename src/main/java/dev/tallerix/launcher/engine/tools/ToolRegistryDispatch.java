/*
 * Maps an integer variant to one of thirty static ToolRegistry schema builders and exposes the
 * choice as a one-argument Kotlin function. Each instance is fixed to a single variant. When
 * invoked with a ToolRegistry.SchemaBuilder, it forwards that builder to the matching build method
 * and returns that method's result unchanged. Variants cover messaging, calls, media, system
 * settings, screen automation, navigation, search, alarms, contacts and calendar schemas. The same
 * class therefore serves as thirty different lambdas, told apart only by the number given at
 * construction.
 */
package dev.tallerix.launcher.engine.tools;

import kotlin.jvm.functions.Function1;

public final class ToolRegistryDispatch implements Function1 {
    /**
     * Selects the builder; 0 to 28 map to the cases below in order, and all other values go to the
     * default case.
     */
    public final int variant;

    public ToolRegistryDispatch(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object argument) {
        // The cast runs before the switch, so every variant, the default included, requires a
        // SchemaBuilder argument; any other type throws ClassCastException before a builder is
        // chosen.
        ToolRegistry.SchemaBuilder schemaBuilder = (ToolRegistry.SchemaBuilder) argument;
        switch (this.variant) {
            case 0:
                return ToolRegistry.buildSmsSchema(schemaBuilder);
            case 1:
                return ToolRegistry.buildFoodOrderSchema(schemaBuilder);
            case 2:
                return ToolRegistry.buildCallSchema(schemaBuilder);
            case 3:
                return ToolRegistry.buildMovieSearchSchema(schemaBuilder);
            case 4:
                return ToolRegistry.buildCurrencySchema(schemaBuilder);
            case 5:
                return ToolRegistry.buildGalleryStatsSchema(schemaBuilder);
            case 6:
                return ToolRegistry.buildClipboardActionSchema(schemaBuilder);
            case 7:
                return ToolRegistry.buildSystemControlSchema(schemaBuilder);
            case 8:
                return ToolRegistry.buildVolumeSchema(schemaBuilder);
            case 9:
                return ToolRegistry.buildBrightnessSchema(schemaBuilder);
            case 10:
                return ToolRegistry.buildSettingsSchema(schemaBuilder);
            case 11:
                return ToolRegistry.buildPhotoSearchSchema(schemaBuilder);
            case 12:
                return ToolRegistry.buildDeepLinkSchema(schemaBuilder);
            case 13:
                return ToolRegistry.buildReadScreenSchema(schemaBuilder);
            case 14:
                return ToolRegistry.buildWhatsAppSchema(schemaBuilder);
            case 15:
                return ToolRegistry.buildTapElementSchema(schemaBuilder);
            case 16:
                return ToolRegistry.buildTypeTextSchema(schemaBuilder);
            case 17:
                return ToolRegistry.buildScrollScreenSchema(schemaBuilder);
            case 18:
                return ToolRegistry.buildPressBackSchema(schemaBuilder);
            case 19:
                return ToolRegistry.buildEnableAutomationSchema(schemaBuilder);
            case 20:
                return ToolRegistry.buildNavigationSchema(schemaBuilder);
            case 21:
                return ToolRegistry.buildNearbySearchSchema(schemaBuilder);
            case 22:
                return ToolRegistry.buildClipboardReadSchema(schemaBuilder);
            case 23:
                return ToolRegistry.buildWebSearchSchema(schemaBuilder);
            case 24:
                return ToolRegistry.buildOpenAppSchema(schemaBuilder);
            case 25:
                return ToolRegistry.buildAlarmSchema(schemaBuilder);
            case 26:
                return ToolRegistry.buildTimerSchema(schemaBuilder);
            case 27:
                return ToolRegistry.buildContactSearchSchema(schemaBuilder);
            case 28:
                return ToolRegistry.buildCalendarReadSchema(schemaBuilder);
            // Variant 29 and every value outside 0 to 28, negatives included, build the
            // create-event schema, so an out-of-range variant still yields a schema and raises no
            // error.
            default:
                return ToolRegistry.buildCreateEventSchema(schemaBuilder);
        }
    }
}

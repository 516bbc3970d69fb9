/*
 * Configuration callback that registers JSON serialization with the library's default Json
 * settings for the application/json content type, then returns Unit because a Kotlin function
 * without a result must return it.
 */
package dev.tallerix.launcher.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.ktor.http.ContentType;
import io.ktor.serialization.kotlinx.json.JsonSupportKt;
import io.ktor.server.plugins.contentnegotiation.ContentNegotiationConfig;

public final class ContentNegotiationAdapter implements Function1 {
    @Override
    public final Object invoke(Object config) {
        JsonSupportKt.json((ContentNegotiationConfig) config, JsonSupportKt.getDefaultJson(), ContentType.Application.INSTANCE.getJson());
        return Unit.INSTANCE;
    }
}

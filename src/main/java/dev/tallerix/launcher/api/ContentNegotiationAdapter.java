package dev.tallerix.launcher.api;

import functions.Function1;

import io.ktor.server.plugins.contentnegotiation.ContentNegotiationConfig;

/**
 * Stateless callback that forwards a ContentNegotiationConfig to the JSON configuration step.
 */
public final class ContentNegotiationAdapter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return LocalApiServer$start$2.configureJson((ContentNegotiationConfig) obj);
    }
}

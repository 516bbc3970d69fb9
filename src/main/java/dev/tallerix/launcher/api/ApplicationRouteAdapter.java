package dev.tallerix.launcher.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.ktor.server.application.Application;
import io.ktor.server.routing.Routing;

/**
 * One class serves two callbacks picked by variant. 0 configures the Application, and any other
 * value registers routes on a Routing.
 */
public final class ApplicationRouteAdapter implements Function1 {
    public final int variant;
    public final LocalApiServer server;

    public ApplicationRouteAdapter(LocalApiServer localApiServer, int i) {
        this.variant = i;
        this.server = localApiServer;
    }

    @Override
    public final Object invoke(Object obj) {
        LocalApiServer localApiServer = this.server;
        switch (this.variant) {
            case 0:
                localApiServer.configureApplication((Application) obj);
                return Unit.INSTANCE;
            default:
                // The cast matches the variant, so a non-Routing argument here throws
                // ClassCastException.
                return localApiServer.getRegisterRoutes().invoke((Routing) obj);
        }
    }
}

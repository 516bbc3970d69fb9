/*
 * Adapts a LocalApiServer to a one-argument Kotlin function that picks its action by variant.
 * Variant 0 configures an Application receiver and returns Unit; any other variant passes a
 * Routing receiver to the server's route-registration function and returns that function's result.
 */
package dev.tallerix.launcher.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.ktor.server.application.Application;
import io.ktor.server.routing.Routing;

public final class ApplicationRouteAdapter implements Function1 {
    public final int variant;
    public final LocalApiServer server;

    public ApplicationRouteAdapter(LocalApiServer server, int variant) {
        this.variant = variant;
        this.server = server;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.variant) {
            case 0:
                server.configureApplication((Application) receiver);
                return Unit.INSTANCE;
            // Every variant other than 0 comes here, so the receiver must then be a Routing or the
            // cast throws ClassCastException.
            default:
                return server.getRegisterRoutes().invoke((Routing) receiver);
        }
    }
}

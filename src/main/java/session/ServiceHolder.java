/*
 * Keeps the ServiceFactory passed in at construction; only that factory is stored.
 */
package session;

import interpolation.FloatInterpolator;

import services.ServiceFactory;

public final class ServiceHolder {
    public final ServiceFactory factory;

    public ServiceHolder(ServiceFactory factory, FloatInterpolator options) {
        this.factory = factory;
    }
}

/*
 * Configuration holder that extends ConfigBase and bundles a Provider, a name and a
 * FloatInterpolator of options. All three are final fields set once in the constructor.
 */
package session;

import interpolation.FloatInterpolator;

import base.ConfigBase;

import providers.Provider;

public final class SessionConfig extends ConfigBase {
    public final Provider provider;
    public final String name;
    public final FloatInterpolator options;

    public SessionConfig(Provider provider, String name, FloatInterpolator options) {
        this.provider = provider;
        this.name = name;
        this.options = options;
    }
}

package app.ui.layout;

import U.a_2;

public abstract class DefaultComposableHolder {
    /**
     * Shared wrapper around the default host content, created once at class load.
     */
    public static final a_2 lambda = new a_2(false, 210148896, HostContentLambda.defaultContent);
}

package app.ui.layout;

import M.G;

/**
 * dispose() does nothing, for callers that need a G but hold nothing to release.
 */
public final class EmptyDisposable implements G {
    @Override // M.G
    public final void dispose() {
    }
}

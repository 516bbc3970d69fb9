package app.ui.layout;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * dispose() does nothing, for callers that need a G but hold nothing to release.
 */
public final class EmptyDisposable implements DisposableEffectResult {
    @Override // M.G
    public final void dispose() {
    }
}

package app.ui.layout;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * dispose() does nothing, for callers that need a DisposableEffectResult but hold nothing to release.
 */
public final class EmptyDisposable implements DisposableEffectResult {
    @Override // DisposableEffectResult
    public final void dispose() {
    }
}

/*
 * Holds one shared composable lambda over HostContentLambda.defaultContent, which is
 * WindowHostView's initial content.
 */
package app.ui.layout;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultComposableHolder {
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(210148896, false, HostContentLambda.defaultContent);
}

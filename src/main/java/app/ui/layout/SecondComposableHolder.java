/*
 * Holds one shared composable lambda over HostContentLambda.alternateContent, created once at
 * class load.
 */
package app.ui.layout;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SecondComposableHolder {
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-1131826196, false, HostContentLambda.alternateContent);
}

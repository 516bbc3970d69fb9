// Shell for Compose's restart lambda of a composable, under the name the decompiled
// app.ui.layout.WindowHostView hands to updateScope; no job runs through it.
package composition;

import kotlin.jvm.functions.Function2;

public final class RestartLambda implements Function2 {
    /**
     * Ignores its arguments, and invoke throws instead of rerunning the composable.
     */
    public RestartLambda(Object owner, int changed, int kind) {
    }

    @Override
    public Object invoke(Object composer, Object changed) { throw new UnsupportedOperationException(); }
}

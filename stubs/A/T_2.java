// Shell for Compose's restart lambda of a composable, under the R8 name the decompiled
// app.ui.layout.WindowHostView hands to updateScope; no job runs through it.
package A;

import kotlin.jvm.functions.Function2;

public final class T_2 implements Function2 {
    public T_2(Object owner, int changed, int kind) {
    }

    @Override
    public Object invoke(Object composer, Object changed) { throw new UnsupportedOperationException(); }
}

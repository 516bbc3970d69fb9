// Shell for Compose's placement lambda over one placeable, under the R8 name the decompiled
// app.ui.layout.SizeMeasurePolicy builds; no job runs through it.
package A;

import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function1;

public final class S0 implements Function1 {
    public S0(Placeable placeable, int kind) {
    }

    @Override
    public Object invoke(Object scope) { throw new UnsupportedOperationException(); }
}

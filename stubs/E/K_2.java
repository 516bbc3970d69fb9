// Shell for Compose's placement lambda over a list of placeables, under the R8 name the decompiled
// app.ui.layout.SizeMeasurePolicy builds; no job runs through it.
package E;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class K_2 implements Function1 {
    public K_2(int kind, List placeables) {
    }

    @Override
    public Object invoke(Object scope) { throw new UnsupportedOperationException(); }
}

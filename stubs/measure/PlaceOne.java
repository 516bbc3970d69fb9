// Shell for Compose's placement lambda over one placeable, under the name the decompiled
// app.ui.layout.SizeMeasurePolicy builds; no job runs through it.
package measure;

import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function1;

public final class PlaceOne implements Function1 {
    public PlaceOne(Placeable placeable, int kind) {
    }

    @Override
    public Object invoke(Object scope) { throw new UnsupportedOperationException(); }
}

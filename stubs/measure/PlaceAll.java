// Shell for Compose's placement lambda over a list of placeables, under the name the decompiled
// app.ui.layout.SizeMeasurePolicy builds; no job runs through it.
package measure;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class PlaceAll implements Function1 {
    public PlaceAll(int kind, List placeables) {
    }

    @Override
    public Object invoke(Object scope) { throw new UnsupportedOperationException(); }
}

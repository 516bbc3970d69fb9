// Shell for Compose's Measurable, whose measure has a mangled JVM name (measure-BRTryo0) that Java
// cannot call, under the R8 name the decompiled app.ui.layout.SizeMeasurePolicy calls; no job runs
// through it.
package t0;

import androidx.compose.ui.layout.Placeable;

public interface G {
    Placeable d(long constraints);
}

// Shell for Compose's Measurable, whose measure has a mangled JVM name (measure-BRTryo0) that Java
// cannot call, under the name the decompiled app.ui.layout.SizeMeasurePolicy calls; no job runs
// through it.
package measure;

import androidx.compose.ui.layout.Placeable;

public interface Measurable {
    Placeable measure(long constraints);
}

// Shell for Compose's MeasurePolicy, whose measure has a mangled JVM name (measure-3p2s80s) that
// Java cannot implement, under the name the decompiled app.ui.layout policies implement; no job
// runs through it.
package measure;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import java.util.List;

public interface MeasurePolicy {
    MeasureResult measure(MeasureScope measureScope, List list, long constraints);
}

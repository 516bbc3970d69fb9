// Shell for the composable lambdas of Compose's Dialog/Popup hosts (ComposableSingletons), under
// the name the decompiled app.ui.layout holders read; no job runs through it.
package app.ui.layout;

import kotlin.jvm.functions.Function2;

public final class HostContentLambda {
    public static final Function2 defaultContent = (composer, changed) -> { throw new UnsupportedOperationException(); };
    public static final Function2 alternateContent = (composer, changed) -> { throw new UnsupportedOperationException(); };
}

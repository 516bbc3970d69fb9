// Shell for Compose's internal OnBackInvokedCallback adapter of Dialog/Popup, under the name the
// decompiled app.ui.layout.OnBackInvokedHelper builds; no job runs through it.
package app.ui.layout;

import android.window.OnBackInvokedCallback;
import kotlin.jvm.functions.Function0;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    /**
     * Ignores its arguments, and onBackInvoked throws rather than calling onBack.
     */
    public BackCallbackAdapter(Function0 onBack, int kind) {
    }

    @Override
    public void onBackInvoked() { throw new UnsupportedOperationException(); }
}

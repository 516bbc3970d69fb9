/*
 * Wraps a Kotlin callback as an OnBackInvokedCallback, then registers or removes it on the
 * dispatcher a view finds. Register and unregister both take the callback as Object and do nothing
 * when it is not an OnBackInvokedCallback or the view has no dispatcher. Unregistering needs the
 * same object that createCallback returned and register was given.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class OnBackInvokedHelper {
    public static final OnBackInvokedCallback createCallback(Function0 onBack) {
        return new BackCallbackAdapter(onBack, 0);
    }

    public static final void registerCallback(View view, Object callback) {
        OnBackInvokedDispatcher dispatcher;
        if (!(callback instanceof OnBackInvokedCallback) || (dispatcher = view.findOnBackInvokedDispatcher()) == null) {
            return;
        }
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback) callback);
    }

    public static final void unregisterCallback(View view, Object callback) {
        OnBackInvokedDispatcher dispatcher;
        if (!(callback instanceof OnBackInvokedCallback) || (dispatcher = view.findOnBackInvokedDispatcher()) == null) {
            return;
        }
        dispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}

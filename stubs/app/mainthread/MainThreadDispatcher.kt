// Shell for kotlinx-coroutines' internal HandlerContext (the Android main dispatcher), named so by
// the decompiled app.mainthread.MainThreadHandlers and app.lambda.PreferenceLambda; no job runs
// through it.
package app.mainthread

import android.os.Handler

/**
 * Only holds handler; HandlerContext dispatches coroutines onto it.
 */
class MainThreadDispatcher(val handler: Handler)

// Shell for kotlinx-coroutines' internal HandlerContext (the Android main dispatcher), named so by
// the decompiled app.mainthread.MainThreadHandlers; no job runs through it.
package app.mainthread

import android.os.Handler

class MainThreadDispatcher(val handler: Handler)

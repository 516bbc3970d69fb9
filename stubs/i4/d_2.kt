// Shell for kotlinx.coroutines' Android HandlerContext (internal), which a decompiled
// PreferenceLambda branch names; no job runs through it.
package i4

import android.os.Handler

class d_2(@JvmField val k: Handler)

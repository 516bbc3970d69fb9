// Shell for androidx.core's WindowInsetsControllerCompat implementations under R8 names that the
// decompiled io.netty.channel.MergedCallbacks names; no job runs through it.
package windowinsets

import android.view.View
import android.view.Window

class ViewInsetsHelper(view: View) {
    var view: View = view
}

class InsetsControllerApi35(window: Window)

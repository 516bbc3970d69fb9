// Shell for an R8-named library state holder that the decompiled app.eldania.ThunkFunction names;
// no job runs through it.
package loader

import kotlinx.coroutines.flow.StateFlow

class ViewModelOwner {
    val state: StateFlow<Any?> get() = TODO()
}

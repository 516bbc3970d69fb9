// Shell for coil's dimension-to-pixels helper under an R8 name that the decompiled
// app.eldania.ThunkFunction names; no job runs through it.
package dimensions

import coil.size.Scale

object DimensionMath {
    fun resolve(dimension: Any?, scale: Scale): Int = TODO()
}

// Shell for coil's Size under an R8 name that the decompiled app.eldania.ThunkFunction names; no
// job runs through it.
package size

class SizeSpec {
    val width: Any? get() = TODO()
    val height: Any? get() = TODO()

    companion object {
        val original: SizeSpec get() = TODO()
    }
}

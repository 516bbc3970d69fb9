// Shell for the merged descriptor-builder lambdas (kotlinx-serialization) that the decompiled
// app.eldania.ThunkFunction builds; no job runs through it.
package app.eldania

class ThunkAction(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Unit {
    override fun invoke(builder: Any?): Unit = TODO()
}

// Shell for Compose's DrawTransform under an R8 name that the decompiled io.netty.channel.q0_2 names; no job runs through it.
package drawing

interface Transform {
    fun translate(left: Float, top: Float)
    fun scale(scaleX: Float, scaleY: Float)
}

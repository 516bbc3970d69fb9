// Shell for Compose's internal font-scale table lookup (and the options type of session/), under
// the name the decompiled ui.fontscale and session files give it; no job runs through it.
package interpolation

object FloatInterpolator {
    fun interpolate(value: Float, from: FloatArray, to: FloatArray): Float = TODO()
}

/*
 * Converts a Compose DrawStyle into settings on an Android TextPaint, so a span can draw its text
 * filled or outlined. The text layout calls updateDrawState with the paint before drawing the
 * covered characters. UpdateAppearance marks the span as changing only appearance, not text
 * metrics.
 */
package app.ui.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Custom CharacterStyle that applies a DrawStyle to text rendering.
 * 
 * @property style The draw style to apply (Fill or Stroke)
 */
class PaintStyleSpan(
    val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    
    /**
     * A null paint is left alone; Fill sets only the style, leaving any stroke width, join or cap
     * already on the paint.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            // Fill is matched by identity and Stroke by type; any other DrawStyle leaves the paint
            // unchanged.
            when (val drawStyle = style) {
                Fill -> {
                    paint.style = Paint.Style.FILL
                }
                
                is Stroke -> {
                    paint.style = Paint.Style.STROKE
                    // The width is in pixels, so Stroke(width = 4f) outlines glyphs with a 4-pixel
                    // line.
                    paint.strokeWidth = drawStyle.width
                    paint.strokeMiter = drawStyle.miter
                    // StrokeJoin and StrokeCap are value classes, so these when expressions need
                    // an else branch to compile.
                    paint.strokeJoin = when (drawStyle.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER // Default fallback
                    }
                    paint.strokeCap = when (drawStyle.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT // Default fallback
                    }
                    // No path effect is applied
                    paint.pathEffect = null 
                }
            }
        }
    }
}

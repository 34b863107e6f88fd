/*
 * Applies a fill or stroke drawing style to a text paint, so the covered text is drawn filled or
 * outlined. The span's single style value decides which paint fields are set each time the text's
 * draw state is updated.
 */
package app.graphics

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawstyle.BackgroundWorker
import drawstyle.Fill
import drawstyle.ListFunction
import errors.IllegalStateFailure

class PaintStyleSpan(
    @JvmField val style : ListFunction
) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint is ignored. Join and cap codes 0 to 2 map to the platform enums, and any other
     * code falls back to MITER or BUTT. Strokes also clear the path effect, and a style that is
     * neither Fill nor BackgroundWorker throws IllegalStateFailure.
     */
    override fun updateDrawState(p: TextPaint?) {
        p?.let {
            when(style) {
                Fill -> p.style = android.graphics.Paint.Style.FILL
                is BackgroundWorker -> {
                    p.style = android.graphics.Paint.Style.STROKE
                    p.strokeWidth = style.width
                    p.strokeMiter = style.miter
                    p.strokeJoin = when(style.join) {
                        0 -> android.graphics.Paint.Join.MITER
                        1 -> android.graphics.Paint.Join.ROUND
                        2 -> android.graphics.Paint.Join.BEVEL
                        else -> android.graphics.Paint.Join.MITER
                    }
                    p.strokeCap = when(style.cap) {
                        0 -> android.graphics.Paint.Cap.BUTT
                        1 -> android.graphics.Paint.Cap.ROUND
                        2 -> android.graphics.Paint.Cap.SQUARE
                        else -> android.graphics.Paint.Cap.BUTT
                    }
                    p.pathEffect = null
                }
                else -> throw IllegalStateFailure(0)
            }
        }
    }
}

package app.edittext.style

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

/**
 * Measures and paints a hint badge of a type (dot, number, pill) holding pointNumber.
 */
interface HintDotRenderer {
    /**
     * Reads this renderer's styling from the attribute set; defStyleAttr and defStyleRes supply
     * the defaults.
     */
    fun applyAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int, defStyleRes: Int)

    /**
     * Width and height take the same type and text as draw, so room can be reserved before
     * painting.
     */
    fun getWidth(type: Int, pointNumber: String): Int

    fun getHeight(type: Int, pointNumber: String): Int

    fun draw(canvas: Canvas, type: Int, pointText: String, rectF: RectF)
}

/*
 * Leaves all painting to the button's own custom draw. applyStyle turns custom draw on, the two
 * color setters store the color and invalidate to trigger a redraw, and drawBackground and
 * clearStyle do nothing.
 */
package app.edittext.style

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.oplus.nearx.uikit.widget.NearButton

/**
 * 描述：平滑样式
 */
class PlainButtonStyle : ButtonStyle() {
    override fun applyStyle(
        button: NearButton,
        context: Context,
        fillPaint: Paint,
        isOutline: Boolean,
    ) {
        button.setCustomDrawEnabled(true)
    }

    override fun applyDisabledColor(button: NearButton, context: Context, color: Int) {
        button.disabledColor = color
        button.invalidate()
    }

    override fun applyDrawableColor(button: NearButton, context: Context, color: Int) {
        button.drawableColor = color
        button.invalidate()
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int, top: Int, right: Int, bottom: Int,
        isOutline: Boolean,
        radius: Float,
    ) {
    }

    override fun clearStyle(button: NearButton, context: Context) {
    }
}

/*
 * Gives the plain ButtonStyle: it only switches the button to fill style and stores the disabled
 * and drawable colors, invalidating the button so it redraws with them. Background drawing and
 * clearing do nothing, and the paint, context and enable flag are ignored.
 */
package app.edittext.style

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.oplus.nearx.uikit.widget.NearButton

class DefaultButtonStyle : ButtonStyle() {
    override fun applyStyle(button: NearButton, context: Context, fillPaint: Paint, enable: Boolean) {
        button.setFillStyle(true)
    }

    override fun applyDisabledColor(button: NearButton, context: Context, disabledColor: Int) {
        button.disabledColor = disabledColor
        button.invalidate()
    }

    override fun applyDrawableColor(button: NearButton, context: Context, drawableColor: Int) {
        button.drawableColor = drawableColor
        button.invalidate()
    }

    override fun drawBackground(canvas: Canvas, paint: Paint, insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int, enable: Boolean, cornerRadius: Float) {}

    override fun clearStyle(button: NearButton, context: Context) {}

}

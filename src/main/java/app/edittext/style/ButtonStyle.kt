/*
 * Defines what a NearButton styling strategy supplies: initial fill and paint setup, drawing a
 * background into given insets with a corner radius, applying disabled and drawable colors, and
 * removing its styling.
 */
package app.edittext.style

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.oplus.nearx.uikit.widget.NearButton

abstract class ButtonStyle {
    abstract fun applyStyle(button: NearButton, context: Context, fillPaint: Paint, enable: Boolean)
    abstract fun drawBackground(canvas: Canvas, paint: Paint, insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int, enable: Boolean, cornerRadius: Float)
    abstract fun applyDisabledColor(button: NearButton, context: Context, disabledColor: Int)
    abstract fun applyDrawableColor(button: NearButton, context: Context, drawableColor: Int)
    abstract fun clearStyle(button: NearButton, context: Context)
}

/*
 * Styles a NearButton in one of two ways. In outline mode, applyStyle sets the paint to stroke in
 * the outline color, and drawBackground traces a squircle outline with it. Otherwise, the disabled
 * color follows dark mode and applyBackground builds a ripple background. The disabled-color and
 * drawable-color setters, as well as clearStyle, all rebuild that background, so a color change
 * only shows after applyBackground runs again.
 */
package app.edittext.style

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import app.graphics.shape.ShapePaths
import app.lib.ui.base.internal.widget.drawable.RippleBackgroundDrawable
import app.res.DrawableIds
import app.res2.ColorResources
import app.ui.DarkModeUtil
import app.ui.DrawableResources
import com.oplus.nearx.uikit.widget.NearButton
import java.util.Locale

/**
 * 描述：描边按钮
 */
class OutlineButtonStyle : ButtonStyle() {
    override fun applyStyle(
        button: NearButton,
        context: Context,
        fillPaint: Paint,
        isOutline: Boolean,
    ) {
        val resources = context.resources
        if (isOutline) {
            fillPaint.style = Paint.Style.STROKE
            fillPaint.color = resources.getColor(ColorResources.nx_outline_button_line_color)
            button.background = button.backgroundDrawable
            button.setCustomDrawEnabled(false)
        } else {
            if (DarkModeUtil.isDarkMode(context)) {
                // ARGB literals: white at alpha 0x33 in dark mode, black at alpha 0x26 in light
                // mode.
                button.disabledColor = 0x33FFFFFF
            } else {
                button.disabledColor = 0x26000000
            }
            applyBackground(button, context)
        }
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int, top: Int, right: Int, bottom: Int,
        isOutline: Boolean,
        radius: Float,
    ) {
        // Draws only in outline mode. The bounds become a RectF for the squircle path, which is
        // drawn with whatever style the given paint has.
        if (isOutline) {
            val mTempRect = Rect(left, top, right, bottom)
            val rect = RectF(mTempRect)
            val bgPath = Path()
            ShapePaths.createSquirclePath(bgPath, rect, radius)
            canvas.drawPath(bgPath, paint)
        }
    }

    override fun applyDisabledColor(button: NearButton, context: Context, color: Int) {
        button.disabledColor = color
        applyBackground(button, context)
    }

    override fun applyDrawableColor(button: NearButton, context: Context, color: Int) {
        button.drawableColor = color
        applyBackground(button, context)
    }

    override fun clearStyle(button: NearButton, context: Context) {
        applyBackground(button, context)
    }

    /**
     * Rebuilds the background. A drawableColor of 0 means no fill, so the current background is
     * reused. Otherwise a rounded rectangle is filled with that color.
     */
    fun applyBackground(button: NearButton, context: Context) {
        val backgroundDrawable: Drawable?
        if (button.drawableColor == 0) {
            backgroundDrawable = button.background
        } else {
            // Eight values, an x and a y radius for each of the four corners. All of them are the
            // button's radius, so every corner is rounded the same way.
            val bgRadii: FloatArray? = floatArrayOf(
                button.radius, button.radius,
                button.radius, button.radius,
                button.radius, button.radius,
                button.radius, button.radius
            )
            // The empty inset and null inner radii make the shape a solid rounded rectangle with
            // no hole in it.
            val roundRectShape = RoundRectShape(bgRadii, RectF(), null)
            backgroundDrawable = ShapeDrawable(roundRectShape)
            val mBackgroundPaint = backgroundDrawable.paint
            mBackgroundPaint.color = button.drawableColor
            mBackgroundPaint.style = Paint.Style.FILL
        }
        val drawableRipple = if (backgroundDrawable != null) {
            // -1 is opaque white as an ARGB int. The ripple drawn over the background uses it at
            // 0.2 alpha.
            val colorStateList = ColorStateList.valueOf(-1)
            ((RippleBackgroundDrawable(colorStateList, backgroundDrawable, null)).apply {
                rippleAlpha = 0.2f
            })
        } else {
            button.resources.getDrawable(DrawableIds.nx_bg_ripple)
        }
        // A disabled button has its whole ripple background tinted with disabledColor.
        if (!button.isEnabled) {
            DrawableResources.tintDrawable(drawableRipple, button.disabledColor)
        }

        button.setBackground(drawableRipple)
        button.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            DrawableIds.nx_button_state_list_anim_material
        )
        val text = button.text
        if (text != null) {
            // Uppercases the label using the device's default locale each time the background is
            // rebuilt.
            button.text = text.toString().uppercase(Locale.getDefault())
        }
        button.setCustomDrawEnabled(false)
    }
}

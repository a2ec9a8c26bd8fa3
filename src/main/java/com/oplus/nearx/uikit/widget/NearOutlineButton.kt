package com.oplus.nearx.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.util.TypedValue

import app.graphics.shape.ShapePaths
import app.lib.ui.base.internal.widget.drawable.RippleBackgroundDrawable
import app.res.DrawableIds
import app.res.ResAttrs
import app.res2.ColorResources
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.ui.DarkModeUtil
import app.ui.ThemeUtil

import com.oplus.nearx.uikit.internal.widget.InnerButton

open class NearOutlineButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int = android.R.attr.buttonStyle) : InnerButton(context, attrs, defStyleAttr) {
    private var outlineShow: Boolean = true

    val backgroundDrawable: Drawable

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // In auto mode an enabled button always uses the black text color and skips the outline
        // color rules.
        if (ThemeManager.isAutoMode() && isEnabled) {
            val textColorId = context.resources.getColor(ColorResources.nx_color_btn_text_color_black)
            setTextColor(textColorId)
            return
        }
        if(isEnabled) {
            if(outlineShow){
                val tintColor = ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, 0)
                setTextColor(tintColor)
            } else {
                // The first matching state wins: not pressed gets the full tint and pressed gets
                // the reduced-alpha tint.
                val states = arrayOf(intArrayOf(-android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_pressed)
                )

                val colorEnabled = ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, 0)
                // Keeps RGB and scales alpha to 60%, e.g. 0xFF becomes 153 (0x99).
                val colorDisabled = (colorEnabled and 0x00FFFFFF) + (Color.alpha(colorEnabled) * 0.6).toInt().shl(24)

                val colors = intArrayOf(colorEnabled, colorDisabled)

                val textColor = ColorStateList(states, colors)
                setTextColor(textColor)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (outlineShow) {
            val rect = Rect(0, 0, width + 0,
                    height + 0)

            val rectF = RectF(rect)
            val path = Path()
            ShapePaths.createSquirclePath(path, rectF, radius)
            // The outline is drawn before super.onDraw so the text paints over it.
            canvas.drawPath(path, fillPaint)
        }
        super.onDraw(canvas)
    }

    init {

        // Uses the background from the style. With none, the plain ripple drawable is used.
        backgroundDrawable = if (background != null) {

            val shapeDrawable = ShapeDrawable(object : Shape() {
                override fun draw(canvas: Canvas?, paint: Paint?) {

                    val rect = Rect(0, 0, (width + 0).toInt(),
                            (height + 0).toInt())

                    val rectF = RectF(rect)
                    val path = Path()
                    ShapePaths.createSquirclePath(path, rectF, radius)
                    canvas?.drawPath(path, paint ?: Paint())
                }
            })
            RippleBackgroundDrawable(ColorStateList.valueOf(ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, 0)), null, shapeDrawable).apply {
                if (DarkModeUtil.isDarkMode(context)) {
                    // Ripple strength depends on dark mode, 0.20 versus 0.15.
                    rippleAlpha = 0.20f
                } else {
                    rippleAlpha = 0.15f
                }
            } ?: resources.getDrawable(DrawableIds.nx_bg_ripple)

        } else {
            resources.getDrawable(DrawableIds.nx_bg_ripple)
        }

        val a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.NearButton,
                defStyleAttr, 0)
        outlineShow = a.getBoolean(StyleableAttrs.NearButton_nxOutlineShow,true)
        a.recycle()

        // Stroke only, so the squircle path draws as an outline.
        fillPaint.style = Paint.Style.STROKE

        if(ThemeManager.isAutoMode()) {
            // In auto mode the stroke width is not set here.
            fillPaint.color = context.resources.getColor(ColorResources.nx_color_btn_text_color_black)
        } else {
            fillPaint.color = context.resources.getColor(ColorResources.nx_outline_button_line_color)
            // 0.7 dp in pixels, e.g. 2.1 px at density 3.
            fillPaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0.7f, context.resources.displayMetrics)
        }

        if (outlineShow) {
            background = backgroundDrawable
        } else {
            // Color 0 is fully transparent, so a hidden outline leaves no visible background.
            background = ColorDrawable(ZERO_VALUE)
        }

        initAnimation(false)
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}

/*
 * Draws a button whose rounded fill and text shrink and brighten while pressed, when animation is
 * enabled. A handled ACTION_DOWN builds and starts a press animator that moves brightness,
 * horizontal and vertical insets and text scale from rest toward their pressed targets. UP or
 * CANCEL builds a restore animator that takes whatever values were reached back to rest. Both
 * animators report through an ExpandAnimatorUpdateListener given this button, and onDraw reads
 * brightnessValue, expandX, expandY and fontScale to paint the squircle fill and scale the text.
 * The pressing flag pairs each press with exactly one restore.
 */
package com.oplus.nearx.uikit.internal.widget

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

import androidx.appcompat.widget.AppCompatButton

import app.graphics.shape.ShapePaths
import app.res.ResAttrs
import app.res2.ColorResources
import app.res.dimen
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.res.edittext.style.ExpandAnimatorUpdateListener
import app.ui.ThemeUtil

import androidx.core.graphics.ColorUtils

open class InnerButton : AppCompatButton {

    /**
     * Press-animation holders, rebuilt on each handled ACTION_DOWN, running from the rest values
     * to the pressed targets.
     */
    var narrowHolder: PropertyValuesHolder? = null
    var narrowHolder_X: PropertyValuesHolder? = null
    var narrowHolderFont: PropertyValuesHolder? = null
    @JvmField var pressAnimator: ValueAnimator? = null
    @JvmField var restoreAnimator: ValueAnimator? = null
    @JvmField var enterInterpolator: Interpolator? = null
    @JvmField var exitInterpolator: Interpolator? = null
    /**
     * Reused for every fill, so onDraw does not allocate a paint per frame.
     */
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 圆角半径，单位px
    var radius = 21f
    // 当前亮度
    @JvmField var brightnessValue = 1f
    // 绘制区域
    @JvmField val rect = Rect()
    // 当前字体缩放比例
    @JvmField var fontScale = 1f
    // 颜色
    @JvmField val hsv = FloatArray(3)
    // 是否启用动画
    @JvmField var animationEnable = false
    // 亮度变化holder
    var brightnessHolder: PropertyValuesHolder? = null
    // 是否设置过扩展偏移量
    @JvmField var hasExpandOffset = false
    // 设置扩展偏移量，单位px
    @JvmField var expandOffset: Int = 0

    /**
     * Uses the platform buttonStyle attribute as the default style, so theme button styling still
     * applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.buttonStyle
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Animation attributes are read only when nxAnimationEnable is true; otherwise radius
        // stays 21, brightness 0 and both colors 0, while hasExpandOffset is read in either case.
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.NearButton, defStyleAttr, 0
        )
        animationEnable = array.getBoolean(StyleableAttrs.NearButton_nxAnimationEnable, false)

        hasExpandOffset =  array.hasValue(StyleableAttrs.NearButton_nxExpandOffset)

        if (animationEnable) {
            // Halved and rounded because the same value insets both opposite sides: 10px gives 5 +
            // 0.5 = 5.5, truncated to 5; an unset offset uses -2, giving -1 + 0.5 = -0.5, which
            // truncates to 0.
            expandOffset =
                    (array.getDimensionPixelOffset(StyleableAttrs.NearButton_nxExpandOffset, -2) / 2f + 0.5).toInt()
            val backgroundRadius = 7f
            brightness = array.getFloat(StyleableAttrs.NearButton_nxBrightness, 1.2f)
            // Unless the attribute is set, the radius comes from a dimension resource in dark mode
            // and is 7px otherwise.
            radius = array.getDimension(
                StyleableAttrs.NearButton_nxDrawableRadius, if (ThemeManager.isDarkMode()) {
                    resources.getDimension(dimen.button_background_radius)
                } else {
                    backgroundRadius
                }
            )
            disabledColor =
                    context.resources.getColor(ColorResources.NXcolor_btn_drawable_color_disabled)
            // Transparent is used only if the theme lacks the tint attribute and the style gives
            // no default color.
            val defaultColor = ThemeUtil.getThemeColorOrDefault(
                context, ResAttrs.nxTintControlNormal,
                Color.TRANSPARENT
            )
            drawableColor =
                    array.getColor(StyleableAttrs.NearButton_nxDrawableDefaultColor, defaultColor)
        }
        array.recycle()

    }


    fun setExpandOffset(expandOffset: Float) {
        // Same halving and rounding as the constructor: 9f gives 4.5 + 0.5 = 5.0, so each side is
        // inset 5px.
        this.expandOffset = (expandOffset / 2 + 0.5).toInt()
    }


    /**
     * True from a handled ACTION_DOWN until its restore starts; it blocks a second press animation
     * and turns extra restore calls into no-ops.
     */
    @JvmField var pressing = false
    /**
     * Current insets in px, top/bottom and left/right, applied to the fill rectangle in onDraw.
     */
    @JvmField var expandY: Int = 0
    @JvmField var expandX: Int = 0

    var drawableColor: Int=0
    var disabledColor: Int=0

    @JvmField var brightness: Float = 0.toFloat()
    /**
     * Restore-animation holders, rebuilt on each restore from the current values back to rest.
     */
    var expandHolder: PropertyValuesHolder? = null
    var expandHolderX: PropertyValuesHolder? = null
    var expandHolderFont: PropertyValuesHolder? = null

    fun setBrightness(brightness: Float) {
        this.brightness = brightness
    }

    fun startRestoreAnimation() {
        if (!pressing) {
            return
        }

        // Cancelling first keeps the press animator and another restore animator from writing the
        // same fields at once.
        if (pressAnimator != null && pressAnimator!!.isRunning) {
            pressAnimator?.cancel()
        }
        if (restoreAnimator != null && restoreAnimator!!.isRunning) {
            restoreAnimator?.cancel()
        }

        // Starting from the live values lets a restore that interrupts a half-finished press
        // return from where it is instead of jumping.
        brightnessHolder =
                PropertyValuesHolder.ofFloat("brightnessHolder", brightnessValue, 1f)

        expandHolder =
                PropertyValuesHolder.ofFloat("narrowHolderY", expandY.toFloat(), 0f)
        expandHolderX =
                PropertyValuesHolder.ofFloat("narrowHolderX", expandX.toFloat(), 0f)
        expandHolderFont =
                PropertyValuesHolder.ofFloat("narrowHolderFont", fontScale, 1f)

        restoreAnimator =
                ValueAnimator.ofPropertyValuesHolder(
                    brightnessHolder,
                    expandHolder,
                    expandHolderX,
                    expandHolderFont
                )
        // exitInterpolator stays null until initAnimation enables animation; ValueAnimator then
        // uses linear timing.
        restoreAnimator?.interpolator = exitInterpolator
        restoreAnimator?.duration = 200
        restoreAnimator?.addUpdateListener(ExpandAnimatorUpdateListener(this))
        restoreAnimator?.start()
        pressing = false
    }

    /**
     * The flag is set first, so the background and interpolators are replaced only when enable is
     * true.
     */
    fun initAnimation(enable: Boolean) {
        setAnimColorEnable(enable)

        if (animationEnable) {
            // Removes the default background so only the squircle fill drawn in onDraw shows.
            setBackgroundDrawable(null)
            enterInterpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1f)
            exitInterpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1f)
        }
    }
    /**
     * 提供用户动态设置半径
     * @param radius 单位px
     */
    fun setDrawableRadius(radius: Float) {
        this.radius = radius
    }


    /**
     * 提供用户动态设置是否启用动画
     * @param enable 是否启用
     *
     */
    fun setAnimColorEnable(enable: Boolean) {
        animationEnable = enable
    }

    /**
     * 提供用户动态设置是否启用动画
     * @param enable 是否启用
     */
    fun setAnimationEnable(enable: Boolean) {
        animationEnable = enable
    }

    /**
     * When animating, the fill and the scaled text are drawn under one save, so restoreToCount
     * undoes both the translate and the scale before returning.
     */
    override fun onDraw(canvas: Canvas) {
        if (animationEnable) {
            val checkPoint = canvas.save()
            // View.draw has already shifted the canvas by the negative scroll offset; translating
            // back keeps the fill on the view bounds.
            canvas.translate(scrollX.toFloat(), scrollY.toFloat())

            fillPaint.color = getFillColor(drawableColor)
            // Example: on a 100x40 view with expandX 5 and expandY 2 the rect is (5, 2, 95, 38)
            // and the corner radius is 21 - 2 = 19, so the corners tighten as the fill shrinks.
            rect.set(
                expandX,
                expandY,
                width - expandX,
                height - expandY
            )

            val squirclePath = Path()
            ShapePaths.createSquirclePath(
                squirclePath,
                RectF(rect),
                radius - expandY
            )
            canvas.drawPath(squirclePath, fillPaint)

            // Scales the text about the view center so it shrinks in place, by 0.9 at the end of a
            // press.
            canvas.scale(
                fontScale, fontScale,
                measuredWidth.toFloat() / 2,
                measuredHeight.toFloat() / 2
            )

            super.onDraw(canvas)
            canvas.restoreToCount(checkPoint)
        } else {
            super.onDraw(canvas)
        }
    }


    /**
     * 按当前亮度对颜色进行处理，返回处理后的颜色；禁用时返回禁用颜色
     *
     * @return 填充颜色
     */
    private fun getFillColor(color: Int): Int {
        // Disabled buttons skip the brightness step and use the fixed disabled color.
        if (!isEnabled) {
            return disabledColor
        }
        // The array named hsv holds hue, saturation and lightness; only lightness is scaled, e.g.
        // 0.5 at brightnessValue 1.2 becomes 0.6.
        ColorUtils.colorToHSL(color, hsv)
        hsv[2] = hsv[2] * brightnessValue
        val result = ColorUtils.HSLToColor(hsv)
        val r = Color.red(result)
        val g = Color.green(result)
        val b = Color.blue(result)
        // HSLToColor yields an opaque color, so the source alpha is put back.
        return Color.argb(
            Color.alpha(color), if (r > 255) 255 else r, if (g > 255) 255 else g, if (b > 255) 255
            else b
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When disabled, not clickable or not animating, touch handling is left entirely to the
        // superclass.
        if (!isEnabled || !animationEnable || !isClickable) {
            return super.onTouchEvent(event)
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            // Repeated DOWN events while pressed are ignored, so the press animation is not
            // restarted.
            if (!pressing) {
                // Cancelling an active restore stops it from writing the same fields as the new
                // press animator.
                if (restoreAnimator != null && restoreAnimator!!.isRunning) {
                    restoreAnimator?.cancel()
                }
                brightnessHolder =
                        PropertyValuesHolder.ofFloat("brightnessHolder", 1f, brightness)

                // Without an offset attribute the insets scale with size, e.g. a 100x40 view goes
                // to 5px horizontally and 2px vertically; with one, both axes use expandOffset.
                if (!hasExpandOffset) {
                    // 未设置扩展偏移量时，按宽高的5%收缩
                    narrowHolder = PropertyValuesHolder.ofFloat("narrowHolderY", 0f, measuredHeight * 0.05f)
                    narrowHolder_X = PropertyValuesHolder.ofFloat("narrowHolderX", 0f, measuredWidth * 0.05f)
                    narrowHolderFont = PropertyValuesHolder.ofFloat("narrowHolderFont", 1f, 0.9f)
                } else {
                    narrowHolder =
                            PropertyValuesHolder.ofFloat("narrowHolderY", 0f, expandOffset.toFloat())
                    narrowHolder_X =
                            PropertyValuesHolder.ofFloat("narrowHolderX", 0f, expandOffset.toFloat())
                    narrowHolderFont = PropertyValuesHolder.ofFloat("narrowHolderFont", 1f, 0.9f)
                }

                pressAnimator = ValueAnimator.ofPropertyValuesHolder(
                    brightnessHolder,
                    narrowHolder,
                    narrowHolder_X,
                    narrowHolderFont
                )
                pressAnimator?.interpolator = enterInterpolator
                pressAnimator?.duration = 200
                pressAnimator?.addUpdateListener(ExpandAnimatorUpdateListener(this))
                pressAnimator?.start()
                pressing = true
            }
        }

        // UP and CANCEL both restore; since startRestoreAnimation returns when not pressing, only
        // the first of them after a press runs.
        if (event.action == MotionEvent.ACTION_UP) {
            startRestoreAnimation()
        }

        if (event.action == MotionEvent.ACTION_CANCEL) {
            startRestoreAnimation()
        }

        // Always delegates, so clicks, pressed state and listeners still work while the animation
        // runs.
        return super.onTouchEvent(event)
    }

}

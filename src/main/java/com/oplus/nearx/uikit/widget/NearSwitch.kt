/*
 * Draws a two-state switch by handing all painting and animation to one AnimationStrategy, which
 * is picked once at construction from the current ThemeManager mode. All geometry and colors live
 * in a single CircleState that this view and the renderer both use. The public properties write
 * into it and invalidate, onMeasure derives the view size from it, and setChecked asks the
 * renderer to animate or jump the circle using it. Construction fills the state from styled
 * attributes and computes the circle's travel range, and only then resets the renderer and builds
 * its animators.
 */
package com.oplus.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.CompoundButton

import app.res.ResAttrs
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.edittext.style.AnimationStrategy
import app.edittext.style.BarSwitchAnimator
import app.edittext.style.CircleAnimationStrategy
import app.edittext.style.CircleState
import app.edittext.style.CircleSwitchAnimator
import nearx.ui.kit.core.internal.widget.ClassicSwitchAnimator
import app.ui.DarkModeUtil
import app.ui.LayoutUtil
import app.ui.util.HapticFeedbackHelper

open class NearSwitch @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = ResAttrs.NearSwitchStyle
) : CompoundButton(context, attrs, defStyle), Checkable {
    /**
     * Each color and animation property below is a thin view over the shared config: the getter
     * reads it, and the setter stores the value and invalidates so the next onDraw passes the new
     * value to the renderer.
     */
    var barCheckedColor: Int
        get() = config.barCheckedColor
        set(color) {
            config.barCheckedColor = color
            invalidate()
        }

    var barColor: Int
        get() = config.barColor
        set(color) {
            config.barColor = color
            invalidate()
        }

    var circleColor: Int
        get() = config.circleColor
        set(color) {
            config.circleColor = color
            invalidate()
        }

    var barUnCheckedColor: Int
        get() = config.barUncheckedColor
        set(color) {
            config.barUncheckedColor = color
            invalidate()
        }

    /** For animation  */
    var circleTranslation: Int
        get() = config.circleTranslation
        set(translation) {
            config.circleTranslation = translation
            invalidate()
        }
    var circleScale: Float
        get() = config.circleScale
        set(scale) {
            config.circleScale = scale
            invalidate()
        }

    var circleScaleX: Float
        get() = config.circleScaleX
        set(scaleX) {
            config.circleScaleX = scaleX
            invalidate()
        }

    /**
     * @return the bounds of the circle
     */
    val circleRect: RectF
        get() {
            // Delegated to the renderer; this view keeps no rectangle of its own.
            return renderer.getBounds()
        }

    /**
     * Read only in toggle, so a direct setChecked call never triggers haptic feedback.
     */
    var tactileFeedbackEnabled = false
    /**
     * Chosen once in init and never replaced, so a later theme mode change only affects switches
     * constructed afterwards.
     */
    private val renderer: AnimationStrategy
    /**
     * Shared mutable state, written by init and the property setters and passed to the renderer on
     * every measure, draw and checked-state change.
     */
    private val config: CircleState = CircleState()
    /**
     * Lets the framework skip transitions: any running switch animation is finished so the switch
     * shows its final state at once.
     */
    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        renderer.finishAnimation()
    }

    var innerCircleColor: Int
        get() = config.innerCircleColor
        set(colorId) {
            config.innerCircleColor = colorId
            invalidate()
        }
    var innerCircleAlpha: Float
        get() = config.innerCircleAlpha
        set(alpha) {
            config.innerCircleAlpha = alpha
            invalidate()
        }

    var barUncheckedDisabledColor: Int
        get() = config.barUncheckedDisabledColor
        set(color) {
            config.barUncheckedDisabledColor = color
            invalidate()
        }
    var barCheckedDisabledColor: Int
        get() = config.barCheckedDisabledColor
        set(color) {
            config.barCheckedDisabledColor = color
            invalidate()
        }
    var innerCircleUncheckedDisabledColor: Int
        get() = config.innerCircleUncheckedDisabledColor
        set(color) {
            config.innerCircleUncheckedDisabledColor = color
            invalidate()
        }
    var innerCircleCheckedDisabledColor: Int
        get() = config.innerCircleCheckedDisabledColor
        set(color) {
            config.innerCircleCheckedDisabledColor = color
            invalidate()
        }
    var outerCircleUncheckedDisabledColor: Int
        get() = config.outerCircleUncheckedDisabledColor
        set(color) {
            config.outerCircleUncheckedDisabledColor = color
            invalidate()
        }
    var outerCircleCheckedDisabledColor: Int
        get() = config.outerCircleCheckedDisabledColor
        set(color) {
            config.outerCircleCheckedDisabledColor = color
            invalidate()
        }
    var outerCircleColor: Int
        get() = config.outerCircleColor
        set(color) {
            config.outerCircleColor = color
            invalidate()
        }
    var outerCircleUncheckedColor: Int
        get() = config.outerCircleUncheckedColor
        set(color) {
            config.outerCircleUncheckedColor = color
            invalidate()
        }

    protected override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so the renderer alone paints the switch; the checked,
        // enabled and layout-direction flags are read fresh on every draw.
        renderer.drawSwitch(canvas, isChecked, isEnabled, LayoutUtil.isRtl(this), config)
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Update padding for animation
        renderer.updateBeanState(isChecked, this, config)
        // The final size ignores the measure specs and comes only from config; vDiff is how far
        // the outer circle overhangs the bar height, never below 0. Example: barWidth 40,
        // barHeight 24, outerCircleWidth 28 and animationPadding 2 give vDiff 4, width 40 + 4 + 8
        // = 52 and height 4 + 28 + 4 = 36; with a circle no taller than the bar, vDiff is 0 and
        // the height is barHeight plus twice the padding.
        val vDiff = (config.outerCircleWidth - config.barHeight).coerceAtLeast(0)
        val widthSize = config.barWidth + config.animationPadding * 2 + vDiff * 2
        val heightSize = config.animationPadding * 2 + Math.max(config.outerCircleWidth, config.barHeight) + vDiff
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun setChecked(checked: Boolean) {
        // Setting the current value again returns before super, so the renderer is not restarted
        // and nothing is redrawn.
        if (checked == isChecked) {
            return
        }
        super.setChecked(checked)
        // The super constructor calls this before the renderer is assigned
        if (renderer == null) {
            return
        }
        // Animate only when the view is both laid out and attached; during inflation, state
        // restore or while detached, the renderer applies the new state without animating.
        val isAttached = isLaidOut && isAttachedToWindow
        val isCheck = isChecked
        if (isAttached) {
            renderer.startAnimation(this, isCheck, LayoutUtil.isRtl(this), config)
        } else {
            renderer.applyStateImmediately(isCheck, LayoutUtil.isRtl(this), config)
        }
        invalidate()
    }

    override fun toggle() {
        // Goes through setChecked, so a toggle takes the same animate-or-apply path, and haptic
        // feedback follows the state change only when tactileFeedbackEnabled is true.
        isChecked = !isChecked
        if (tactileFeedbackEnabled) {
            HapticFeedbackHelper.performHapticFeedback(this, 302)
        }
    }

    init {
        // The modes are tested in order light, dark, auto, and the first true one wins;
        // CircleAnimationStrategy is used when none is true.
        renderer = if (ThemeManager.isLightMode()) {
            ClassicSwitchAnimator()
        } else if (ThemeManager.isDarkMode()) {
            BarSwitchAnimator()
        } else if (ThemeManager.isAutoMode()) {
            CircleSwitchAnimator()
        } else {
            CircleAnimationStrategy()
        }
        // Attributes resolve with ResAttrs.NearSwitchStyle as the default style attribute, and any
        // value the style does not set reads as 0.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearSwitch, ResAttrs.NearSwitchStyle, 0)
        config.barWidth = a.getDimensionPixelSize(StyleableAttrs.NearSwitch_nxBarWidth, 0)
        config.barHeight = a.getDimensionPixelSize(StyleableAttrs.NearSwitch_nxBarHeight, 0)
        config.outerCircleStrokeWidth = a.getDimensionPixelSize(StyleableAttrs.NearSwitch_nxOuterCircleStrokeWidth, 0)
        config.barUncheckedColor = a.getColor(StyleableAttrs.NearSwitch_nxBarUncheckedColor, 0)
        config.barCheckedColor = a.getColor(StyleableAttrs.NearSwitch_nxBarCheckedColor, 0)
        // getDimensionPixelOffset truncates, while the other dimensions use getDimensionPixelSize,
        // which rounds.
        config.outerCircleWidth = a.getDimensionPixelOffset(StyleableAttrs.NearSwitch_nxOuterCircleWidth, 0)
        config.outerCircleColor = a.getColor(StyleableAttrs.NearSwitch_nxOuterCircleColor, 0)
        config.outerCircleUncheckedColor = a.getColor(StyleableAttrs.NearSwitch_nxOuterCircleUncheckedColor, 0)
        config.innerCircleWidth = a.getDimensionPixelSize(StyleableAttrs.NearSwitch_nxInnerCircleWidth, 0)
        config.innerCircleColor = a.getColor(StyleableAttrs.NearSwitch_nxInnerCircleColor, 0)
        config.circlePadding = a.getDimensionPixelSize(StyleableAttrs.NearSwitch_nxCirclePadding, 0)
        config.barUncheckedDisabledColor = a.getColor(StyleableAttrs.NearSwitch_nxBarUncheckedDisabledColor, 0)
        config.barCheckedDisabledColor = a.getColor(StyleableAttrs.NearSwitch_nxBarCheckedDisabledColor, 0)
        config.innerCircleUncheckedDisabledColor = a.getColor(StyleableAttrs.NearSwitch_nxInnerCircleUncheckedDisabledColor, 0)
        config.innerCircleCheckedDisabledColor = a.getColor(StyleableAttrs.NearSwitch_nxInnerCircleCheckedDisabledColor, 0)
        config.outerCircleUncheckedDisabledColor = a.getColor(StyleableAttrs.NearSwitch_nxOuterCircleUncheckedDisabledColor, 0)
        config.outerCircleCheckedDisabledColor = a.getColor(StyleableAttrs.NearSwitch_nxOuterCircleCheckedDisabledColor, 0)
        // translatable range for the circle = barLength - padding * 2 - circleLength;
        config.circleTranslationRange = config.barWidth - config.circlePadding * 2 - config.outerCircleWidth
        // Example for the range computed above: barWidth 40, circlePadding 2 and outerCircleWidth
        // 28 give 40 - 4 - 28 = 8 px, and a circle plus padding wider than the bar gives a
        // negative range. The typed array is recycled only after the last read.
        a.recycle()
        // Don't allow auto dark force
        DarkModeUtil.allowForceDark(this, false)
        // Renderer setup runs last, after config is fully populated and force-dark is turned off;
        // initAnimators receives this view.
        renderer.reset()
        renderer.initAnimators(this)
    }
}

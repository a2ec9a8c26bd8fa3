/*
 * Shows a circular ProgressBar whose drawable comes from a factory picked by the current theme
 * mode. The init block reads styled attributes: mode, progress, stroke width, max and the two
 * colors. It pushes them into that drawable, then installs it as the indeterminate or determinate
 * drawable. The two color setters forward each new value straight to the drawable, so they only
 * work after the drawable exists.
 */
package com.oplus.nearx.uikit.widget.progress

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import app.res.ResAttrs
import app.res.dimen
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.log.Log2
import app.ui.ThemeUtil
import app.edittext.style.AnimatorStrategyFactory
import app.edittext.style.BasicSearchStyleFactory
import app.edittext.style.DarkSearchStyleFactory
import app.edittext.style.LightSearchStyleFactory
import widget.progress.ProgressStyle
import widget.progress.StyleFactory

open class NearCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = ResAttrs.NearCircleProgressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    @JvmField
    protected var progress: Int = 0

    private val progressStrategy: StyleFactory
    private val progressDrawable: ProgressStyle

    /**
     * The setter needs progressDrawable, which init assigns before the first color assignment; the
     * initializer here writes the backing field without calling the setter.
     */
    var bgCircleColor: Int = 0
        set(value) {
            field = value
            progressDrawable.setTrackColor(bgCircleColor)
        }

    var circleColor: Int = 0
        set(value) {
            field = value
            progressDrawable.setProgressColor(circleColor)
        }


    private var strokeWidth: Int = 0

    /**
     * Maximum progress value, 100 unless set through the nxMax attribute.
     */
    private var maxProgress = 100
    private val logTag = "NearCircleProgressBar"


    /**
     * The checks run in order, so the first matching mode wins; if no mode matches, the animator
     * factory is used.
     */
    init {
        // Pick the drawable factory that matches the current theme
        progressStrategy = when {
            ThemeManager.isLightMode() -> LightSearchStyleFactory()
            ThemeManager.isDarkMode() -> DarkSearchStyleFactory()
            ThemeManager.isAutoMode() -> BasicSearchStyleFactory()
            else -> AnimatorStrategyFactory()
        }
        // isIndeterminate already holds the XML value here, because the ProgressBar superclass
        // constructor has already run.
        progressDrawable = progressStrategy.createStyle(context, isIndeterminate)


        val a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.NearCircleProgressBar,
            defStyleAttr,
            0
        )
        val progressMode =
            a.getInteger(StyleableAttrs.NearCircleProgressBar_nxProgressMode, 0)

        circleColor = ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, 0)
        bgCircleColor = ThemeUtil.getThemeColorOrDefault(context, ResAttrs.NXcolorTintLightNormal, 0)

        val mediumStrokeWidth =
            context.resources.getDimensionPixelSize(dimen.NXcolor_circle_loading_medium_strokewidth)

        val largeStrokeWidth =
            context.resources.getDimensionPixelSize(dimen.NXcolor_circle_loading_large_strokewidth)
        // For example, nxProgressMode 1 gives the medium width and any other value gives the large
        // one, and a set nxStrokeWidth attribute then overrides both.
        strokeWidth = largeStrokeWidth
        // Mode 1 uses the medium stroke width
        if (1 == progressMode) {
            strokeWidth = mediumStrokeWidth
        }

        // If one read throws, the later reads are skipped, earlier values stay, and the array is
        // still recycled below.
        try {
            this.progress = a.getInteger(StyleableAttrs.NearCircleProgressBar_nxProgress, this.progress)
            strokeWidth =
                a.getDimensionPixelSize(StyleableAttrs.NearCircleProgressBar_nxStrokeWidth, strokeWidth)
            this.maxProgress = a.getInteger(StyleableAttrs.NearCircleProgressBar_nxMax, this.maxProgress)
            bgCircleColor =
                    a.getColor(StyleableAttrs.NearCircleProgressBar_nxProgressBackground, bgCircleColor)
            circleColor =
                    a.getColor(StyleableAttrs.NearCircleProgressBar_nxProgressColor, circleColor)

        } catch (e: Exception) {
            Log2.debug(logTag, "getAttr failed." + "Fail msg is ${e.message}")
        }
        a.recycle()

        progressDrawable.setStrokeWidth(strokeWidth.toFloat())
        // Reassigning runs each setter again, so the drawable gets the final colors after its
        // stroke width.
        bgCircleColor = bgCircleColor
        circleColor = circleColor

        // Both branches cast the factory's style to Drawable, so every factory must return a
        // Drawable subclass.
        if (isIndeterminate) {
            indeterminateDrawable = progressDrawable as Drawable
        } else {
            setProgressDrawable(progressDrawable as Drawable)
            setProgress(progress)
            setMax(maxProgress)
        }
    }

}

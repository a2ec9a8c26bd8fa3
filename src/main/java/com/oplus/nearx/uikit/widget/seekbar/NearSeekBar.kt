/*
 * Draws and drives a horizontal seek bar whose behavior depends on ThemeManager.isDarkMode(). In
 * dark mode nearly every override hands off to the platform seek bar and only pushes the colour
 * lists into its tints. Otherwise the class keeps its own max, progress and secondary progress,
 * paints a rounded track, buffer bar, progress bar and pill-shaped thumb in onDraw, and turns
 * touch events into progress plus press and release radius animations. Touch handling needs
 * ACTION_DOWN first, because it creates the velocity tracker that later moves read. Progress
 * changes reach the stored listener, and an ExploreByTouchHelper exposes the bar to accessibility
 * as one virtual item.
 */
package com.oplus.nearx.uikit.widget.seekbar

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar

import app.res.ResAttrs
import app.res2.ColorResources
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.ui.seekbar.SeekBarAnimatorListener
import app.ui.seekbar.SeekBarFactorListener
import app.ui.seekbar.SeekBarSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem

import com.oplus.nearx.uikit.internal.widget.animation.BezierInterpolator

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * ClassName: NearSeekBar
 * Description: 拖动条控件
 */
open class NearSeekBar : NearAppCompatSeekBar {
    /**
     * 背景颜色
     * @return 背景颜色
     */
    var barColor: ColorStateList? = null
        set(value) {
            // The custom onDraw reads this field before the XML background colour, so it takes
            // effect in both modes; dark mode also hands it to the platform tint.
            field = value
            if (ThemeManager.isDarkMode()) {
                progressBackgroundTintList = value
            }
            invalidate()
        }

    /**
     * 设置progress的颜色
     * @return 进度颜色
     */
    var progressColor: ColorStateList? = null
        set(value) {
            // As with barColor, onDraw prefers this over the XML progress colour, and dark mode
            // also copies it to the platform progress tint.
            field = value
            if (ThemeManager.isDarkMode()) {
                setProgressTintList(value)
            }
            invalidate()
        }

    /**
     * Own upper bound used only outside dark mode; clampProgress, setMax and every
     * progress-to-pixel division read it instead of the platform value.
     */
    private var max = 100
    /**
     * Reused each frame for the background track so onDraw allocates no rects; its top and bottom
     * also size the buffer bar.
     */
    private val trackRect: RectF = RectF()

    /**
     * 前景
     */
    private val progressRect: RectF = RectF()

    /**
     * 次进度
     */
    private val secondaryRect: RectF = RectF()

    /**
     * 帮助绘制半圆
     */
    private val arcRect: RectF = RectF()

    /**
     * Overrides the XML secondary colour in onDraw; dark mode also routes it to the platform
     * secondary tint.
     */
    var secondaryProgressColor: ColorStateList? = null
        set(value) {
            field = value
            if (ThemeManager.isDarkMode()) {
                setSecondaryProgressTintList(value)
            }
            invalidate()
        }

    /**
     * The spring's end value is pushed to ±2 thumb scale radii or 0 from drag velocity in
     * onTouchEvent; SeekBarSpringListener receives its updates.
     */
    private val springSystem: SpringSystem = SpringSystem.create()
    private val fastMoveSpring: Spring = springSystem.createSpring()
    /**
     * Bounciness 500 and speed 30 are passed straight to rebound's
     * SpringConfig.fromBouncinessAndSpeed.
     */
    private val springConfig: SpringConfig = SpringConfig.fromBouncinessAndSpeed(500.0, 30.0)
    private var rect: RectF = RectF()

    /**
     * Thumb colour from XML; onDraw uses thumbColor first, then this, then white.
     */
    private val thumbTintList: ColorStateList?

    private val thumbRadius: Float
    /**
     * Target of the inner thumb radius while pressed; the press animation grows thumbRadiusCurrent
     * towards it.
     */
    private var thumbScaleRadius: Float // 按压时放大半径
    private val thumbOutRadius: Float
    /**
     * Target of the outer thumb radius while pressed; the press animation starts from
     * thumbOutRadius and ends here.
     */
    private var thumbOutScaleRadius: Float // 按压时放大半径

    /**
     * Half of the space reserved at each end of the track and half the minimum measured height;
     * drawing, measuring and touch mapping all subtract it from both edges.
     */
    private var progressScaleRadius: Float // 按压时放大 半径
    private val progressTintList: ColorStateList?// 进度颜色
    private val secondaryProgressTintList: ColorStateList?
    private val backgroundTintList: ColorStateList?
    private val backgroundRadius: Float
    /**
     * Read with getDimensionPixelSize, so unlike the thumb radii it is rounded to whole pixels.
     */
    private val progressRadius: Float
    /**
     * End value of the "factor" holder in the press animation and start value on release; defaults
     * to 2.
     */
    private val amplificationFactor: Float
    /**
     * Multiplies the track and progress half heights in onDraw; starts at 1, which draws them at
     * their XML sizes.
     */
    internal var pressScale: Float = 1f
    /**
     * X of the last touch that changed progress; relative drags measure their delta from here, so
     * sub-step movements pile up until they round to a whole step.
     */
    private var lastX = 0f

    /**
     * Created lazily on the first touch and reused for both press and release, so each new gesture
     * cancels whatever radius animation is still running.
     */
    private var animator: ValueAnimator? = null

    /**
     * 0 maps drags to relative steps; MOVE_TYPE_TAP (1) places progress at the finger's absolute
     * position. Other values make moves do nothing.
     */
    private var moveType: Int = 0 // 0 slide; 1 click
    /**
     * Drives the thumb stretch in drawThumb: its sign picks the edge that stretches and
     * DRAG_SHIFT_FACTOR scales its size.
     */
    internal var dragDirection: Float = 0f

    /**
     * Obtained on each ACTION_DOWN; ACTION_MOVE feeds and reads it without a null check, so moves
     * depend on a prior down.
     */
    private var velocityTracker: VelocityTracker? = null

    /**
     * Wins over the XML thumb colour in drawThumb; dark mode also applies it as the platform thumb
     * tint.
     */
    var thumbColor: ColorStateList? = null
        set(value) {
            field = value
            if (ThemeManager.isDarkMode()) {
                setThumbTintList(value)
            }
            invalidate()
        }
    /**
     * X of the initial down, used only by the touch-slop test that starts tracking when the flags
     * are clear.
     */
    private var pressX: Float = 0f

    /**
     * 获取当前进度
     * @return 当前进度
     */
    private var progress: Int = 0

    /**
     * 获取次进度
     * @return 次进度
     */
    private var secondaryProgress: Int = 0

    /**
     * Kept here as well as passed to super, because the custom path calls it directly while the
     * platform path reports through super.
     */
    private var changeListener: SeekBar.OnSeekBarChangeListener? = null
    /**
     * isTracking and isDragReady must both be true for a move to change progress; otherwise the
     * move only runs the slop test that can start tracking.
     */
    private var isTracking: Boolean = false
    private var isDragReady: Boolean = false

    // 动画当前使用值
    internal var progressRadiusCurrent: Float = 0f
    /**
     * Radii drawn by drawThumb; they start at the resting sizes and are the values the radius
     * animations run from.
     */
    internal var thumbRadiusCurrent: Float = 0f
    internal var thumbOutRadiusCurrent: Float = 0f

    // 滑动判断距离
    private var touchSlop = 0

    /**
     * Only set up in the non-dark branch of the constructor, the same branch that prepares the
     * custom drawing and touch state.
     */
    private lateinit var paint: Paint
    private lateinit var accessibilityHelper: SeekBarAccessibilityHelper

    /**
     * The ARC angles follow Canvas.drawArc: start 90 with sweep 180 runs through 180 degrees and
     * paints a left half disc, start -90 with sweep 180 paints a right one.
     */
    companion object {
        // 默认值
        private val DEFAULT_BACKGROUND_COLOR: Int = Color.argb(12.75f.toInt(), 0, 0, 0)
        /**
         * Alpha values are truncated by toInt(), so 12.75f gives 12 and 76.5f gives 76 in the
         * other two defaults.
         */
        private val DEFAULT_PROGRESS_COLOR: Int = Color.parseColor("#FF2AD181")
        private val DEFAULT_SECONDARY_PROGRESS_COLOR: Int = Color.argb(76.5f.toInt(), 255, 255, 255)

        private var DEFAULT_BACKGROUND_RADIUS_DP = 2.665f
        private var DEFAULT_THUMB_RADIUS_DP = 4f
        /**
         * With units of 100 the tracker reports pixels per 100 ms, so 95 means about 950 px/s.
         */
        private var VELOCITY_UNITS = 100
        private var FAST_MOVE_VELOCITY = 95
        private var DRAG_SHIFT_FACTOR = 1.8f
        private var DEFAULT_PROGRESS_RADIUS_DP = 6f
        private var DEFAULT_SCALE_RADIUS_DP = 12f
        private var ARC_SWEEP_ANGLE = 180
        private var ARC_START_ANGLE = 90
        private var PRESS_ANIMATION_DURATION = 150
        private var RELEASE_ANIMATION_DURATION = 120
        private var MOVE_TYPE_TAP = 1
    }

    /**
     * XML constructor that falls back to ResAttrs.NearSeekBarStyle as the default style attribute.
     */
    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, ResAttrs.NearSeekBarStyle)


    /**
     * Reads every size and colour from the NearSeekBar styleable, with defaults given in dp and
     * converted to pixels, then prepares one of the two rendering paths by theme. The spring setup
     * at the end runs in both.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    ) {
        // 所有默认属性
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.NearSeekBar,
            defStyleAttr,
            0
        )


        // ThumbColor  自定义属性一般要做保护，这里直接采用自带 ColorStateList处理，非空判断 由 函数里面 DefaultColor逻辑完成
        thumbTintList = a.getColorStateList(StyleableAttrs.NearSeekBar_nxThumbColor)


        // 滑块半径大小
        thumbRadius = a.getDimension(
            StyleableAttrs.NearSeekBar_nxThumbRadiusSize, dpToPx(DEFAULT_THUMB_RADIUS_DP)

        )

        // 滑块放大半径大小
        thumbScaleRadius = a.getDimension(
            StyleableAttrs.NearSeekBar_nxThumbScaleRadiusSize,
            dpToPx(DEFAULT_SCALE_RADIUS_DP)
        )

        // 滑块外形大小
        thumbOutRadius = a.getDimension(
            StyleableAttrs.NearSeekBar_nxThumbOutRadiusSize,
            dpToPx(DEFAULT_THUMB_RADIUS_DP)
        )

        // 滑块外放大形半径大小
        thumbOutScaleRadius = a.getDimension(
            StyleableAttrs.NearSeekBar_nxThumbOutScaleRadiusSize,
            dpToPx(DEFAULT_SCALE_RADIUS_DP)
        )

        // 进度放大半径大小
        progressScaleRadius = a.getDimension(
            StyleableAttrs.NearSeekBar_nxProgressScaleRadiusSize,
            dpToPx(DEFAULT_SCALE_RADIUS_DP)
        )

        // 进度颜色
        progressTintList = a.getColorStateList(StyleableAttrs.NearSeekBar_nxProgressColor)
        // Pixel-size reads round the dp default to an int first, for example 6 dp at density 3
        // gives 18.
        progressRadius = a.getDimensionPixelSize(
            StyleableAttrs.NearSeekBar_nxProgressRadiusSize,
            dpToPx(DEFAULT_PROGRESS_RADIUS_DP).toInt()
        ).toFloat()

        // 背景颜色
        backgroundTintList = a.getColorStateList(StyleableAttrs.NearSeekBar_nxBackground)
        backgroundRadius =
            a.getDimensionPixelSize(
                StyleableAttrs.NearSeekBar_nxBackgroundRadiusSize,
                dpToPx(DEFAULT_BACKGROUND_RADIUS_DP).toInt()
            )
                .toFloat()

        //次进度
        secondaryProgressTintList =
            a.getColorStateList(StyleableAttrs.NearSeekBar_nxSecondaryProgressColor)
        amplificationFactor = a.getFloat(StyleableAttrs.NearSeekBar_nxAmplificationFactor, 2f)
        // Recycled after the last read; the typed array must not be touched after this.
        a.recycle()

        // Dark mode leaves all drawing to the platform, so the XML colours become its tints and
        // its max is synced with the local default of 100.
        if (ThemeManager.isDarkMode()) {
            setProgressTintList(progressTintList)
            progressBackgroundTintList = backgroundTintList
            setThumbTintList(thumbTintList)
            // SRC_OVER lays the secondary tint over the drawable instead of replacing its pixels.
            secondaryProgressTintMode = PorterDuff.Mode.SRC_OVER
            setSecondaryProgressTintList(secondaryProgressTintList)
            setMax(max)
        } else {
            // Only this branch sets touchSlop, the accessibility helper and the paint, which the
            // custom draw and touch code need.
            val configuration = ViewConfiguration.get(context)
            touchSlop = configuration.scaledTouchSlop
            accessibilityHelper = SeekBarAccessibilityHelper(this)
            ViewCompat.setAccessibilityDelegate(this, accessibilityHelper)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

            // Tells accessibility services that the virtual item tree changed, so they query the
            // single item again.
            accessibilityHelper.invalidateRoot()
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            paint = Paint().apply {
                isAntiAlias = true
                isDither = true
            }
            // The animated radii start at their resting sizes, so the first frame draws an
            // unpressed thumb.
            progressRadiusCurrent = progressRadius
            thumbRadiusCurrent = thumbRadius
            thumbOutRadiusCurrent = thumbOutRadius
        }

        // The config must be in place before any end value is set, which first happens during a
        // fast drag.
        fastMoveSpring.springConfig = springConfig
        fastMoveSpring.addListener(SeekBarSpringListener(this))
    }

    /**
     * Track start and end insets are just the horizontal paddings and do not change with layout
     * direction; RTL is handled separately in the geometry.
     */
    private val start: Int
        get() = paddingLeft

    private val end: Int
        get() = paddingRight

    /**
     * Converts with the current display density, for example 4 dp at density 2.75 gives 11 px.
     */
    private fun dpToPx(dp: Float): Float {
        val res = resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.displayMetrics)
    }

    /**
     * Picks the colour for the view's current drawable state, so pressed or disabled entries in
     * the list apply; a null list gives the default.
     */
    private fun resolveColor(colorStateList: ColorStateList?, defaultColor: Int): Int {
        return if (colorStateList == null) {
            defaultColor
        } else colorStateList.getColorForState(drawableState, defaultColor)
    }

    /**
     * Keeps a value within 0..max, so -3 becomes 0 and 120 with max 100 becomes 100.
     */
    private fun clampProgress(progress: Int): Int {
        return max(0, min(progress, max))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Custom drawing goes back to front: track, buffer bar with its caps, progress bar with its
     * start cap, then the thumb centred on the progress end. With width 400, paddings 16 and
     * progressScaleRadius 36, the usable length actualRight is 400 - 16 - 72 - 16 = 296, starting
     * at actualLeft = 52.
     */
    override fun onDraw(canvas: Canvas) {
        if (ThemeManager.isDarkMode()) {
            super.onDraw(canvas)
        } else {
            // Local copies scaled by pressScale shadow the fields for the rest of this method.
            val backgroundRadius = backgroundRadius * pressScale
            val progressRadius = progressRadius * pressScale

            paint.color =
                resolveColor(barColor ?: backgroundTintList, DEFAULT_BACKGROUND_COLOR)

            // The track reaches backgroundRadius past each end of the usable length, so its
            // rounded caps wrap the thumb centre at 0 and max.
            val left: Float =
                (start + progressScaleRadius - backgroundRadius)
            val right: Float = (
                width - end - progressScaleRadius + backgroundRadius
                )
            // Despite its name, actualRight is the usable length in pixels, not an edge
            // coordinate.
            val actualLeft: Float = (start + progressScaleRadius)
            val actualRight: Float = (
                width - end - progressScaleRadius * 2 - start
                )

            // 背景
            trackRect.set(
                left,
                (height shr 1) - backgroundRadius,
                right,
                (height shr 1) + backgroundRadius
            )
            canvas.drawRoundRect(
                trackRect,
                backgroundRadius,
                backgroundRadius,
                paint
            )

            //缓冲值
            var secondaryProgressWidth = 0f
            // 进度起点，RTL 时位于轨道右端
            val progressStart: Float
            // In RTL the bars grow leftward from the right end; for example a secondary of 50 with
            // max 100 and length 296 spans 348 down to 200.
            if(isRtl()){
                progressStart = actualLeft + actualRight
                secondaryProgressWidth = progressStart - secondaryProgress*actualRight / max
            }else{
                progressStart = actualLeft
                secondaryProgressWidth = actualLeft + secondaryProgress*actualRight / max

            }
            // Thumb centre, clamped to the usable range. With progress 25, max 100 and length 296
            // it lands at 52 + 74 = 126 in LTR and 348 - 74 = 274 in RTL.
            val progressWidth = Math.max(
                start + progressScaleRadius,  //起始位置
                Math.min(
                    start + progressScaleRadius + actualRight,  //结束位置
                    if (isRtl()) {
                        progressStart - progress.toFloat() * actualRight / max // 滑块起点位置
                    } else {
                        start + progressScaleRadius + progress.toFloat() * actualRight / max
                    }
                )
            )

            //绘制次进度

            paint.color =
                resolveColor(
                    secondaryProgressColor ?: secondaryProgressTintList,
                    DEFAULT_SECONDARY_PROGRESS_COLOR
                )
            // In RTL the left edge is larger than the right, so this rect is inverted; the buffer
            // is drawn as a plain rect with separate half-disc caps.
            secondaryRect.set(
                progressStart,
                trackRect.top,
                secondaryProgressWidth,
                trackRect.bottom
            )
            // Paint still holds the secondary colour, so the caps below match the buffer bar.
            canvas.drawRect(secondaryRect,paint)

            //绘制次进度2边的圆形
            // 绘制左右半圆
            if(isRtl()){
                // The cap at the start end is always drawn; the far-end cap only appears once the
                // buffer is full, so it stays hidden until the buffer reaches the end of the
                // track.
                arcRect.set(
                    right - 2 * backgroundRadius,
                    trackRect.top,
                    right,
                    trackRect.bottom
                )
                // 绘制右侧半圆
                canvas.drawArc(
                    arcRect,
                    -ARC_START_ANGLE.toFloat(),
                    ARC_SWEEP_ANGLE.toFloat(),
                    true,
                    paint
                )
                if (secondaryProgress == max) {
                    arcRect.set(
                        left ,
                        trackRect.top,
                        left + 2 * backgroundRadius,
                        trackRect.bottom
                    )
                    canvas.drawArc(
                        arcRect,
                        ARC_START_ANGLE.toFloat(),
                        ARC_SWEEP_ANGLE.toFloat(),
                        true,
                        paint
                    )
                }
            }else{
                arcRect.set(
                    left,
                    trackRect.top,
                    left + 2 * backgroundRadius,
                    trackRect.bottom
                )
                // 绘制左侧半圆
                canvas.drawArc(
                    arcRect,
                    ARC_START_ANGLE.toFloat(),
                    ARC_SWEEP_ANGLE.toFloat(),
                    true,
                    paint
                )
                if (secondaryProgress == max) {
                    arcRect.set(
                        right - 2 * backgroundRadius,
                        trackRect.top,
                        right,
                        trackRect.bottom
                    )
                    canvas.drawArc(
                        arcRect,
                        -ARC_START_ANGLE.toFloat(),
                        ARC_SWEEP_ANGLE.toFloat(),
                        true,
                        paint
                    )
                }
            }


// 绘制前景
            paint.color =
                resolveColor(progressColor ?: progressTintList, DEFAULT_PROGRESS_COLOR)
            // In RTL progressStart is greater than progressWidth, the same inverted-rect case as
            // the buffer bar.
            progressRect.set(
                progressStart,
                (height shr 1) - progressRadius,
                progressWidth,
                (height shr 1) + progressRadius
            )
            // The progress colour stays on the paint after this, and drawThumb's outer ring is
            // painted with it.
            canvas.drawRect(progressRect, paint)

            if (isRtl()) {
                // right - backgroundRadius equals width - end - progressScaleRadius, which is
                // progressStart in RTL, so this cap is centred on the bar's start.
                arcRect.set(
                    right - backgroundRadius - progressRadius,
                    progressRect.top,
                    right - backgroundRadius + progressRadius,
                    progressRect.bottom
                )
                canvas.drawArc(
                    arcRect,
                    -ARC_START_ANGLE.toFloat(),
                    ARC_SWEEP_ANGLE.toFloat(),
                    true,
                    paint
                )
            } else {
                // Half disc of radius progressRadius centred on actualLeft, rounding the start of
                // the progress bar.
                arcRect.set(
                    actualLeft - progressRadius,
                    progressRect.top,
                    actualLeft + progressRadius,
                    progressRect.bottom
                )
                canvas.drawArc(
                    arcRect,
                    ARC_START_ANGLE.toFloat(),
                    ARC_SWEEP_ANGLE.toFloat(),
                    true,
                    paint
                )
            }

            // 绘制滑块
            var thumbOutRadiusLeft: Float =
                (progressWidth - thumbOutRadiusCurrent)
            var thumbOutRadiusRight: Float = (progressWidth + thumbOutRadiusCurrent)
            var thumbRadiusLeft: Float =
                (progressWidth - thumbRadiusCurrent)
            var thumbRadiusRight: Float = (progressWidth + thumbRadiusCurrent)
            var progressRadiusLeft: Float =
                (progressWidth - progressRadiusCurrent)
            var progressRadiusRight: Float =
                (progressWidth + progressRadiusCurrent)

            // The thumb centre is progressWidth for all three layers, and dragDirection times 1.8
            // is the stretch passed as deltaX.
            drawThumb(
                dragDirection * DRAG_SHIFT_FACTOR,
                thumbOutRadiusLeft,
                thumbOutRadiusRight,
                thumbRadiusLeft,
                thumbRadiusRight,
                progressRadiusLeft,
                progressRadiusRight,
                thumbOutRadiusCurrent,
                thumbRadiusCurrent,
                progressRadiusCurrent,
                canvas
            )

        }

    }

    /**
     * Draws three pills centred on the same x: an outer ring in whatever colour the paint already
     * holds, a shadow layer from the colour resources, and the thumb on top. One side is stretched
     * by deltaX to show drag motion.
     */
    private fun drawThumb(
        deltaX: Float,
        thumbOutRadiusLeft: Float,
        thumbOutRadiusRight: Float,
        thumbRadiusLeft: Float,
        thumbRadiusRight: Float,
        progressRadiusLeft: Float,
        progressRadiusRight: Float,
        thumbOutRadiusCurrent: Float,
        thumbRadiusCurrent: Float,
        progressRadiusCurrent: Float,

        canvas: Canvas
    ) {
        // Mutable copies, because one side of each pill is shifted below.
        var thumbOutRadiusLeft = thumbOutRadiusLeft
        var thumbOutRadiusRight = thumbOutRadiusRight
        var thumbRadiusLeft = thumbRadiusLeft
        var thumbRadiusRight = thumbRadiusRight
        var progressRadiusLeft = progressRadiusLeft
        var progressRadiusRight = progressRadiusRight
        // For a positive direction the left edges move left by deltaX, for example 10 × 1.8 = 18
        // px wider on the left; otherwise deltaX is zero or negative and subtracting it widens the
        // right edges.
        if (dragDirection > 0) {
            thumbOutRadiusLeft -= deltaX
            thumbRadiusLeft -= deltaX
            progressRadiusLeft -= deltaX
        } else {
            thumbRadiusRight -= deltaX
            progressRadiusRight -= deltaX
            thumbOutRadiusRight -= deltaX
        }
        // 绘制滑块外圈
        canvas.drawRoundRect(
            thumbOutRadiusLeft,
            (height shr 1) - thumbOutRadiusCurrent,
            thumbOutRadiusRight,
            (height shr 1) + thumbOutRadiusCurrent,
            thumbOutRadiusCurrent,
            thumbOutRadiusCurrent,
            paint
        )

        // The shadow layer's colour comes from the app's colour resources, not from any tint list.
        paint.color =
            resources.getColor(ColorResources.nx_color_seekbar_thumb_background_shadow)
        //绘制滑块背景
        canvas.drawRoundRect(
            progressRadiusLeft,
            (height shr 1) - progressRadiusCurrent,
            progressRadiusRight,
            (height shr 1) + progressRadiusCurrent,
            progressRadiusCurrent,
            progressRadiusCurrent,
            paint
        )

        // 绘制滑块
        paint.color =
            resolveColor(thumbColor ?: thumbTintList, Color.WHITE)
        // The thumb layer is drawn last so it sits on top; corner radius equal to half the height
        // makes it a circle when unstretched.
        canvas.drawRoundRect(
            thumbRadiusLeft,
            (height shr 1) - thumbRadiusCurrent,
            thumbRadiusRight,
            (height shr 1) + thumbRadiusCurrent,
            thumbRadiusCurrent,
            thumbRadiusCurrent,
            paint
        )
    }

    /**
     * Width is always the spec size in any mode. Height is at least 2 × progressScaleRadius plus
     * vertical padding, so with a radius of 36 and no padding an EXACTLY spec of 48 still measures
     * 72, while 100 is kept.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ThemeManager.isDarkMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val h = MeasureSpec.getSize(heightMeasureSpec)
            val w = MeasureSpec.getSize(widthMeasureSpec)
            val height = Math.round(progressScaleRadius * 2) + paddingTop + paddingBottom
            setMeasuredDimension(
                w,
                if (MeasureSpec.EXACTLY == heightMode && h >= height) h else height
            )
        }
    }

    /**
     * Clearing isDragReady sends the next move through the slop test again before it can change
     * progress.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        isDragReady = false
    }

    /**
     * Custom touch handling: down jumps to the touched position and grows the thumb, move changes
     * progress by drag mode and sets the stretch spring target, up or cancel ends tracking and
     * shrinks the thumb. Events are consumed unless the view is disabled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (ThemeManager.isDarkMode()) {
            return super.onTouchEvent(event)
        } else {

            // Returning false leaves the whole gesture unhandled while disabled.
            if (!isEnabled) {
                return false
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isTracking = false
                    isDragReady = false
                    pressX = event.x
                    lastX = event.x
                    val lastProgress = this.progress
                    // Same usable length as in onDraw; for example x = 126 on a 296 px length from
                    // 52 gives round(74 × 100 / 296) = 25, or 100 - 25 = 75 in RTL.
                    val actualRight: Float = (
                        width - end - progressScaleRadius * 2 - start
                        )
                    if (isRtl()) {
                        this.progress = (max - Math
                            .round((event.x - start - progressScaleRadius) * max / actualRight))
                    } else {
                        this.progress = Math
                            .round((event.x - start - progressScaleRadius) * max.toFloat() / actualRight)
                    }
                    this.progress = clampProgress(this.progress)
                    // Tracking starts right on down, so a plain tap already reports
                    // onStartTrackingTouch and asks the parent not to intercept.
                    startTracking()
                    if (animator == null) {
                        animator = ValueAnimator()
                    }
                    // Cancelling first stops a release animation still running, so it cannot fight
                    // the press animation.
                    animator!!.cancel()
                    // The outer radius always starts from its resting size, while the other
                    // holders start from the current animated values so a quick re-press continues
                    // smoothly. ValueAnimator exposes each value under its holder's name.
                    val aphOut = PropertyValuesHolder.ofFloat(
                        "outRadius",
                        this.thumbOutRadius,
                        this.thumbOutScaleRadius
                    )
                    val aphRadius = PropertyValuesHolder.ofFloat(
                        "radius",
                        this.thumbRadiusCurrent,
                        this.thumbScaleRadius
                    )
                    val aphproBar = PropertyValuesHolder.ofFloat(
                        "progress",
                        this.progressRadiusCurrent,
                        this.progressScaleRadius
                    )
                    val aphFactor = PropertyValuesHolder.ofFloat("factor", 1.0f, amplificationFactor)
                    animator!!.setValues(aphRadius, aphproBar, aphFactor, aphOut)
                    animator!!.duration = PRESS_ANIMATION_DURATION.toLong()
                    animator!!.interpolator =
                        BezierInterpolator(0.0, 0.0, 0.2, 1.0, false)
                    animator!!.removeAllUpdateListeners()
                    animator!!.addUpdateListener(SeekBarFactorListener(this))
                    animator!!.start()

                    // fromUser is true, and the listener only hears a change if the jump landed on
                    // a different step.
                    if (lastProgress != this.progress) {
                        changeListener?.onProgressChanged(this, this.progress, true)
                    }
                    velocityTracker = VelocityTracker.obtain()
                    velocityTracker!!.addMovement(event)
                }
                MotionEvent.ACTION_MOVE -> {

                    velocityTracker!!.addMovement(event)
                    var currentX: Float

                    // Relative mode converts pixel movement to progress steps: with length 296 and
                    // max 100, one step is 2.96 px. A 1 px move rounds to 0 and keeps lastX, so
                    // movement adds up until it rounds to a step.
                    if (isTracking && isDragReady) {
                        when (moveType) {
                            0 -> {
                                currentX = event.x
                                var deltaX: Float = currentX - lastX
                                // Negated so dragging toward the left raises progress in RTL.
                                if (isRtl()) {
                                    deltaX = -deltaX
                                }
                                val actualRight: Float = (
                                    width - end - progressScaleRadius * 2 - start
                                    )
                                val lastProgress = this.progress
                                this.progress =
                                    clampProgress(this.progress + Math.round(deltaX / actualRight * max))
                                invalidate()
                                if (lastProgress != this.progress) {
                                    lastX = currentX
                                    changeListener?.onProgressChanged(this, this.progress, true)
                                }
                                // Velocity in pixels per 100 ms; past ±95 the spring targets ±2
                                // thumb scale radii, otherwise it settles back to 0.
                                velocityTracker!!.computeCurrentVelocity(VELOCITY_UNITS)
                                val rightVelocityX = velocityTracker!!.getXVelocity()
                                if (rightVelocityX >= FAST_MOVE_VELOCITY) {
                                    fastMoveSpring.endValue = (2.toFloat() * thumbScaleRadius).toDouble()
                                } else if (rightVelocityX <= -FAST_MOVE_VELOCITY) {
                                    fastMoveSpring.endValue =
                                        (-2.toFloat() * thumbScaleRadius).toDouble()
                                } else {
                                    fastMoveSpring.endValue = 0.0
                                }
                            }

                            // Absolute mode: x beyond either padding pins the ratio to 0 or 1. In
                            // RTL, x = 126 with left padding 16, radius 36 and length 296 gives
                            // (16 + 36 + 170) / 296 = 0.75, or progress 75.
                            MOVE_TYPE_TAP -> {
                                val x: Int = Math.round(event.x)
                                val y: Int = Math.round(event.y)
                                // Rounded to whole pixels, unlike actualRight, so both modes can
                                // map the same x a fraction of a step apart.
                                val maxPx: Int = Math
                                    .round(width - end - progressScaleRadius * 2 - start)
                                var offsetRatio: Float = 0f
                                var offsetProgress: Float = 0f
                                if (isRtl()) {
                                    if (x > width - paddingRight) {
                                        offsetRatio = 0f
                                    } else if (x < paddingLeft) {
                                        offsetRatio = 1f
                                    } else {
                                        offsetRatio = paddingLeft + progressScaleRadius + (maxPx - x)
                                        offsetRatio /= maxPx
                                    }
                                } else {
                                    if (x < paddingLeft) {
                                        offsetRatio = 0f
                                    } else if (x > width - paddingRight) {
                                        offsetRatio = 1f
                                    } else {
                                        // In LTR, for example, x = 200, left padding 16, scale
                                        // radius 36 and a length of 296 give a ratio of 0.5. With
                                        // max 100 that is progress 50.
                                        offsetRatio = x - paddingLeft - progressScaleRadius
                                        offsetRatio /= maxPx
                                    }
                                }
                                // x inside the thumb margin but past the padding can give a ratio
                                // below 0 or above 1; clampProgress absorbs it.
                                offsetProgress = offsetRatio * getMax() + 0f
                                val progress: Int = this.progress
                                this.progress = clampProgress(Math.round(offsetProgress))
                                invalidate()
                                if (progress != this.progress) {
                                    lastX = x.toFloat()
                                    changeListener?.onProgressChanged(this, this.progress, true)
                                }
                            }
                        }
                    } else {// 按下时产生滑动
                        // The drag only begins once the finger is more than touchSlop away from
                        // the down point; lastX then restarts there so the slop distance is not
                        // counted as progress.
                        val minX: Float = event.x
                        if (abs(minX - this.pressX) > touchSlop) {
                            startTracking()
                            lastX = minX
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Sent on every up or cancel, so the stretch spring always settles even
                    // without a fast drag.
                    fastMoveSpring.endValue = 0.0
                    if (isTracking) {
                        isTracking = false
                        isDragReady = false
                        changeListener?.onStopTrackingTouch(this)
                        // onStopTrackingTouch is only reported when tracking was active, so each
                        // start gets one stop.
                        isPressed = false
                    }
                    if (animator == null) {
                        animator = ValueAnimator()
                    }
                    animator!!.cancel()
                    // The outer radius always starts from its pressed size, while the others
                    // shrink from their current animated values back to rest in 120 ms.
                    val aphOut = PropertyValuesHolder.ofFloat(
                        "outRadius",
                        this.thumbOutScaleRadius,
                        this.thumbOutRadius
                    )
                    val aphRadius = PropertyValuesHolder.ofFloat(
                        "radius",
                        this.thumbRadiusCurrent,
                        this.thumbRadius
                    )
                    val aphproBar = PropertyValuesHolder.ofFloat(
                        "progress",
                        this.progressRadiusCurrent,
                        this.progressRadius
                    )
                    val aphFactor = PropertyValuesHolder.ofFloat("factor", amplificationFactor, 1.0f)
                    animator!!.setValues(aphRadius, aphproBar, aphFactor, aphOut)
                    animator!!.duration = RELEASE_ANIMATION_DURATION.toLong()
                    animator!!.interpolator =
                        BezierInterpolator(0.0, 0.0, 0.2, 1.0, false)
                    animator!!.removeAllUpdateListeners()
                    animator!!.addUpdateListener(SeekBarAnimatorListener(this))
                    animator!!.start()
                }
                else -> return true
            }
            return true
        }
    }

    /**
     * Negative max becomes 0. When max shrinks below progress, progress is cut to it directly
     * without notifying the listener. It always invalidates, even when nothing changed.
     */
    override fun setMax(max: Int) {
        if (ThemeManager.isDarkMode()) {
            super.setMax(max)
        } else {
            var max = max
            if (max < 0) {
                max = 0
            }
            if (max != this.max) {
                this.max = max
                if (progress > max) {
                    progress = max
                }
            }
            invalidate()
        }
    }

    /**
     * Returns the local max outside dark mode, which onTouchEvent's tap branch and the
     * accessibility helper read.
     */
    override fun getMax(): Int {
        return if (ThemeManager.isDarkMode()) {
            super.getMax()
        } else {
            max
        }
    }

    /**
     * 设置progress
     * @param progress
     */
    override fun setProgress(progress: Int) {
        // Negative values are ignored rather than clamped, values above max are clamped, and the
        // listener is told with fromUser false only when the stored value changed.
        if (ThemeManager.isDarkMode()) {
            super.setProgress(progress)
        } else {
            if (progress >= 0) {
                val lastProgress = this.progress
                this.progress = max(0, min(progress, max))
                if (lastProgress != this.progress) {
                    changeListener?.onProgressChanged(
                        this,
                        this.progress,
                        false
                    )
                }
                invalidate()
            }
        }
    }

    override fun getProgress(): Int {
        return if (ThemeManager.isDarkMode()) {
            super.getProgress()
        } else {
            progress
        }
    }

    /**
     * 设置滑动方式
     */
    fun setMoveType(type: Int) {
        // The value is not checked; values other than 0 and MOVE_TYPE_TAP leave moves with no
        // effect.
        moveType = type
    }

    /**
     * 设置 second progress
     * @param secondaryProgress
     */
    override fun setSecondaryProgress(secondaryProgress: Int) {
        // Negative values are dropped in both modes; outside dark mode larger ones are clamped to
        // max, and no listener is told.
        if (secondaryProgress >= 0) {
            if (ThemeManager.isDarkMode()) {
                super.setSecondaryProgress(secondaryProgress)
            } else {
                this.secondaryProgress = max(0, min(secondaryProgress, max))
                invalidate()
            }
        }
    }

    override fun getSecondaryProgress(): Int {
        return if (ThemeManager.isDarkMode()) {
            super.getSecondaryProgress()
        } else {
            secondaryProgress
        }
    }

    /**
     * 设置进度变化监听
     * @param listener
     */
    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        // Stored locally for the custom path and also passed to super, so callbacks keep working
        // in dark mode.
        this.changeListener = listener
        super.setOnSeekBarChangeListener(listener)
    }

    //开始拖动
    private fun startTracking() {
        // Marks the view pressed for state-based colours and stops the parent from intercepting
        // the rest of the gesture, so a scrolling container cannot steal the drag.
        isPressed = true
        isTracking = true
        isDragReady = true
        changeListener?.onStartTrackingTouch(this)
        val parent = parent
        if (parent is ViewGroup) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }


    // 是否从右到左
    private fun isRtl(): Boolean =
        layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Presents the whole bar as one virtual item with id 0 that covers the full view and reports
     * progress as its description and item index.
     */
    private inner class SeekBarAccessibilityHelper(forView: View) : ExploreByTouchHelper(forView) {
        private val tempRect =
            Rect()

        /**
         * Bounds are always the full view, and the description is the progress as plain digits,
         * such as "42".
         */
        override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
            val value = progress.toString() + ""
            node.unwrap().contentDescription = value
            node.unwrap().className = NearSeekBar::class.java.name
            tempRect.left = 0
            tempRect.top = 0
            tempRect.right = width
            tempRect.bottom = height
            node.unwrap().setBoundsInParent(tempRect)
        }

        /**
         * Only id 0 is ever added.
         */
        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            for (index in 0..0) {
                virtualViewIds.add(index)
            }
        }

        /**
         * -1 is ExploreByTouchHelper's host id, so hover outside the bounds falls to the view
         * itself rather than the item.
         */
        override fun getVirtualViewAt(x: Float, y: Float): Int {
            return if ((x >= 0.0f && x <= this@NearSeekBar.width && y >= 0.0f && y <= this@NearSeekBar.height)) 0 else -1
        }

        /**
         * Scroll actions are only offered when enabled and when progress can move that way:
         * backward above 0, forward below max.
         */
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (this@NearSeekBar.isEnabled) {
                val progress = this@NearSeekBar.getProgress()
                if (progress > 0) {
                    info.unwrap().addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)
                }
                if (progress < this@NearSeekBar.getMax()) {
                    info.unwrap().addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)
                }
            }
        }

        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onPopulateAccessibilityEvent(host, event)
        }

        /**
         * Events carry max as the item count and progress as the current index, so services can
         * announce the position.
         */
        override fun onPopulateEventForVirtualView(virtualViewId: Int, event: AccessibilityEvent) {
            val clsName = SeekBarAccessibilityHelper::class.java.simpleName
            event.text.add(clsName)
            event.itemCount = this@NearSeekBar.max
            event.currentItemIndex = this@NearSeekBar.progress
            if (event.text.isEmpty()) {
                if (null == event.contentDescription) {
                    event.contentDescription = clsName
                }
            }
        }

        /**
         * Only sends a selection event; progress is unchanged and false reports the action as not
         * handled.
         */
        override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
            sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_SELECTED)
            return false
        }


    }


}

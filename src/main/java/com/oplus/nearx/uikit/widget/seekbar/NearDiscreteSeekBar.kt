/*
 * Implements a seek bar that snaps to sectionCount + 1 evenly spaced positions. When ThemeManager
 * reports dark mode, the colors, max, tick mark, progress, drawing, measuring and touch handling
 * are passed to the inherited framework seek bar. Otherwise the view draws its own track, optional
 * tick dots and a three-layer thumb. In that custom path, touch events go from onTouchEvent into
 * updateDragPosition or seekToPosition. Both of those drive the shared moveAnimator through
 * animateThumb, whose update listener rewrites thumbX and currentThumbIndex and reports index
 * changes. Separate radius and press animators grow the thumb on touch and shrink it on release,
 * and an ExploreByTouchHelper exposes the bar as one accessibility node.
 */
package com.oplus.nearx.uikit.widget.seekbar

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.PathInterpolator

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import app.res.DrawableIds
import app.res.ResAttrs
import app.res2.ColorResources
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.ui.seekbar.DiscreteAnimatorUpdateListener
import app.ui.seekbar.DiscreteSeekBarChangeListener
import app.ui.util.HapticFeedbackHelper
import com.oplus.nearx.uikit.internal.widget.animation.BezierInterpolator
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Position is kept twice: as currentThumbIndex in 0..sectionCount and as thumbX, a pixel offset
 * measured from paddingLeft + progressScaleRadius. thumbX is a physical x even in RTL layouts, and
 * xToIndex and indexToX do the mirroring.
 */
class NearDiscreteSeekBar : NearAppCompatSeekBar {
    /**
     * Peak thumbScale reached by the radius animator, whose "factor" value runs from 1 to this
     * number. onDraw multiplies the track corner radius by thumbScale, so with the default 2.0 the
     * track doubles in thickness while pressed.
     */
    private var amplificationFactor = 0f

    /**
     * Track color from XML. onDraw uses it only when barColor is null, and the dark-mode branch
     * applies it as the framework progress background tint.
     */
    private var backgroundColor: ColorStateList? = null

    /**
     * Half the track height in pixels at rest, which is also the corner radius of the rounded
     * track.
     */
    private var backgroundRadius = 0

    /**
     * Last pointer x in bar coordinates, as returned by eventToX. It is used to detect drag
     * direction, as the release point on ACTION_CANCEL, and as the target of a deferred
     * pendingSeek.
     */
    private var lastTouchX = 0f

    /**
     * Receives index changes from updateThumbIndex and start/stop callbacks from startTracking and
     * stopTracking. While it is null these events are simply not reported.
     */
    internal var listener: OnDiscreteSeekBarChangeListener? = null

    /**
     * Runtime color of the outer thumb ring; onDraw falls back to xmlProgressColor when it is
     * null. In dark mode the setter also forwards it as the framework progress tint.
     */
    var progressColor: ColorStateList? = null
        set(value) {
            field = value
            if (ThemeManager.isDarkMode()) {
                super.setProgressTintList(value)
            }
            invalidate()
        }

    /**
     * Resting radius of the middle (shadow) circle, where animatedProgress rests. The constructor
     * raises it to at least thumbRadius.
     */
    private var progressRadius = 0

    /**
     * Pressed radius of the shadow circle. It also reserves horizontal space at each end, because
     * seekBarWidth subtracts it twice, and it sets the default measured height.
     */
    private var progressScaleRadius = 0

    /**
     * Resting radius of the inner thumb circle. In the custom path the constructor uses it as a
     * lower bound for the other radii.
     */
    private val thumbRadius: Int

    /**
     * Pressed radius of the inner thumb circle, which is the target of the radius animator.
     */
    internal var thumbScaleRadius = 0


    /**
     * Runtime inner-thumb color; onDraw falls back to xmlThumbColor when it is null. In dark mode
     * the setter also sets the framework thumb tint.
     */
    var thumbColor: ColorStateList? = null
        set(value) {
            field = value
            if (ThemeManager.isDarkMode()) {
                super.setThumbTintList(value)
            }
            invalidate()
        }

    /**
     * Solid color of the middle circle drawn under the thumb, loaded from a color resource in the
     * constructor.
     */
    var thumbShadowColor = 0

    /**
     * Runtime track color that takes precedence over backgroundColor. In dark mode it also becomes
     * the framework progress background tint.
     */
    var barColor: ColorStateList? = null
        set(value) {
            field = value
            if (ThemeManager.isDarkMode()) {
                super.setProgressBackgroundTintList(value)
            }
            invalidate()
        }

    /**
     * Color of the tick dots drawn while markEnabled is set; a null list gives
     * DEFAULT_SECTION_COLOR.
     */
    var mTickMarkColor: ColorStateList? = null

    /**
     * Selected position in 0..sectionCount for the custom path. Of the code that writes it, only
     * updateThumbIndex notifies the listener.
     */
    internal var currentThumbIndex = 0

    /**
     * In dark mode this maps straight to the framework progress. Otherwise values outside
     * 0..sectionCount are ignored, and a valid value moves the thumb without animation or listener
     * callback. Before the first layout (width 0) only the index is stored, and onDraw places the
     * thumb on its first draw while thumbX is still -1.
     */
    var thumbIndex: Int
        set(value) {
        if (ThemeManager.isDarkMode()) {
            super.setProgress(value)
            return
        }
        if (value in 0..sectionCount) {
            currentThumbIndex = value
            if (width != 0) {
                updateThumbPosition()
                previousX = thumbX
                invalidate()
            }
        }
    }
        get() {
            return if (ThemeManager.isDarkMode()) super.getProgress() else currentThumbIndex
        }


    /**
     * Resting radius of the outer ring. animatedOutRadius moves between this value and
     * thumbOutScaleRadius.
     */
    private val thumbOutRadius: Float
    private var thumbOutScaleRadius: Float = 0f

    /**
     * Reused on every frame to hold the track bounds; the tick dots are spaced across its width.
     */
    private val backgroundRect = RectF()
    private val paint = Paint()

    /**
     * Created on first use, which is the constructor's non-dark-mode branch; the dark-mode branch
     * never touches it.
     */
    private val mExploreByTouchHelper by lazy {
        PatternExploreByTouchHelper(this)
    }

    /**
     * Number of steps, so there are sectionCount + 1 positions. It is read from nxMax in XML, and
     * setNumber keeps it at least 1.
     */
    private var sectionCount = 3

    /**
     * -1 means the thumb has not been placed yet, so onDraw computes its position from the index
     * once the width is known.
     */
    internal var thumbX = -1f

    /**
     * animatedProgress, animatedRadius and animatedOutRadius are the live radii of the shadow
     * circle, inner thumb and outer ring that onDraw reads. They start at the resting sizes, and
     * the radius and press animators move them between the resting and pressed sizes.
     */
    internal var animatedProgress = 0

    internal var animatedRadius = 0

    internal var animatedOutRadius = 0f

    /**
     * Bar-space x of ACTION_DOWN. The touch-slop check and the starting index of a drag are both
     * measured from it.
     */
    private var downX = 0f

    private var previousX = 0f

    /**
     * Enables drawing of the tick dots at every step position.
     */
    private var markEnabled = false

    /**
     * Thumb and progress colors from XML, kept separately so that a null runtime color falls back
     * to them.
     */
    private val xmlThumbColor: ColorStateList?

    private val xmlProgressColor: ColorStateList?

    private var radiusAnimator: ValueAnimator? = null

    /**
     * Built lazily in animateThumb and then reused. It animates an offset that is added to
     * startOffset, not an absolute x.
     */
    private var moveAnimator: ValueAnimator? = null

    /**
     * Built lazily on release. It shrinks the thumb back and, when needed, glides thumbX onto the
     * index position.
     */
    private var pressAnimator: ValueAnimator? = null

    /**
     * Multiplier for the track corner radius and half-height: 1 at rest and amplificationFactor
     * while pressed.
     */
    internal var thumbScale = 1F

    /**
     * Absolute x that the move animator's values are added to.
     */
    private var startOffset = 0F

    /**
     * Offset the thumb is heading toward relative to startOffset, weighted by 1 - smoothFactor in
     * the animator. seekToPosition sets it to the snapped offset; updateDragPosition sets it to
     * the raw finger distance.
     */
    private var targetOffset = 0F

    /**
     * Latest value of the move animator. It is reset to 0 when a drag re-anchors, so the next
     * animation starts at the anchor.
     */
    private var animatedOffset = 0F

    /**
     * Set by seekToPosition so that onStopTracking is sent when the settling animation ends or is
     * cancelled, or at once when no animation is needed. ACTION_DOWN delivers it early if it is
     * still set.
     */
    private var stopPending = false

    /**
     * Marks that a seek arrived while the move animator was running; onAnimationEnd then seeks
     * again to lastTouchX.
     */
    private var pendingSeek = false

    /**
     * Horizontal travel from downX beyond this many pixels turns a touch into a drag.
     */
    private var touchSlop = 0

    /**
     * True between startTracking and stopTracking. While it is true seekToPosition truncates the
     * step count; otherwise it rounds it.
     */
    private var tracking = false

    /**
     * Absolute end x of the current or last move animation. It stops an animation already heading
     * to the same x from restarting, and the update listener uses it to tell the travel direction.
     */
    private var targetX = 0F

    private val end: Int
        get() = paddingRight

    private val start: Int
        get() = paddingLeft

    /**
     * Thumb travel in pixels: the view width minus both paddings and progressScaleRadius at each
     * end. Example: width 300, no padding and progressScaleRadius 12 give 276.
     */
    private val seekBarWidth: Int
        get() = width - start - end - (progressScaleRadius shl 1)

    /**
     * Pixels per step; 276 px with three sections gives 92.
     */
    private val sectionWidth: Float
        get() = seekBarWidth.toFloat() / sectionCount

    /**
     * Index at which the current drag is anchored; updateDragPosition measures step jumps relative
     * to it.
     */
    private var touchIndex = -1

    /**
     * Absolute x of touchIndex, the anchor that drag distances are measured from.
     */
    private var pressStartX = 0F

    // 判断当前是否是处于左滑还是右滑 0-第一次移动 -1为向左，1为向右
    private var direction = 0

    /**
     * Presents the whole bar as a single virtual node with id 0, whose content description is the
     * current index.
     */
    inner class PatternExploreByTouchHelper internal constructor(forView: View) :
        ExploreByTouchHelper(forView) {

        private val hitRect: Rect = Rect()

        /**
         * Exactly one virtual view, with id 0.
         */
        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            for (i in 0..0) {
                virtualViewIds.add(i)
            }
        }

        /**
         * Any point inside the view's bounds maps to node 0. Outside the bounds it returns -1,
         * which is ExploreByTouchHelper's host id.
         */
        override fun getVirtualViewAt(x: Float, y: Float): Int {
            if (x >= 0f && x <= this@NearDiscreteSeekBar.width
                && y >= 0f && y <= this@NearDiscreteSeekBar.height
            ) {
                return 0
            }
            return -1
        }

        /**
         * Only sends a selection event; returning false reports the action as not handled.
         */
        override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
            sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_SELECTED)
            return false
        }

        /**
         * Scroll actions are offered only while the view is enabled. Backward is added while
         * thumbX is above a lower bound built from start, progressScaleRadius and
         * backgroundRadius; forward is added while thumbX is below the matching upper bound.
         */
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (this@NearDiscreteSeekBar.isEnabled) {
                if (this@NearDiscreteSeekBar.thumbX > start + progressScaleRadius - backgroundRadius) {
                    info.unwrap().addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)
                }
                if (this@NearDiscreteSeekBar.thumbX < this@NearDiscreteSeekBar.width - end - (progressScaleRadius - backgroundRadius)) {
                    info.unwrap().addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)
                }
            }
        }

        /**
         * ExploreByTouchHelper requires bounds on every node it populates; here they cover the
         * full view. The description is the bare index, e.g. "2".
         */
        override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat): Unit = with(node) {
            unwrap().contentDescription = "" + currentThumbIndex
            unwrap().className = "com.oplus.nearx.uikit.widget.seekbar.NearDiscreteSeekBar"
            hitRect.left = 0
            hitRect.top = 0
            hitRect.right = this@NearDiscreteSeekBar.width
            hitRect.bottom = this@NearDiscreteSeekBar.height
            unwrap().setBoundsInParent(hitRect)
        }

        /**
         * Fills itemCount with sectionCount and currentItemIndex with the selected index, and uses
         * the helper's simple class name as the event text.
         */
        override fun onPopulateEventForVirtualView(virtualViewId: Int, event: AccessibilityEvent) {
            val humanReadableNodeName: String = PatternExploreByTouchHelper::class.java.simpleName
            event.text.add(humanReadableNodeName)
            event.itemCount = this@NearDiscreteSeekBar.sectionCount
            event.currentItemIndex = this@NearDiscreteSeekBar.currentThumbIndex
            if (event.text.isEmpty() && event.contentDescription == null) {
                event.contentDescription = humanReadableNodeName
            }
        }

        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onPopulateAccessibilityEvent(host, event)
        }
    }

    /**
     * Uses integer division: index 2 of 3 on 276 px gives 552 / 3 = 184, which RTL mirrors to 92.
     * Unlike indexToX it does not clamp, so the index must already be within 0..sectionCount.
     */
    fun updateThumbPosition() {
        val barWidth: Int = seekBarWidth
        thumbX = (currentThumbIndex * barWidth / sectionCount).toFloat()
        if (isRtl)
            thumbX = barWidth - thumbX
    }

    /**
     * Only a real change notifies the listener and triggers haptic feedback. The move animator
     * calls this on every frame, so repeated frames at the same index produce no extra callbacks.
     */
    private fun updateThumbIndex(index: Int) {
        if (currentThumbIndex != index) {
            currentThumbIndex = index
            listener?.onProgressChanged(this@NearDiscreteSeekBar, index)
            HapticFeedbackHelper.performHapticFeedback(
                this@NearDiscreteSeekBar,
                302
            )
        }
    }

    /**
     * Mirrors x first in RTL, then rounds to the nearest step and clamps to 0..sectionCount.
     * Example: x 100 on 276 px with three sections gives round(1.087) = 1; in RTL the same x
     * becomes 176 and gives round(1.91) = 2.
     */
    fun xToIndex(x: Float): Int {
        val barWidth = seekBarWidth
        val checkedX = if (isRtl) barWidth - x else x
        return Math.max(
            0, Math.min(
                Math.round(checkedX * sectionCount / barWidth), sectionCount
            )
        )
    }

    /**
     * Float version of updateThumbPosition, clamped to 0..barWidth before RTL mirroring. Index 1
     * of 3 on 276 px gives 92, or 184 in RTL.
     */
    private fun indexToX(index: Int): Float {
        val barWidth = seekBarWidth
        val indexToWidth = (index * barWidth).toFloat() / sectionCount
        return Math.max(0f, Math.min(indexToWidth, barWidth.toFloat())).let {
            if (isRtl)
                barWidth.toFloat() - it
            else
                it
        }
    }

    /**
     * Removes paddingLeft and progressScaleRadius from the touch x and clamps the result into
     * 0..seekBarWidth. It does no RTL mirroring, because xToIndex and indexToX do that.
     */
    private fun eventToX(event: MotionEvent): Float {
        val x = event.x - paddingLeft - progressScaleRadius
        return Math.min(
            Math.max(
                0f,
                x
            ), seekBarWidth.toFloat()
        )
    }


    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            resources.displayMetrics
        )
    }

    /**
     * Builds a BigDecimal from each float's string form, subtracts them, and converts the result
     * back to Float. The difference is therefore taken on the printed decimal values rather than
     * the binary ones.
     */
    private fun preciseSubtract(value: Float, subtrahend: Float): Float {
        return BigDecimal(value.toString()).subtract(BigDecimal(subtrahend.toString()))
            .toFloat()
    }

    /**
     * Uses the library's default discrete seek bar style attribute.
     */
    constructor(context: Context, set: AttributeSet?) : this(
        context, set, ResAttrs.NearDiscreteSeekBarStyle
    )

    /**
     * Dimension defaults are dp values converted to pixels. The dark-mode branch configures the
     * inherited framework seek bar; the other branch prepares the custom drawing, touch and
     * accessibility path.
     */
    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(
        context, set, defStyle
    ) {
        val array = context.obtainStyledAttributes(
            set, StyleableAttrs.NearDiscreteSeekBar, defStyle, 0
        )

        xmlThumbColor =
            array.getColorStateList(StyleableAttrs.NearDiscreteSeekBar_nxThumbColor)
        thumbRadius = array.getDimensionPixelSize(
            StyleableAttrs.NearDiscreteSeekBar_nxThumbRadiusSize,
            dpToPx(DEFAULT_THUMB_RADIUS).toInt()
        )

        thumbScaleRadius = array.getDimensionPixelSize(
            StyleableAttrs.NearDiscreteSeekBar_nxThumbScaleRadiusSize,
            dpToPx(
                DEFAULT_THUMB_SCALE_RADIUS
            ).toInt()
        )
        progressScaleRadius = array.getDimensionPixelSize(
            StyleableAttrs.NearDiscreteSeekBar_nxProgressScaleRadiusSize,
            dpToPx(
                DEFAULT_PROGRESS_SCALE_RADIUS
            ).toInt()
        )
        xmlProgressColor =
            array.getColorStateList(StyleableAttrs.NearDiscreteSeekBar_nxProgressColor)
        progressRadius = array.getDimensionPixelSize(
            StyleableAttrs.NearDiscreteSeekBar_nxProgressRadiusSize,
            dpToPx(
                DEFAULT_PROGRESS_RADIUS
            ).toInt()
        )

        backgroundColor =
            array.getColorStateList(StyleableAttrs.NearDiscreteSeekBar_nxBackground)
        backgroundRadius = array.getDimensionPixelSize(
            StyleableAttrs.NearDiscreteSeekBar_nxBackgroundRadiusSize,
            dpToPx(
                DEFAULT_BACKGROUND_RADIUS
            ).toInt()
        )

        // Falls back to the current sectionCount of 3 when nxMax is absent.
        sectionCount =
            array.getInteger(StyleableAttrs.NearDiscreteSeekBar_nxMax, sectionCount)
        amplificationFactor = array.getFloat(
            StyleableAttrs.NearDiscreteSeekBar_nxAmplificationFactor, 2.0f
        )

        thumbOutRadius = array.getDimension(
            StyleableAttrs.NearDiscreteSeekBar_nxThumbOutRadiusSize,
            dpToPx(DEFAULT_THUMB_RADIUS)
        )

        // Defaults to the same 12 dp used for the pressed shadow radius.
        thumbOutScaleRadius = array.getDimension(
            StyleableAttrs.NearDiscreteSeekBar_nxThumbOutScaleRadiusSize,
            dpToPx(DEFAULT_PROGRESS_SCALE_RADIUS)
        )

        markEnabled = array.getBoolean(
            StyleableAttrs.NearDiscreteSeekBar_nxSectionMarkEnable,
            false
        )

        mTickMarkColor = array.getColorStateList(
            StyleableAttrs.NearDiscreteSeekBar_nxSectionSeekBarTickMarkColor
        )

        thumbShadowColor = context.getColor(ColorResources.nx_color_seekbar_thumb_background_shadow)

        // Every attribute read must happen before this call, because the TypedArray cannot be used
        // after it is recycled.
        array.recycle()

        if (ThemeManager.isDarkMode()) {
            progressTintList = xmlProgressColor
            progressBackgroundTintList = backgroundColor
            thumbTintList = xmlThumbColor
            // Makes framework progress values equal step indices, so thumbIndex can map straight
            // to progress.
            max = sectionCount

            val seekBarTickMarkDrawable: Drawable =
                AppCompatResources.getDrawable(
                    context,
                    DrawableIds.nx_discrete_seekbar_tick_mark_material_theme2
                )!!
            setTickMarkCompat(seekBarTickMarkDrawable)
            // Receives the framework's seek bar change events, with this bar passed in.
            setOnSeekBarChangeListener(DiscreteSeekBarChangeListener(this))
        } else {
            // Enforces thumbRadius <= thumbScaleRadius and thumbRadius <= progressRadius <=
            // progressScaleRadius. The defaults 4, 5, 7 and 12 dp pass unchanged, but a
            // thumbRadius of 8 dp would lift thumbScaleRadius and progressRadius to 8.
            if (thumbScaleRadius < thumbRadius) thumbScaleRadius = thumbRadius
            if (progressRadius < thumbRadius) progressRadius = thumbRadius
            if (progressScaleRadius < progressRadius) progressScaleRadius = progressRadius

            // Live radii start at the resting sizes, which the grow and shrink animations start
            // from and return to.
            animatedProgress = progressRadius
            animatedRadius = thumbRadius
            animatedOutRadius = thumbOutRadius

            val configuration = ViewConfiguration.get(context)
            touchSlop = configuration.scaledTouchSlop


            paint.apply {
                isAntiAlias = true
                isDither = true
            }

            // Installs the single-node helper and refreshes its tree so accessibility services
            // pick up node 0.
            ViewCompat.setAccessibilityDelegate(this, mExploreByTouchHelper)
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            mExploreByTouchHelper.invalidateRoot()
        }

    }


    /***
     * colorStateList转颜色值
     */
    private fun resolveColor(list: ColorStateList?, defaultColor: Int): Int =
        list?.getColorForState(drawableState, defaultColor) ?: defaultColor


    /**
     * The tracking flag and the listener's start/stop callbacks always change together in these
     * two methods.
     */
    private fun startTracking() {
        tracking = true
        listener?.onStartTracking(this)
    }

    private fun stopTracking() {
        tracking = false
        listener?.onStopTracking(this)
    }


    /**
     * Snaps x to a step relative to the current index and animates there. The step count is
     * truncated while tracking and rounded otherwise: with index 1 at 92, sectionWidth 92 and x
     * 250, xSub 158 / 92 = 1.72 gives 1 step after a drag and 2 after a tap. A seek arriving
     * during a running move sets pendingSeek, and it returns early if that run already targets the
     * same x.
     */
    private fun seekToPosition(x: Float, animate: Boolean) {
        val indexToX = indexToX(currentThumbIndex)
        val xSub = preciseSubtract(x, indexToX)
        val sectionWidth = sectionWidth
        val sections = if (tracking) (xSub / sectionWidth).toInt() else Math.round(xSub / sectionWidth)
        if (moveAnimator != null && moveAnimator!!.isRunning) {
            pendingSeek = true
        }
        if (moveAnimator != null && moveAnimator!!.isRunning && targetX == sections * sectionWidth + indexToX) {
            return
        }
        targetOffset = sections * sectionWidth
        previousX = indexToX
        targetX = indexToX
        // Starts from the thumb's current drawn offset, relative to the index position, so the
        // motion continues from where the thumb is.
        val fromOffset = thumbX - indexToX
        stopPending = true
        animateThumb(indexToX, targetOffset + indexToX, fromOffset, if (animate) 100 else 0)
    }


    private val isRtl: Boolean
        get() = layoutDirection == View.LAYOUT_DIRECTION_RTL


    /**
     * Starts or retargets the shared move animator, which runs from fromOffset to endX - startX as
     * offsets from startX. When the thumb is already at endX, or a running animation already
     * targets endX, nothing new is started, and a pending stop is delivered at once.
     */
    private fun animateThumb(
        startX: Float,
        endX: Float,
        fromOffset: Float,
        durationMs: Int
    ) {
        if (thumbX != endX) {
            if (moveAnimator == null || !moveAnimator!!.isRunning || targetX != endX) {
                targetX = endX
                startOffset = startX
                if (moveAnimator == null) {
                    moveAnimator = ValueAnimator().apply {
                        interpolator = PathInterpolator(0f, 0f, 0.25f, 1f)
                        addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                animatedOffset = animation.animatedValue as Float
                                // Blend of 60 % targetOffset and 40 % of the animated value. In a
                                // seek, targetOffset equals the end value, so the thumb lands
                                // exactly on endX: startOffset 92 and end value 92 give 0.6 * 92 +
                                // 0.4 * 92 + 92 = 184 on the last frame. During a drag,
                                // targetOffset is the raw finger distance, so the thumb also leans
                                // toward the finger.
                                previousX =
                                    (1 - smoothFactor) * targetOffset + animatedOffset * smoothFactor + startOffset

                                thumbX = previousX
                                invalidate()

                                var index = currentThumbIndex
                                // 没有移动方向时不做镜像换算
                                var moved = true
                                // The index comes from the drawn x: floored when moving right and
                                // rounded up when moving left, so it changes only once the thumb
                                // passes a step in the travel direction. Example: thumbX 150 with
                                // sectionWidth 92 gives 1 moving right and ceil(1.63) = 2 moving
                                // left.
                                index = when {
                                    targetX - startOffset > 0 -> (thumbX / sectionWidth).toInt()
                                    targetX - startOffset < 0 -> ceil(
                                        thumbX.toInt() / sectionWidth.toDouble()
                                    ).toInt()
                                    else -> {
                                        moved = false
                                        index
                                    }
                                }
                                // thumbX is physical, so in RTL the step counted from the left is
                                // converted; with three sections, step 1 from the left is index 2.
                                index = if (isRtl && moved) {
                                    sectionCount - index
                                } else index
                                updateThumbIndex(index)
                            }
                        })
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}

                            // Delivers the pending stop, then replays a seek that arrived
                            // mid-animation, animating toward the last pointer position.
                            override fun onAnimationEnd(animation: Animator) {
                                if (stopPending) {
                                    stopTracking()
                                    stopPending = false
                                }

                                if (pendingSeek) {
                                    pendingSeek = false
                                    seekToPosition(lastTouchX, true)
                                }
                            }

                            // Only the pending stop is delivered here. ValueAnimator follows a
                            // cancel with onAnimationEnd, where pendingSeek is handled.
                            override fun onAnimationCancel(animation: Animator) {
                                if (stopPending) {
                                    stopTracking()
                                    stopPending = false
                                }
                            }

                            override fun onAnimationRepeat(animation: Animator) {}

                        })
                    }
                }
                with(moveAnimator!!) {
                    // Stops any run in progress before the new duration and values are loaded.
                    cancel()
                    // 可以执行移动
                    if (!isRunning) {
                        duration = durationMs.toLong()
                        setFloatValues(fromOffset, endX - startX)
                        start()
                    }
                }
            } else if (stopPending) {
                stopTracking()
                stopPending = false
            }
        } else if (stopPending) {
            stopTracking()
            stopPending = false
        }
    }

    /**
     * Draws the track, the optional tick dots, and the thumb as three concentric circles centred
     * at startX + thumbX: the outer ring in the progress color, then the shadow circle, then the
     * inner thumb. Each later circle paints over the earlier ones where they overlap.
     */
    override fun onDraw(canvas: Canvas) {
        if (ThemeManager.isDarkMode()) {
            super.onDraw(canvas)
            return
        }

        // thumbX is still -1 until the first draw, when the width is known.
        if (thumbX == -1f) {
            updateThumbPosition()
            previousX = thumbX
        }

        // The track's corner radius and half-height grow with thumbScale. offsetSpace pulls the
        // ends in so each rounded cap is centred on an end of thumb travel. Example:
        // progressScaleRadius 12 and radius 3 give offsetSpace 9, so the rectangle starts at start
        // + 9 and its cap centre sits at start + 12, where thumbX 0 is drawn.
        val roundRectRadius = backgroundRadius * thumbScale
        // Integer centre of the area between the top and bottom padding; shr 1 halves and rounds
        // down.
        val y = paddingTop + ((height - paddingBottom - paddingTop) shr 1)
        val offsetSpace = progressScaleRadius - roundRectRadius
        val left = start + offsetSpace
        val roundRectTop = y - roundRectRadius
        val right = width - end - offsetSpace
        val bottom = y + roundRectRadius


        backgroundRect.set(left, roundRectTop, right, bottom)
        paint.color =
            resolveColor(barColor ?: backgroundColor, DEFAULT_SECTION_COLOR)

        canvas.drawRoundRect(
            backgroundRect,
            roundRectRadius,
            roundRectRadius,
            paint
        )

        // Draws sectionCount + 1 dots of 4 dp radius spread evenly across the track rectangle,
        // both edges included. Three sections give dots at 0, 1/3, 2/3 and the full width.
        if (markEnabled) {
            val color: Int =
                resolveColor(mTickMarkColor, DEFAULT_SECTION_COLOR)

            val barLength: Int = sectionCount
            var i = 0
            while (i <= barLength) {
                val cx = backgroundRect.width() * i.toFloat() / sectionCount + left
                paint.color = color
                canvas.drawCircle(
                    cx,
                    y.toFloat(),
                    dpToPx(4f),
                    paint
                )
                i++
            }
        }

        // Origin of the thumb's travel; every thumb circle is drawn at this x plus thumbX.
        val startX = start + progressScaleRadius
        paint.color =
            resolveColor(progressColor ?: xmlProgressColor, DEFAULT_PROGRESS_COLOR)

        // 画外圈
        canvas.drawCircle(startX + thumbX, y.toFloat(), animatedOutRadius, paint)

        // 画阴影
        paint.color = thumbShadowColor
        // The middle circle uses animatedProgress as its radius, so it grows and shrinks with the
        // press animations.
        canvas.drawCircle(startX + thumbX, y.toFloat(), animatedProgress.toFloat(), paint)

        // 画滑块
        paint.color =
            resolveColor(thumbColor ?: xmlThumbColor, DEFAULT_THUMB_COLOR)

        // The inner thumb circle uses animatedRadius as its radius.
        canvas.drawCircle(startX + thumbX, y.toFloat(), animatedRadius.toFloat(), paint)
    }


    /**
     * An exact size is kept as given. Any other mode uses DEFAULT_WIDTH (252 dp) for the width and
     * paddingTop + 2 * progressScaleRadius + paddingBottom for the height. With the default 12 dp
     * pressed radius that is 24 dp plus padding, the diameter of the pressed shadow circle.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ThemeManager.isDarkMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode != MeasureSpec.EXACTLY) {
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_WIDTH.toFloat(),
                resources.displayMetrics
            ).toInt()
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = paddingTop +
                    (progressScaleRadius shl 1) + paddingBottom

        }
        setMeasuredDimension(width, height)

    }

    /**
     * In the custom path every event returns true, so the view keeps receiving the gesture. The
     * exceptions are a disabled view and an untracked move outside the bounds, which return false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (ThemeManager.isDarkMode()) {
            return super.onTouchEvent(event)
        }
        if (!isEnabled) {
            return false
        }

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                // A stop still pending from the previous gesture is delivered before this one
                // begins.
                if (stopPending) {
                    stopPending = false
                    stopTracking()
                }

                downX = eventToX(event)
                lastTouchX = downX

                // 设置父组件触摸事件不回收
                if (parent is ViewGroup) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                // The thumb grows as soon as the finger lands, before touch slop decides between a
                // drag and a tap.
                startRadiusAnimation()
            }

            MotionEvent.ACTION_MOVE -> {

                val currentX = eventToX(event)

                // The local direction shadows the field. A reversal is a new sign opposite to the
                // stored one, and the stored direction changes only then. On a reversal the drag
                // re-anchors at the current index if that index changed, the offset restarts at 0,
                // and any move animation is cancelled.
                if (tracking) {
                    // 判断方向移动
                    val direction = when {
                        currentX - lastTouchX > 0 -> 1
                        currentX - lastTouchX < 0 -> -1
                        else -> 0
                    }

                    // 判断方向是否反向
                    if (direction == -this@NearDiscreteSeekBar.direction) {
                        this@NearDiscreteSeekBar.direction = direction
                        if (touchIndex != currentThumbIndex) {
                            touchIndex = currentThumbIndex
                            pressStartX = indexToX(touchIndex)
                            animatedOffset = 0f
                        }
                        moveAnimator?.cancel()
                    }
                    updateDragPosition(currentX)
                } else {
                    if (!isTouchInside(event)) {
                        return false
                    }
                    // Travel beyond touchSlop starts a drag anchored at the index nearest downX.
                    // The thumb jumps to that step's x before following the finger.
                    if (abs((currentX - downX)) > touchSlop) {
                        isPressed = true
                        startTracking()

                        // 不给父容器拦截
                        if (parent is ViewGroup) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }

                        startRadiusAnimation()

                        touchIndex = xToIndex(downX)
                        updateThumbIndex(touchIndex)
                        pressStartX = indexToX(touchIndex)

                        // 打断惯性
                        thumbX = pressStartX
                        animatedOffset = 0f

                        invalidate()

                        updateDragPosition(currentX)

                        // The sign of the travel since ACTION_DOWN seeds the direction; past the
                        // slop check that travel is never zero.
                        direction = if (currentX - downX > 0) 1 else -1
                    }
                }
                // Updated after each accepted move, giving the next move, a cancel or a pending
                // seek their reference point.
                lastTouchX = currentX
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancel carries no usable release point, so the last accepted move position is
                // used.
                onTouchRelease(lastTouchX, event)
            }

            MotionEvent.ACTION_UP -> {
                onTouchRelease(eventToX(event), event)
            }
        }
        return true

    }

    /**
     * A drag settles with animation from the release point. A tap inside the bar sends start and
     * stop callbacks and jumps with zero duration. tracking is cleared before that seek so the tap
     * point is rounded to the nearest step rather than truncated. In both cases the press animator
     * then shrinks the thumb back.
     */
    private fun onTouchRelease(
        x: Float,
        event: MotionEvent
    ) {
        if (tracking) {
            seekToPosition(x, true)
            isPressed = false
        } else {
            val isTouchInside: Boolean = isTouchInside(event)
            if (isTouchInside) {
                startTracking()
                tracking = false
                seekToPosition(x, false)
                stopTracking()
            }
        }

        val indexToX = indexToX(currentThumbIndex)
        if (pressAnimator == null) {
            pressAnimator = ValueAnimator().apply {
                duration = 120
                interpolator = BezierInterpolator(0.0, 0.0, 0.2, 1.0, true)
                addUpdateListener(DiscreteAnimatorUpdateListener(this@NearDiscreteSeekBar))
            }
        }
        // Each holder runs from the pressed size back to the resting one. They use the same names
        // the radius animator reads: "outRadius", "progress", "radius" and "factor".
        val propertyValuesHolder =
            PropertyValuesHolder.ofFloat("outRadius", thumbOutScaleRadius, thumbOutRadius)
        val propertyValuesHolder2 =
            PropertyValuesHolder.ofInt("progress", progressScaleRadius, progressRadius)
        val propertyValuesHolder3 =
            PropertyValuesHolder.ofInt("radius", thumbScaleRadius, thumbRadius)
        val propertyValuesHolder4 = PropertyValuesHolder.ofFloat(
            "factor", amplificationFactor, 1.0f
        )
        val currentX = thumbX

        pressAnimator?.run {
            // A "thumbX" holder is added only when the thumb is off its index position, so a thumb
            // already in place is not animated again.
            if (currentX != indexToX) {
                setValues(
                    propertyValuesHolder3,
                    propertyValuesHolder2,
                    PropertyValuesHolder.ofFloat(
                        "thumbX",
                        currentX,
                        indexToX
                    ),
                    propertyValuesHolder4,
                    propertyValuesHolder
                )
            } else {
                setValues(
                    propertyValuesHolder3,
                    propertyValuesHolder2,
                    propertyValuesHolder4,
                    propertyValuesHolder
                )
            }
            start()
        }
    }

    /**
     * Grows the thumb, shadow, ring and track toward their pressed sizes over 150 ms. Nothing
     * starts once animatedProgress already equals progressScaleRadius, for example when a drag
     * begins after the grow started at ACTION_DOWN has finished. radius and progress start from
     * their current values, while factor and outRadius restart from their resting values.
     */
    private fun startRadiusAnimation() {
        if (radiusAnimator == null) {
            radiusAnimator = ValueAnimator().apply {
                duration = 150
                interpolator = BezierInterpolator(0.0, 0.0, 0.2, 1.0, true)
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        animatedProgress = animation.getAnimatedValue("progress") as Int
                        animatedRadius = animation.getAnimatedValue("radius") as Int
                        animatedOutRadius = animation.getAnimatedValue("outRadius") as Float
                        thumbScale = animation.getAnimatedValue("factor") as Float
                        invalidate()
                    }
                })

            }
        }

        if (animatedProgress != progressScaleRadius) {
            val propertyValuesHolder =
                PropertyValuesHolder.ofInt(
                    "radius",
                    animatedRadius,
                    thumbScaleRadius
                )
            val propertyValuesHolder2 =
                PropertyValuesHolder.ofInt(
                    "progress",
                    animatedProgress,
                    progressScaleRadius
                )
            val propertyValuesHolder3 = PropertyValuesHolder.ofFloat(
                "factor", 1.0f, amplificationFactor
            )
            val propertyValuesHolder4 =
                PropertyValuesHolder.ofFloat("outRadius", thumbOutRadius, thumbOutScaleRadius)
            radiusAnimator!!.setValues(
                propertyValuesHolder,
                propertyValuesHolder2,
                propertyValuesHolder3,
                propertyValuesHolder4
            )
            radiusAnimator!!.start()
        }
    }

    /**
     * Inside horizontally means within the left and right padding; vertically, anywhere within the
     * view's height counts.
     */
    private fun isTouchInside(event: MotionEvent): Boolean {
        val eventX = event.x
        val eventY = event.y
        return eventX >= paddingLeft.toFloat() && eventX <= (width - paddingRight).toFloat() && eventY >= 0f && eventY <= height.toFloat()

    }


    /**
     * Only toggles the tick dots and redraws; the selected index does not change.
     */
    fun setMarkEnable(enable: Boolean) {
        markEnabled = enable
        invalidate()
    }

    /***
     * 分成的格数，不包括头
     * @param count
     */
    fun setNumber(count: Int) {
        if (ThemeManager.isDarkMode())
            super.setMax(count)
        // Counts below 1 become 1, which keeps sectionWidth and the index math from dividing by
        // zero. An index above the new count is pulled down to it without a listener callback.
        sectionCount = if (count < 1) 1 else count

        if (currentThumbIndex > sectionCount)
            currentThumbIndex = sectionCount

        if (width != 0) {
            updateThumbPosition()
            invalidate()
        }
    }

    fun setOnDiscreteSeekBarChangeListener(
        onDiscreteSeekBarChangeListener: OnDiscreteSeekBarChangeListener
    ) {
        listener = onDiscreteSeekBarChangeListener
    }

    /**
     * Moves the thumb during a drag relative to pressStartX. When the finger has crossed into
     * another step, the thumb animates to that step's x. Otherwise it follows the finger at 60 %
     * of the distance past the snapped point: pressStartX 92 and x 130 give distance 38, section 0
     * and thumbX 0.6 * 38 + 92 = 114.8.
     */
    private fun updateDragPosition(x: Float) {
        val distance: Float = preciseSubtract(x, pressStartX)
        val width = sectionWidth
        // divide with only a rounding mode keeps the dividend's scale, so the quotient is rounded
        // HALF_DOWN to that many decimals and toInt then drops the rest. For example, 150.0 / 92.0
        // gives 1.6 and then 1, while 88.0 / 92.0 gives 1.0 and then 1.
        val section = BigDecimal(distance.toString())
            .divide(
                BigDecimal(width.toString()),
                RoundingMode.HALF_DOWN
            ).toInt()
        val deltaX = section * width
        // In RTL a step to the right lowers the index, so the sign flips before comparing with
        // currentThumbIndex.
        val deltaXDirection = if (isRtl) -section else section
        targetOffset = distance
        // A nonzero difference means the finger now points at another index than the one selected.
        if (abs(touchIndex + deltaXDirection - currentThumbIndex) > 0) {
            animateThumb(pressStartX, deltaX + pressStartX, animatedOffset, 100)
        } else {
            thumbX = (1 - smoothFactor) * (targetOffset - deltaX) + (pressStartX + deltaX)
            invalidate()
        }
    }

    /**
     * progress is an index in 0..sectionCount; the start and stop callbacks bracket each drag or
     * tap.
     */
    interface OnDiscreteSeekBarChangeListener {
        fun onProgressChanged(seekBar: NearDiscreteSeekBar, progress: Int)
        fun onStartTracking(seekBar: NearDiscreteSeekBar)
        fun onStopTracking(seekBar: NearDiscreteSeekBar)
    }


    /**
     * Radii are dp values that the constructor converts to pixels. smoothFactor 0.4 is the weight
     * the move animator gives its own value, leaving 0.6 for targetOffset.
     */
    private companion object {

        /**
         * Alpha is 255 * 5 / 100 = 12 by integer division, which is black at about 5 % opacity.
         */
        private val DEFAULT_SECTION_COLOR = Color.argb(
            255 * 5 / 100,
            0, 0, 0
        )

        // 前进度条颜色
        private val DEFAULT_PROGRESS_COLOR = Color.parseColor("#FF2AD181")


        /**
         * These dp defaults apply when the style omits the matching attribute, and the constructor
         * then enforces its ordering on the radii.
         */
        private var DEFAULT_BACKGROUND_RADIUS: Float = 2.665f
        private var DEFAULT_THUMB_RADIUS: Float = 4f
        private var DEFAULT_THUMB_SCALE_RADIUS: Float = 5f
        private var DEFAULT_PROGRESS_RADIUS: Float = 7f
        private var DEFAULT_PROGRESS_SCALE_RADIUS: Float = 12f
        private var DEFAULT_WIDTH = 252
        private var DEFAULT_THUMB_COLOR: Int = Color.WHITE
        private var smoothFactor = 0.4f


    }
}

/*
 * Draws a horizontal seek bar: a rounded track, an outer ring, a progress pill and a thumb, all
 * centred on one computed x position. The user drags that position, and it can snap to optional
 * fractional stops. onTouchEvent and moveThumb update mThumbPosition (a pixel offset from the
 * logical start of travel) and mProgress together. The progress setter only stores the value and
 * sets mNeedsSync, so onDraw recomputes the pixel offset on the next frame. Press and release run
 * a reused ValueAnimator over the radii, moveThumb feeds horizontal velocity into a rebound
 * spring, and an ExploreByTouchHelper exposes one virtual item with scroll actions.
 */
package com.oplus.nearx.uikit.widget.seekbar

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import app.res.ResAttrs
import app.res2.ColorResources
import app.res.StyleableAttrs
import app.ui.seekbar.AbsorbFullUpdateListener
import app.ui.seekbar.AbsorbSpringListener
import app.ui.seekbar.AbsorbUpdateListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.oplus.nearx.uikit.internal.widget.animation.BezierInterpolator
import kotlin.math.max
import kotlin.math.min

/**
 * Open View subclass; size comes from onMeasure and all visuals are painted in onDraw, with no
 * child views or drawables.
 */
open class NearAbsorbSeekBar : View {

    /**
     * Obtained anew on each ACTION_DOWN and fed every DOWN and MOVE event; moveThumb reads its x
     * velocity after computeCurrentVelocity(100), so the unit is pixels per 100 ms.
     */
    private var mVelocityTracker: VelocityTracker? = null

    /**
     * 滑动条背景颜色,为空时使用默认颜色<br></br>
     */
    var barColor: ColorStateList? = null
        set(color) {
            // A null value is allowed: onDraw then falls back to mDefaultBarColor from attributes,
            // and then to SHADOW_COLOR.
            field = color
            //重绘微调器
            invalidate()
        }

    /**
     * 最大进度<br>
     */
    private var mMax: Int = 0

    /**
     * 最大进度，必须大于0且不小于当前进度<br>
     */
    var max: Int
        get() = mMax
        set(max) {
            // Zero is rejected because onDraw divides mProgress by mMax when mNeedsSync is set.
            if (max <= 0) {
                throw IllegalArgumentException("max cannot be greater than max")
            }
            // Lowering max below the current progress throws rather than clamping progress, so
            // callers must lower progress first.
            if (mProgress > max) {
                throw IllegalArgumentException("progress cannot be greater than max")
            }
            // Neither mNeedsSync nor invalidate() is touched here, so the thumb keeps its current
            // pixel offset until something else recomputes it.
            mMax = max
        }

    /**
     * 当前进度<br>
     */
    var progress: Int
        get() = mProgress
        set(progress) {
            // Only negative values are checked here; the listener is not called for programmatic
            // changes.
            if (progress < 0) {
                throw IllegalArgumentException("progress must be greater than zero")
            }
            mProgress = progress
            // The pixel offset needs the current width, so the conversion is deferred to onDraw,
            // which clears this flag after using it.
            mNeedsSync = true
            //重绘微调器
            invalidate()
        }

    /**
     * Indicates whether a progress update is required before drawing.
     */
    private var mNeedsSync: Boolean = false

    /**
     * 进度条颜色,为空时使用默认颜色<br></br>
     */
    var progressColor: ColorStateList? = null
        set(seekBarProgressColor) {
            // A null value falls back to mDefaultProgressColor, then DEFAULT_PROGRESS_COLOR, when
            // onDraw paints the outer ring.
            field = seekBarProgressColor
            //重绘微调器
            invalidate()
        }

    /**
     * 滑动条背景区域<br></br>
     */
    private val mTrackRect = RectF()

    /**
     * 进度<br>
     */
    private var mProgress: Int = 0

    /**
     * 滑块是否被吸附了<br>
     */
    private var mAbsorbed: Boolean = false

    /**
     * 相对滑轨起始端的偏移坐标值<br>
     */
    private var mThumbPosition: Float = 0.toFloat()

    /**
     * 吸附比例
     */
    private var mAbsorbRatio:Float = DEFAULT_ABSORB_RATIO

    /**
     * Snap stops as fractions of the track width, so 0.5 is the middle; null disables snapping in
     * moveThumb.
     */
    private var mAbsorbValues: FloatArray? = null

    /**
     * Screen x of the thumb centre, using the same mirror and clamp as onDraw. Example: width 400,
     * no padding, mProgressScaleRadius 36 gives travel 328; offset 82 yields 118 in LTR and 282 in
     * RTL. It does not apply mNeedsSync, so right after the progress setter it reports the
     * previous offset until the next draw.
     */
    val thumbCenter: Float
        get() {
            val availableWidth: Float = width.toFloat() - end - mProgressScaleRadius * 2 - start
            var position: Float = if (isRtl) {
                start + mProgressScaleRadius + availableWidth - mThumbPosition
            } else {
                start + mProgressScaleRadius + mThumbPosition
            }
            // Clamps into [start + r, start + r + travel], the two ends where onDraw can place the
            // centre.
            position = max(start + mProgressScaleRadius.toDouble(), min((start + mProgressScaleRadius + availableWidth).toDouble(), position.toDouble())).toFloat()
            return position
        }

    /**
     * Thumb radius the press animation grows to; moveThumb also scales the spring target by it.
     */
    private var mThumbScaleRadius: Float = 0.toFloat()
    /**
     * Serves three roles: the progress pill's pressed radius, the inset reserved at each end of
     * the track, and half the wrap-content height in onMeasure.
     */
    private var mProgressScaleRadius: Float = 0.toFloat()
    /**
     * Multiplies only the track's half-height and corner radius in onDraw.
     */
    internal var mScale: Float = 1f
    /**
     * Created on the first touch and reused; each press or release cancels it and replaces its
     * values and update listener.
     */
    private var mAnimator: ValueAnimator? = null
    private var mListener: OnSeekBarChangeListener? = null

    private val mSpringManager: SpringSystem = SpringSystem.create()
    /**
     * Rebound spring whose end value moveThumb sets from drag velocity and ACTION_UP/CANCEL resets
     * to 0; its updates go to the AbsorbSpringListener added in the constructor.
     */
    private val mFastMoveSpring: Spring = mSpringManager.createSpring()

    /**
     * 设置滑块颜色,为空时使用默认颜色<br></br>
     */
    var thumbColor: ColorStateList? = null
        set(seekBarThumbColor) {
            field = seekBarThumbColor
            //重绘微调器
            invalidate()
        }

    /**
     * Rebound's SpringConfig takes tension then friction, here 500 and 30.
     */
    private val mSpringConfig = SpringConfig(500.0, 30.0)

    /**
     * Converts density-independent pixels with the display metrics; for example, 12 dp on a
     * density-3 screen gives 36 px. The constructor uses it for every default size.
     */
    fun dpToPx(dp: Float): Float {
        val resources = resources
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    /**
     * Always the left padding, even in RTL; mirroring is done on the offset instead.
     */
    private val start: Int
        get() = paddingLeft

    private val end: Int
        get() = paddingRight

    private val mBoundsRect = RectF()

    /**
     * 进度条滑块半径<br>
     */
    private val mThumbRadius: Int

    /**
     * 绑定监听器
     */
    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        // Only one listener is kept; a new call replaces the previous one.
        mListener = l
    }

    /**
     * Read from attributes and possibly null; used only when the matching public colour property
     * is null.
     */
    private val mDefaultThumbColor: ColorStateList?
    private val mDefaultProgressColor: ColorStateList?
    private val mDefaultBarColor: ColorStateList?

    private val mBackgroundRadius: Float
    /**
     * End value of the "factor" property, animated from 1 to this on press and back on release;
     * defaults to 2.0.
     */
    private val mAmplificationFactor: Float
    /**
     * Rest radius of the outer ring drawn behind the progress pill.
     */
    private val mThumbOutRadius: Float
    /**
     * Pressed radius of the outer ring; defaults to PROGRESS_SCALE_RADIUS in dp.
     */
    private var mThumbOutScaleRadius: Float
    /**
     * Pixel distance a finger must travel before an absorbed thumb lets go, and the drag-start
     * threshold in ACTION_MOVE.
     */
    private var mTouchSlop: Int = 0


    /**
     * Rest radius of the progress pill, restored by the release animation.
     */
    private val mProgressRadius: Float
    private val mAccessibilityHelper: SeekBarAccessibilityHelper

    /**
     * One antialiased paint, recoloured before each shape in onDraw.
     */
    private val mPaint: Paint

    /**
     * The three current radii are what onDraw actually paints; the constructor starts them at the
     * rest sizes, so the first frame shows the unpressed state.
     */
    internal var mCurrentProgressRadius: Float = 0.toFloat()

    internal var mCurrentThumbRadius: Float = 0.toFloat()

    internal var mCurrentOutRadius: Float = 0.toFloat()


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = ResAttrs.NearAbsorbSeekBarStyle) : super(context, attrs, defStyleAttr) {
        mMax = 100
        // Every attribute is read before recycle() below; the typed array must not be used after
        // that call.
        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.NearAbsorbSeekBar, defStyleAttr, 0)
        mDefaultThumbColor = ta.getColorStateList(StyleableAttrs.NearAbsorbSeekBar_nxThumbColor)
        mThumbRadius = ta.getDimensionPixelSize(StyleableAttrs.NearAbsorbSeekBar_nxThumbRadiusSize, dpToPx(THUMB_RADIUS).toInt())
        mThumbScaleRadius = ta.getDimensionPixelSize(StyleableAttrs.NearAbsorbSeekBar_nxThumbScaleRadiusSize, dpToPx(THUMB_SCALE_RADIUS).toInt()).toFloat()
        mProgressScaleRadius = ta.getDimensionPixelSize(StyleableAttrs.NearAbsorbSeekBar_nxProgressScaleRadiusSize, dpToPx(PROGRESS_SCALE_RADIUS).toInt()).toFloat()
        mDefaultProgressColor = ta.getColorStateList(StyleableAttrs.NearAbsorbSeekBar_nxProgressColor)
        mProgressRadius = ta.getDimensionPixelSize(StyleableAttrs.NearAbsorbSeekBar_nxProgressRadiusSize, dpToPx(PROGRESS_RADIUS).toInt()).toFloat()
        mDefaultBarColor = ta.getColorStateList(StyleableAttrs.NearAbsorbSeekBar_nxBackground)
        mBackgroundRadius = ta.getDimensionPixelSize(StyleableAttrs.NearAbsorbSeekBar_nxBackgroundRadiusSize, dpToPx(BACKGROUND_RADIUS).toInt()).toFloat()
        mAmplificationFactor = ta.getFloat(StyleableAttrs.NearAbsorbSeekBar_nxAmplificationFactor, 2.0f)
        // Unlike the other sizes, the two outer-ring radii use getDimension and keep fractional
        // pixels instead of being rounded to whole pixels.
        mThumbOutRadius = ta.getDimension(StyleableAttrs.NearAbsorbSeekBar_nxThumbOutRadiusSize, dpToPx(THUMB_RADIUS))
        mThumbOutScaleRadius = ta.getDimension(StyleableAttrs.NearAbsorbSeekBar_nxThumbOutScaleRadiusSize, dpToPx(PROGRESS_SCALE_RADIUS))
        ta.recycle()
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop

        mAccessibilityHelper = SeekBarAccessibilityHelper(this)
        // The helper becomes the accessibility delegate, and invalidateRoot makes services
        // re-query the node.
        ViewCompat.setAccessibilityDelegate(this, mAccessibilityHelper)

        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        mAccessibilityHelper.invalidateRoot()

        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true

        mCurrentProgressRadius = mProgressRadius
        mCurrentThumbRadius = mThumbRadius.toFloat()
        mCurrentOutRadius = mThumbOutRadius

        mFastMoveSpring.springConfig = mSpringConfig
        // Spring updates are handed to AbsorbSpringListener together with this view.
        mFastMoveSpring.addListener(AbsorbSpringListener(this))
    }

    /**
     * 滑块是否正在被拖动
     */
    var isDragging: Boolean = false

    /**
     * Picks the colour for the current drawable state, which changes with isPressed during a drag.
     * The fallback is used when the list is null or has no entry for that state.
     */
    fun resolveColor(color: ColorStateList?, fallbackValue: Int): Int {
        return color?.getColorForState(drawableState, fallbackValue) ?: fallbackValue
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    val isRtl: Boolean
        get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Paint order sets the layering: track, then outer ring in the progress colour, then the pill
     * in the shadow colour resource, then the thumb on top.
     */
    override fun onDraw(canvas: Canvas) {
        val isRtl = isRtl

        //draw bar
        val backgroundRadius = mBackgroundRadius * mScale
        mPaint.color = resolveColor(barColor?:mDefaultBarColor, SHADOW_COLOR)
        // The track reaches backgroundRadius past the travel inset at each end, so its rounded
        // caps centre on the two extreme thumb positions.
        val extLeft = start + mProgressScaleRadius - backgroundRadius
        val extRight = width.toFloat() - end - mProgressScaleRadius + backgroundRadius
        val availableWidth = width.toFloat() - end - mProgressScaleRadius * 2 - start

        // height shr 1 is the integer half-height, so every shape is vertically centred on the
        // same row.
        mTrackRect.set(extLeft, (height shr 1) - backgroundRadius.toFloat(), extRight, (height shr 1) + backgroundRadius.toFloat())
        canvas.drawRoundRect(mTrackRect, backgroundRadius, backgroundRadius, mPaint)

        //calculate progress
        if (mNeedsSync) {
            // Example: progress 25, max 100, travel 328 gives an offset of 82 px.
            mThumbPosition = mProgress.toFloat() / mMax.toFloat() * availableWidth
            mNeedsSync = false
        }
        // In RTL the offset is measured from the right end, so an offset of 0 puts the thumb at
        // the far right.
        var position = if (isRtl) {
            start + mProgressScaleRadius + availableWidth - mThumbPosition
        } else {
            start + mProgressScaleRadius + mThumbPosition
        }
        position = max((start + mProgressScaleRadius), min((start + mProgressScaleRadius + availableWidth), position))

        //draw overlay
        mPaint.color = resolveColor(progressColor?: mDefaultProgressColor, DEFAULT_PROGRESS_COLOR)

        var progressLeft = position - mCurrentProgressRadius
        var progressRight = position + mCurrentProgressRadius

        var thumbLeft = position - mCurrentThumbRadius
        var thumbRight = position + mCurrentThumbRadius

        var outLeft = position - mCurrentOutRadius
        var outRight = position + mCurrentOutRadius

        // The shapes stretch by 1.8 × mOffset on one side. A positive offset moves their left
        // edges further left, a negative one moves their right edges further right, and 0 changes
        // nothing. For example, mOffset 10 widens them 18 px to the left.
        var dragOffset = mOffset*1.8f

        if (mOffset > 0) {
            progressLeft -= dragOffset
            thumbLeft -= dragOffset
            outLeft -= dragOffset
        }else {
            progressRight -= dragOffset
            thumbRight -= dragOffset
            outRight -= dragOffset
        }

        canvas.drawRoundRect(outLeft, (height shr 1) - mCurrentOutRadius.toFloat(), outRight, (height shr 1) + mCurrentOutRadius.toFloat(), mCurrentOutRadius, mCurrentOutRadius, mPaint)

        // The progress pill takes a fixed colour resource, not a ColorStateList, so it ignores
        // pressed state.
        mPaint.color = resources.getColor(ColorResources.nx_color_seekbar_thumb_background_shadow)
        canvas.drawRoundRect(progressLeft, (height shr 1) - mCurrentProgressRadius.toFloat(), progressRight, (height shr 1) + mCurrentProgressRadius.toFloat(), mCurrentProgressRadius, mCurrentProgressRadius, mPaint)


        //微调器绘制
        mPaint.color = resolveColor(thumbColor?:mDefaultThumbColor, Color.WHITE)
        canvas.drawRoundRect(thumbLeft, (height shr 1) - mCurrentThumbRadius.toFloat(), thumbRight, (height shr 1) + mCurrentThumbRadius.toFloat(), mCurrentThumbRadius, mCurrentThumbRadius, mPaint)
    }

    /**
     * Width is always the spec size, whatever the mode. Height is the exact size only in EXACTLY
     * mode; otherwise it is twice mProgressScaleRadius rounded, for example 36 gives 72.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)

        val i = Math.round(mProgressScaleRadius * 2)

        val measuredHeight: Int
        if (heightMode != MeasureSpec.EXACTLY) {
            measuredHeight = i
        } else {
            measuredHeight = height
        }

        setMeasuredDimension(width, measuredHeight)

    }


    /**
     * A disabled view returns false so the touch stream is not consumed. Any other action is
     * consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                //记录 X
                mDownX = event.x
                mLastX = event.x
                val x = event.x
                // availableWidth holds start + mProgressScaleRadius, and controlWidth is the
                // travel between it and extRight.
                var availableWidth = start + mProgressScaleRadius
                var extRight = width.toFloat() - end - mProgressScaleRadius
                var controlWidth = extRight - availableWidth
                // A press jumps the thumb to the finger, clamped to the ends. Example in RTL with
                // bounds 36 to 364: x = 100 gives 328 − 100 + 36 = 264.
                if (isRtl) {
                    if (x > extRight) {
                        mThumbPosition = 0f
                    } else if (x < availableWidth) {
                        mThumbPosition = controlWidth
                    } else {
                        mThumbPosition = controlWidth - x + availableWidth
                    }
                } else {
                    if (x < availableWidth) {
                        mThumbPosition = 0f
                    } else if (x > extRight) {
                        mThumbPosition = controlWidth
                    } else {
                        mThumbPosition = x - availableWidth
                    }
                }
                //更新当前进度
                val oldProgress = mProgress
                // Example in LTR: x = 200 gives offset 164 and round(164 × 100 / 328) = 50.
                mProgress = Math.round(mThumbPosition * mMax / controlWidth)
                if (oldProgress != mProgress) {
                    mListener?.onProgressChanged(this, mProgress, true)
                }

                //开始跟随
                startDragging()

                if (mAnimator == null) {
                    mAnimator = ValueAnimator()
                }
                mAnimator!!.cancel()
                // Radius and progress animate from their current values, so an interrupted release
                // animation continues from where it stopped.
                val propertyRadiusHolder = PropertyValuesHolder.ofFloat("radius", mCurrentThumbRadius, mThumbScaleRadius)
                val propertyProgressHolder = PropertyValuesHolder.ofFloat("progress", mCurrentProgressRadius, mProgressScaleRadius)
                val propertyScaleHolder = PropertyValuesHolder.ofFloat("factor",  1.0f,mAmplificationFactor)
                val propertyOutRadiusHolder = PropertyValuesHolder.ofFloat("outRadius",  mThumbOutRadius, mThumbOutScaleRadius)
                mAnimator!!.setValues(propertyRadiusHolder, propertyProgressHolder, propertyScaleHolder,propertyOutRadiusHolder)
                mAnimator!!.duration = DURATION_ENTER
                mAnimator!!.interpolator = BezierInterpolator(0.0, 0.0, 0.2, 1.0, false)
                // The animator is reused, so the previous update listener must be removed or it
                // would keep firing too.
                mAnimator!!.removeAllUpdateListeners()
                mAnimator!!.addUpdateListener(AbsorbUpdateListener(this))
                mAnimator!!.start()
                mVelocityTracker = VelocityTracker.obtain()
                mVelocityTracker!!.addMovement(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                mVelocityTracker!!.addMovement(event)
                if (isDragging) {
                    // When free, the thumb follows every event, and mLastX is updated after
                    // moveThumb, so dx is the per-event delta. When absorbed, the thumb stays
                    // pinned until the finger is more than mTouchSlop from mLastX.
                    if (!mAbsorbed){
                        moveThumb(event)
                        mLastX = event.x
                    } else {
                        val x = event.x
                        if (Math.abs(x - mLastX) > mTouchSlop) {
                            mAbsorbed = false
                            // mLastX is set before moveThumb, so that call sees dx = 0 and only
                            // reclamps and recomputes progress; movement resumes on the next
                            // event.
                            mLastX = x
                            moveThumb(event)
                        }
                    }
                } else {
                    val x = event.x
                    if (Math.abs(x - mDownX) > mTouchSlop) {
                        startDragging()
                        mLastX = x
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lifting or cancelling always sends the spring back to 0, dragging or not.
                mFastMoveSpring.endValue = 0.0
                if (isDragging) {
                    isDragging = false
                    mListener?.onStopTracking(this)
                    isPressed = false
                }
                if (mAnimator == null) {
                    mAnimator = ValueAnimator()
                }
                mAnimator!!.cancel()

                // The release animation mirrors the press one over DURATION_EXIT, reporting
                // through AbsorbFullUpdateListener instead.
                val propertyRadiusHolder = PropertyValuesHolder.ofFloat("radius", mCurrentThumbRadius, mThumbRadius.toFloat())
                val propertyProgressHolder = PropertyValuesHolder.ofFloat("progress", mCurrentProgressRadius, mProgressRadius)
                val propertyScaleHolder = PropertyValuesHolder.ofFloat("factor", mAmplificationFactor,1.0f)
                val propertyOutRadiusHolder = PropertyValuesHolder.ofFloat("outRadius", mThumbOutScaleRadius, mThumbOutRadius)

                mAnimator!!.setValues(propertyRadiusHolder, propertyProgressHolder, propertyScaleHolder,propertyOutRadiusHolder)
                mAnimator!!.duration = DURATION_EXIT
                mAnimator!!.interpolator = BezierInterpolator(0.0, 0.0, 0.2, 1.0, false)
                mAnimator!!.removeAllUpdateListeners()
                mAnimator!!.addUpdateListener(AbsorbFullUpdateListener(this))
                mAnimator!!.start()

                return true
            }
            else -> return true
        }
    }

    /**
     * isPressed changes the drawable state that resolveColor reads. Disallowing intercept keeps a
     * scrolling parent from taking over the gesture mid-drag.
     */
    private fun startDragging() {
        isPressed = true

        isDragging = true

        mListener?.onStartTracking(this)

        val parent = getParent()
        if (parent is ViewGroup) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * mDownX anchors the slop test against the press point; mLastX is the x from which the next
     * drag delta is measured.
     */
    private var mDownX: Float = 0.toFloat()
    private var mLastX: Float = 0f

    /**
     * Half-width of each snap window as a fraction of the travel; the default 0.009 on 328 px
     * gives about 2.95 px either side of a stop.
     */
    fun setAbsorbRatio(ratio: Float) {
        mAbsorbRatio = ratio
    }

    /**
     * The stops are copied, so later changes to the caller's array have no effect.
     */
    fun setAbsorbValues(vararg values: Float) {
        mAbsorbValues = values.copyOf()
    }


    /**
     * 移动微调器
     *
     * @param event 触摸事件
     */
    internal fun moveThumb(event: MotionEvent) {
        val x = event.x
        val dx = x - mLastX
        // In RTL the offset grows from the right, so a finger moving right lowers it.
        val dragOffset = if (isRtl) -dx else dx
        val leftPosition = start + mProgressScaleRadius
        val availableWidth = width.toFloat() - end - mProgressScaleRadius - leftPosition

        mThumbPosition += dragOffset
        // Keeps the offset within [0, travel] before any snapping.
        mThumbPosition = max(0f, min(availableWidth, mThumbPosition))

        // Snapping happens only while approaching a stop, never after passing it. Example: travel
        // 328 and stop 0.5 give 164 with a window of about ±2.95; an offset of 162 while moving
        // right snaps to 164 and sets mAbsorbed. An offset of 165 while moving right does not
        // snap.
        mAbsorbValues?.let {
            val altRange = mAbsorbRatio * availableWidth
            val isRtl = isRtl
            val completeMovingRight = dx > 0
            val completeMovingLeft = dx < 0
            for (progress in it) {
                var altPosition = progress * availableWidth
                // Stops are fractions from the left edge, so in RTL they are converted into the
                // mirrored offset space.
                altPosition = if (isRtl) {
                    availableWidth - altPosition
                } else {
                    altPosition
                }
                if (mThumbPosition < altPosition - altRange ||
                        mThumbPosition > altPosition + altRange) {
                    continue
                }
                //确定渐近线移动方向,避免突变
                if (isRtl) {
                    if (completeMovingRight && mThumbPosition > altPosition) {
                        mThumbPosition = altPosition
                        mAbsorbed = true
                    } else if (completeMovingLeft && mThumbPosition < altPosition) {
                        mThumbPosition = altPosition
                        mAbsorbed = true
                    }
                } else {
                    if (completeMovingRight && mThumbPosition < altPosition) {
                        mThumbPosition = altPosition
                        mAbsorbed = true
                    } else if (completeMovingLeft && mThumbPosition > altPosition) {
                        mThumbPosition = altPosition
                        mAbsorbed = true
                    }
                }
                // Only the first stop whose window contains the thumb is considered, even when it
                // did not snap.
                break;
            }
        }

        val oldProgress = mProgress
        // Progress is recomputed from the offset, so a snapped thumb gives an exact value, for
        // example 164 / 328 × 100 = 50.
        mProgress = Math.round(mThumbPosition * mMax / availableWidth)
        invalidate()

        if (oldProgress != mProgress) {
            mListener?.onProgressChanged(this, mProgress, true)
        }


        // The velocity is in screen direction and is not mirrored for RTL. At or above 95 the
        // spring target is +2 × mThumbScaleRadius, at or below −95 it is the negative of that, and
        // otherwise it is 0.
        val speed  = mVelocityTracker!!.apply {
            computeCurrentVelocity(100)
        }.xVelocity

        if (speed >= 95){
            mFastMoveSpring.endValue = (2 * mThumbScaleRadius).toDouble()
        } else if (speed <= -95) {
            mFastMoveSpring.endValue = (-2 * mThumbScaleRadius).toDouble()
        }else {
            mFastMoveSpring.endValue = 0.0
        }

    }

    /**
     * 滑动条滑块拖拽改变监听器
     */
    interface OnSeekBarChangeListener {
        /**
         * 滑块改变时候事件<br></br>
         *
         * @param seekBar  拖动的NearAbsorbSeekBar控件
         * @param value    当前改变值
         * @param fromUser 是否由用户引起的改变
         */
        fun onProgressChanged(seekBar: NearAbsorbSeekBar, value: Int, fromUser: Boolean)

        /**
         * 滑块开始拖动事件<br></br>
         *
         * @param seekBar 拖动的NearAbsorbSeekBar控件
         */
        fun onStartTracking(seekBar: NearAbsorbSeekBar)

        /**
         * 滑块停止拖动事件<br></br>
         *
         * @param seekBar 拖动的NearAbsorbSeekBar控件
         */
        fun onStopTracking(seekBar: NearAbsorbSeekBar)
    }

    /**
     * Presents the whole view as one virtual item with id 0.
     */
    private inner class SeekBarAccessibilityHelper(forView: View) : ExploreByTouchHelper(forView) {
        private val mTempRect = Rect()
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // A disabled view advertises no scroll actions.
            if (!isEnabled) {
                return
            }
            val progress = progress
            // Each scroll action is offered only when a step in that direction is possible.
            if (progress > 0) {
                info.unwrap().addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)
            }
            if (progress < max) {
                info.unwrap().addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)
            }
        }

        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            // Each action steps progress by 1, clamped to [0, mMax]. It goes through the progress
            // setter, so mNeedsSync causes a redraw, and it reports fromUser = true. It still
            // returns true at a limit even though nothing changed.
            if (isEnabled && (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)) {
                val step = if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) 1 else -1
                val newProgress = max(0, min(mMax, mProgress + step))
                if (newProgress != mProgress) {
                    progress = newProgress
                    mListener?.onProgressChanged(this@NearAbsorbSeekBar, mProgress, true)
                    // Refreshes the node so the offered actions match the new progress.
                    invalidateRoot()
                }
                return true
            }
            return super.performAccessibilityAction(host, action, args)
        }

        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onPopulateAccessibilityEvent(host, event)
        }

        /**
         * Any point inside the view maps to the single item; points outside map to HOST_ID.
         */
        override fun getVirtualViewAt(x: Float, y: Float): Int {
            return if (x >= 0.0f
                    && x <= width.toFloat()
                    && y >= 0.0f
                    && y <= height.toFloat()) 0 else HOST_ID
        }

        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            // The range 0..0 adds only id 0, matching getVirtualViewAt.
            for (i in 0..0) {
                virtualViewIds.add(i)
            }
        }

        /**
         * Announces the item as selected but reports the action as not handled.
         */
        override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
            sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_SELECTED)
            return false
        }

        override fun onPopulateEventForVirtualView(virtualViewId: Int, event: AccessibilityEvent) {
            //内容设定
            val viewName = SeekBarAccessibilityHelper::class.java.simpleName
            event.text.add(viewName)
            // Reports position as an index out of a count: currentItemIndex is progress and
            // itemCount is max.
            event.itemCount = max
            event.currentItemIndex = mProgress
            if (event.text.isEmpty() && event.contentDescription == null) {
                event.contentDescription = viewName
            }
        }

        override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
            // Spoken content is the bare progress number, and the node bounds cover the whole
            // view.
            node.unwrap().contentDescription = "" + mProgress
            node.unwrap().className = "com.oplus.nearx.uikit.widget.seekbar.NearAbsorbSeekBar"

            mTempRect.left = 0
            mTempRect.top = 0
            mTempRect.right = width
            mTempRect.bottom = height
            node.unwrap().setBoundsInParent(mTempRect)
        }

    }

    /**
     * The radius constants are in dp and declared var, so changing them affects only views
     * constructed afterwards, and every such view.
     */
    companion object {
        /**
         * 默认进度条背景颜色
         */
        val SHADOW_COLOR:Int = Color.argb((0.05f*255).toInt(),0,0,0)
        /**
         * 默认进度条进度颜色
         */
        val DEFAULT_PROGRESS_COLOR = Color.parseColor("#FF2AD181")
        var BACKGROUND_RADIUS = 2.665f
        var THUMB_RADIUS = 4f
        var THUMB_SCALE_RADIUS = 5f
        var PROGRESS_RADIUS = 7f
        var PROGRESS_SCALE_RADIUS = 12f
        /**
         * Default value for mAbsorbRatio, the snap window fraction.
         */
        var DEFAULT_ABSORB_RATIO = 0.009f
        /**
         * 缩放动画执行时间
         */
        private const val DURATION_ENTER = 150L
        /**
         * 缩放动画执行时间
         */
        private const val DURATION_EXIT = 120L

        private val HOST_ID = View.NO_ID
    }


    /**
     * onDraw stretches its shapes by 1.8 times this value; at its initial 0 nothing stretches.
     */
    internal var mOffset = 0f
}

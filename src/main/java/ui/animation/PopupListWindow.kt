/*
 * Shows an adapter's items in a popup next to an anchor view, scaling and fading in from the point
 * nearest the anchor. show() binds the pending adapter and reads the anchor's visible frame and
 * screen rect. It then calls computeAnchorOffset, measureContent, computePosition and computePivot
 * in that order, because each reads fields the one before writes. The popup appears only if both
 * fit flags stay true. dismiss() plays the reverse animation and hides the window only when it
 * ends, and an anchor layout change while showing triggers that dismiss.
 */
package ui.animation

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import app.popup.list.PopupListAdapter
import app.common.AnimResIds
import app.res.DialogResIds
import app.res.dimen
import app.res.DrawableIds
import app.res.IntegerRes
import app.res.ResourceIds
import app.res.ThemeManager
import app.ui.DisplayUtil
import com.oplus.nearx.uikit.internal.widget.popupwindow.RoundFrameLayout

class PopupListWindow(private val context: Context) : PopupWindow(context), View.OnLayoutChangeListener {
    /**
     * Runs the real PopupWindow dismiss only after the exit animation ends, then clears the
     * content view. show() sets contentLayout again before the next display.
     */
    private val dismissListener: Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                super@PopupListWindow.dismiss()
                contentView = null
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        }
    /**
     * The adapter that is actually measured and shown. show() overwrites it from pendingAdapter on
     * every call.
     */
    @JvmField
    var adapter: BaseAdapter? = null
    /**
     * Scale pivot as a fraction of the popup's own size, from 0 to 1. computePivot sets it, and
     * both the show and the dismiss animations use it.
     */
    private var pivotX = 0f
    private var pivotY = 0f
    /**
     * Results of computePosition. show() displays the popup only when both are true.
     */
    @JvmField
    var fitsVertical = false
    @JvmField
    var fitsHorizontal = false
    @JvmField
    var anchorView: View? = null
    /**
     * Both durations are read from the same integer resource in init. The scale part always uses
     * showDuration and the alpha part uses hideDuration.
     */
    private var showDuration: Long
    private var hideDuration: Long
    private var scaleInterpolator: Interpolator
    private var alphaInterpolator: Interpolator
    private var minWidth: Int
    /**
     * Used only as the parent passed to adapter.getView while measuring. It is never attached to
     * the popup.
     */
    private val listView: ListView
    /**
     * Visible display frame of the anchor's window, in screen coordinates. The popup has to fit
     * inside it.
     */
    @JvmField
    var anchorBounds = Rect()
    /**
     * Anchor's visible rectangle, converted to screen coordinates in show().
     */
    @JvmField
    var anchorScreenRect = Rect()
    /**
     * Final window position passed to showAtLocation, in window coordinates.
     */
    @JvmField
    val popupOffset = Point()
    /**
     * Scratch buffer for the getLocationOnScreen and getLocationInWindow results.
     */
    @JvmField
    val rootLocation = IntArray(2)
    /**
     * Root view's screen position minus its window position. Subtracting it turns screen
     * coordinates into window coordinates.
     */
    private val anchorOffset = IntArray(2)
    /**
     * computePosition reads these as left, top, right and bottom gaps around the anchor.
     */
    private val margins = IntArray(4)
    /**
     * Padding of the background drawable, filled in init. measureContent adds it around the
     * measured items.
     */
    private var padding: Rect? = null
    /**
     * The visible list in the inflated layout. measureContent requires it to be non-null.
     */
    @JvmField
    var popupListView: ListView? = null
    @JvmField
    val contentLayout: ViewGroup

    /**
     * Adapter supplied by callers. show() returns early while it is null.
     */
    @JvmField
    var pendingAdapter: BaseAdapter? = null

    /**
     * The adapter InnerActionMenuView builds for the overflow items: 1 the single-choice list, 2 the
     * list with red dots, any other value the plain list.
     */
    var extraOffset = 0

    /**
     * Grows from half size to full around the pivot while fading in. AnimationSet(false) lets each
     * child keep its own interpolator.
     */
    fun startShowAnimation() {
        val s1 = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
            Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY)
        val a1 = AlphaAnimation(0.0f, 1.0f)
        s1.duration = showDuration
        s1.interpolator = scaleInterpolator
        a1.duration = hideDuration
        a1.interpolator = alphaInterpolator
        val set = AnimationSet(false)
        set.addAnimation(s1)
        set.addAnimation(a1)
        contentLayout.startAnimation(set)
    }

    @JvmField
    var itemClickListener: AdapterView.OnItemClickListener? = null
    fun computePosition() {
        fitsVertical = true
        fitsHorizontal = true
        // If the popup is wider than the visible frame, this gives up without touching
        // popupOffset.
        if (anchorBounds.right - anchorBounds.left < width) {
            fitsHorizontal = false
            return
        }
        // Centres the popup on the anchor, then clamps its right edge to the frame and, with
        // priority, its left edge. Example: frame 0 to 1080, width 400, anchor centre 900 gives
        // min(700, 680) = 680.
        val x = Math.min(anchorScreenRect.centerX() - width / 2 + (margins[2] - margins[0]), anchorBounds.right - width)
        val xt = Math.max(anchorBounds.left, x) - anchorOffset[0]
        // h1 is the room above the anchor and h2 the room below it, both measured inside the
        // frame.
        val h1 = anchorScreenRect.top - margins[1] - anchorBounds.top
        val h2 = anchorBounds.bottom - anchorScreenRect.bottom - margins[3]
        if (h2 > 0 || h1 > 0) {
            val popupHeight = height
            // Prefers below, then above, and otherwise shrinks the popup to the larger space.
            // Example: frame 0 to 2000, anchor 1500 to 1600, height 600: h2 = 400 is too small and
            // h1 = 1500 fits, so yt = 1500 - 600 = 900.
            val yt = if (h2 >= popupHeight) {
                anchorScreenRect.bottom + margins[3]
            } else if (h1 >= popupHeight) {
                anchorScreenRect.top - margins[1] - popupHeight
            } else {
                if (h1 > h2) {
                    // When shrunk above, the popup starts at the frame top and is h1 tall, so it
                    // ends at the anchor's top minus its margin.
                    height = h1
                    anchorBounds.top
                } else {
                    height = h2
                    anchorScreenRect.bottom + margins[3]
                }
            }
            // Point.set called through Kotlin's index operator. It stores x = xt and y = yt
            // converted to window coordinates.
            popupOffset[xt] = yt - anchorOffset[1]
        } else {
            fitsVertical = false
        }
    }

    /**
     * Pivot X is where the anchor centre falls across the popup, clamped to 0..1. In the example
     * above with no offset, 900 - 680 = 220 over width 400 gives 0.55. Pivot Y is 1 when the popup
     * sits above the anchor, so it grows from its bottom edge, and 0 otherwise.
     */
    fun computePivot() {
        val px = anchorScreenRect.centerX() - anchorOffset[0] - popupOffset.x
        pivotX = if (px >= width) {
            1f
        } else if (px <= 0) {
            0f
        } else {
            px.toFloat() / width
        }
        pivotY = if (popupOffset.y < anchorScreenRect.top - anchorOffset[1]) 1f else 0f
    }

    /**
     * Plays the show animation in reverse. dismissListener hides the window only when the
     * animation ends, so isShowing stays true while it runs.
     */
    override fun dismiss() {
        val s1 = ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
            Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY)
        val a1 = AlphaAnimation(1.0f, 0.0f)
        s1.duration = showDuration
        s1.interpolator = scaleInterpolator
        a1.duration = hideDuration
        a1.interpolator = alphaInterpolator
        val set = AnimationSet(false)
        set.addAnimation(s1)
        set.addAnimation(a1)
        set.setAnimationListener(dismissListener)
        contentLayout.startAnimation(set)
    }

    /**
     * Measures the root view's screen position and then its window position into the same buffer,
     * and keeps the difference.
     */
    fun computeAnchorOffset() {
        anchorView?.rootView?.getLocationOnScreen(rootLocation)
        val sx1 = rootLocation[0]
        val sy1 = rootLocation[1]
        anchorView?.rootView?.getLocationInWindow(rootLocation)
        val sx2 = rootLocation[0]
        val sy2 = rootLocation[1]
        anchorOffset[0] = sx1 - sx2
        anchorOffset[1] = sy1 - sy2
    }

    /**
     * Sizes the popup to its content. Each item is measured no wider than the frame minus the
     * background padding, their heights are summed, and the widest item, raised to minWidth, sets
     * the width. Requires adapter, padding and popupListView to be non-null.
     */
    fun measureContent() {
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(anchorBounds.right - anchorBounds.left - padding!!.left - padding!!.right, MeasureSpec.AT_MOST)
        var heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var totalHeight = 0
        var maxWidth = 0
        var prevView: View? = null
        var prevType = 0
        for (i in 0 until adapter!!.count) {
            val type = adapter!!.getItemViewType(i)
            // A convert view is reused only between items of the same view type, as ListView
            // recycling does.
            if (type != prevType) {
                prevType = type
                prevView = null
            }
            prevView = adapter!!.getView(i, prevView, listView)
            val p = prevView.layoutParams as AbsListView.LayoutParams
            // Items with a fixed height in their layout params are measured at exactly that
            // height.
            if (p.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY)
            }
            prevView.measure(widthMeasureSpec, heightMeasureSpec)
            val w = prevView.measuredWidth
            totalHeight += prevView.measuredHeight
            if (w > maxWidth) {
                maxWidth = w
            }
        }
        width = Math.max(maxWidth, minWidth) + padding!!.left + padding!!.right + popupListView!!.paddingLeft + popupListView!!.paddingRight
        height = totalHeight + padding!!.top + padding!!.bottom
    }

    fun show(anchorView: View?) {
        if (anchorView == null) {
            return
        }
        if (pendingAdapter == null) {
            return
        }
        if (isShowing) {
            return
        }
        this.anchorView = anchorView
        // Removing the listener first keeps it from being registered twice across repeated show
        // calls.
        this.anchorView?.removeOnLayoutChangeListener(this)
        this.anchorView?.addOnLayoutChangeListener(this)
        pendingAdapter?.let {
            adapter = pendingAdapter
        }
        // A PopupListAdapter with no selection gets item 0 selected before it is bound.
        if (adapter is PopupListAdapter) {
            val pa = adapter as PopupListAdapter
            if (pa.selectedIndex == -1) {
                pa.selectedIndex = 0
                pa.notifyDataSetChanged()
            }
        }

        if (popupListView != null) {
            popupListView!!.adapter = adapter
        }
        itemClickListener?.let {
            if (popupListView != null) popupListView!!.onItemClickListener = itemClickListener
        }
        this.anchorView?.getWindowVisibleDisplayFrame(anchorBounds)
        // The global visible rect is relative to the root view, so it is shifted by the root's
        // screen location into screen coordinates.
        anchorView.getGlobalVisibleRect(anchorScreenRect)
        this.anchorView?.rootView?.getLocationOnScreen(rootLocation)
        anchorScreenRect.offset(rootLocation[0], rootLocation[1])
        // The order matters: measureContent sets width and height, computePosition reads and may
        // shrink them, and computePivot needs the popupOffset it produces.
        computeAnchorOffset()
        measureContent()
        computePosition()
        // If either direction fails to fit, the popup is not shown and showListener is not called.
        if (fitsVertical && fitsHorizontal) {
            contentView = contentLayout
            computePivot()
            startShowAnimation()
            this.showAtLocation(this.anchorView, Gravity.NO_GRAVITY, popupOffset.x, popupOffset.y)
            if (showListener != null) {
                showListener!!.onShown()
            }
        }
    }

    @JvmField
    var showListener: ShowListener? = null

    /**
     * Any change to the anchor's bounds while the popup is up dismisses it, because the computed
     * position no longer matches.
     */
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int) {
        val bounds = Rect(left, top, right, bottom)
        val wasBounds = Rect(leftWas, topWas, rightWas, bottomWas)
        if (isShowing && bounds != wasBounds) {
            dismiss()
        }
    }

    interface ShowListener {
        fun onShown()
    }

    /**
     * Loads the animation timing, inflates the popup layout and records its background padding.
     * Dark mode picks another background and rounds the content view's corners to 5 dp.
     */
    init {
        val resources = context.resources
        showDuration = resources.getInteger(IntegerRes.NXtheme1_animation_time_move_veryfast).toLong()
        hideDuration = resources.getInteger(IntegerRes.NXtheme1_animation_time_move_veryfast).toLong()
        scaleInterpolator = AnimationUtils.loadInterpolator(context, AnimResIds.nx_curve_opacity_inout)
        alphaInterpolator = scaleInterpolator
        minWidth = context.resources.getDimensionPixelSize(dimen.nx_popup_list_window_min_width)
        listView = ListView(context)
        listView.setDivider(null)
        listView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        var paddingDrawable: Drawable
        padding = Rect()
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(DialogResIds.nx_popup_list_window_layout, null) as FrameLayout
        popupListView = v.findViewById<ListView>(ResourceIds.popup_list_view)

        val background = if (!ThemeManager.isDarkMode()) {
                context.resources.getDrawable(DrawableIds.nx_popup_list_window_bg)
            } else {
                val drawable = context.resources.getDrawable(DrawableIds.nx_popup_list_window_bg_theme2)
                val view = v.findViewById<RoundFrameLayout>(ResourceIds.content_view)
                view.setRadius(DisplayUtil.dpToPx(context, 5).toFloat())
                drawable
            }

        paddingDrawable = background
        padding = Rect()
        paddingDrawable.getPadding(padding!!)
        v.background = background
        contentLayout = v
        // The transparent window background leaves drawing to contentLayout's own background.
        // Turning clipping off lets the window extend past the screen edges, and null transitions
        // leave only the view animations.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isClippingEnabled = false
        exitTransition = null
        enterTransition = null
    }
}

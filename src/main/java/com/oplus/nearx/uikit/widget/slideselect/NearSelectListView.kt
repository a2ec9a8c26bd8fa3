package com.oplus.nearx.uikit.widget.slideselect

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import app.selector.widget.OnFingerUpListener

/**
 * The option list of NearSlideSelectView. The row under the finger shows pressed and lifting the
 * finger reports it (-10 when no row is under it). With trigger source 0 the touches come from the
 * slide view's click view, so rows are found from screen coordinates; with 1 they are the list's own.
 */
class NearSelectListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    private var onFingerUpListener: OnFingerUpListener? = null
    /**
     * 1 means the touches are the list's own; 0 means they come from the slide view's click view.
     */
    private var triggerSource = 1
    private var firstDown = false
    private var animationInProgress = false
    private var pressedRow: View? = null

    fun setOnFingerUpListener(listener: OnFingerUpListener?) {
        onFingerUpListener = listener
    }

    fun setTriggerSource(triggerSource: Int) {
        this.triggerSource = triggerSource
    }

    fun getTriggerSource(): Int = triggerSource

    /**
     * The next event starts a gesture even when it is not ACTION_DOWN (a drag from the click view).
     */
    fun setFirstDown(firstDown: Boolean) {
        this.firstDown = firstDown
    }

    /**
     * While the list fades in or out, only the lift of the finger is handled.
     */
    fun setAnimationPregress(animationInProgress: Boolean) {
        this.animationInProgress = animationInProgress
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        // Ignored events still return true, so the gesture stays with this list. While animating,
        // ACTION_UP is still handled.
        if (!isEnabled || (animationInProgress && action != MotionEvent.ACTION_UP)) {
            return true
        }
        val position = positionAt(ev)
        if (action == MotionEvent.ACTION_DOWN || firstDown) {
            // A new gesture: the row pressed by the last one is released first.
            firstDown = false
            pressRow(null)
        }
        when (action) {
            MotionEvent.ACTION_UP -> {
                pressRow(null)
                // -10 cannot be a row position, because row positions are 0 or more.
                onFingerUpListener?.onIndexSelected(if (position == INVALID_POSITION) -10 else position)
            }
            MotionEvent.ACTION_CANCEL -> pressRow(null)
            else -> pressRow(if (position == INVALID_POSITION) null else getChildAt(position - firstVisiblePosition))
        }
        return true
    }

    private fun positionAt(ev: MotionEvent): Int {
        if (triggerSource != 0) {
            return pointToPosition(ev.x.toInt(), ev.y.toInt())
        }
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Raw coordinates are on the screen, so the list's own screen position is subtracted. For
        // example, raw y 900 with the list at 700 gives 200.
        return pointToPosition((ev.rawX - location[0]).toInt(), (ev.rawY - location[1]).toInt())
    }

    private fun pressRow(row: View?) {
        // The same row again changes nothing, so a move within one row does not flicker its
        // pressed state.
        if (pressedRow !== row) {
            pressedRow?.isPressed = false
            pressedRow = row
            row?.isPressed = true
        }
    }
}

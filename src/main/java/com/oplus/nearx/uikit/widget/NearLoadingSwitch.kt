package com.oplus.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent

import app.edittext.style.CircleScaleLoadingAltAnimator
import app.edittext.style.CircleScaleLoadingAnimator
import app.edittext.style.DrawableSpec
import app.edittext.style.LoadingFadeAnimator
import app.edittext.style.LoadingSwitchRenderer
import app.edittext.style.SearchDecoration
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.ui.DrawableResources

open class NearLoadingSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : NearSwitch(context, attrs, defStyleAttr) {

    var onLoadingStateChangedListener : OnLoadingStateChangedListener? = null
    /**
     * Chosen once from the theme mode. It must exist before init, which reads
     * delegate.getLayoutType() as the default style.
     */
    private val delegate: SearchDecoration = if (ThemeManager.isLightMode()) {
        CircleScaleLoadingAnimator()
    } else if (ThemeManager.isDarkMode()) {
        LoadingFadeAnimator()
    } else if(ThemeManager.isAutoMode()) {
        CircleScaleLoadingAltAnimator()
    } else {
        LoadingSwitchRenderer()
    }
    private val loadingState = DrawableSpec()

    private var loading = false
    /**
     * Backed by loadingState.alpha. Every set redraws.
     */
    var loadingAlpha: Float
        get() = loadingState.alpha
        set(alpha) {
            loadingState.alpha = alpha
            invalidate()
        }

    var loadingRotation: Float
        get() = loadingState.rotation
        set(rotation) {
            loadingState.rotation = rotation
            invalidate()
        }

    var loadingScale: Float
        get() = loadingState.scale
        set(scale) {
            loadingState.scale = scale
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        delegate.drawDecoration(canvas, loadingState, circleRect)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Starts loading and returns false without calling super, so the base switch never
            // receives this up event.
            MotionEvent.ACTION_UP -> {
                startLoading()
                return false
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Leaving hover also starts loading. The event is still passed on.
            MotionEvent.ACTION_HOVER_EXIT -> startLoading()
            else -> {
            }
        }
        return super.dispatchHoverEvent(event)
    }

    fun startLoading() {
        // Repeated calls while loading, and calls while disabled, do nothing, so the listener
        // hears true once per start.
        if (loading || !isEnabled) return
        loading = true
        delegate.setSpec(loadingState)
        onLoadingStateChangedListener?.onLoadingStateChanged(this, true)
    }

    interface OnLoadingStateChangedListener {
        fun onLoadingStateChanged(nearLoadingSwitch: NearLoadingSwitch?, loadingState: Boolean)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NearLoadingSwitch, defStyleAttr, delegate.getLayoutType())
        loadingState.icon = DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearLoadingSwitch_nxLoadingDrawable)
        typedArray.recycle()
        // Attached after loadingState has its icon.
        delegate.attachView(this)
    }
}

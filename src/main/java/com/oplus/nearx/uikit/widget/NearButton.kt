package com.oplus.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import app.edittext.style.ButtonStyle
import app.edittext.style.DefaultButtonStyle
import app.edittext.style.OutlineButtonStyle
import app.edittext.style.PlainButtonStyle
import app.res.StyleableAttrs
import app.res.ThemeManager

import com.oplus.nearx.uikit.internal.widget.InnerButton

/**
 * A button whose look is delegated to a [ButtonStyle] picked once from the theme mode at
 * construction: plain (custom-drawn fill) in light mode, outline in auto mode, filled otherwise.
 */
open class NearButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = android.R.attr.buttonStyle
) : InnerButton(context, attrs, defStyleAttr) {

    /**
     * Chosen once. A later change of theme mode does not restyle a button that already exists.
     */
    private val buttonStyle: ButtonStyle = if (ThemeManager.isLightMode()) {
        PlainButtonStyle()
    } else if (ThemeManager.isAutoMode()) {
        OutlineButtonStyle()
    } else {
        DefaultButtonStyle()
    }

    /** The background the theme gave the button, shown again when the outline is. */
    val backgroundDrawable: Drawable? = background

    /**
     * Read from nxOutlineShow; it is false when the attribute is not set.
     */
    private val outlineShow: Boolean

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearButton, defStyleAttr, 0)
        outlineShow = a.getBoolean(StyleableAttrs.NearButton_nxOutlineShow, false)
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle()
        // This runs after outlineShow is read, because the style is given its value.
        buttonStyle.applyStyle(this, context, fillPaint, outlineShow)
    }

    fun setFillStyle(fill: Boolean) {
        // STROKE draws only the outline of the background shape, not its inside.
        fillPaint.style = if (fill) Paint.Style.FILL else Paint.Style.STROKE
    }

    /** Turns the squircle fill and its press animation on or off. */
    fun setCustomDrawEnabled(enable: Boolean) {
        initAnimation(enable)
    }

    override fun onDraw(canvas: Canvas) {
        // The background is drawn before super.onDraw, so the text stays on top of it.
        buttonStyle.drawBackground(canvas, fillPaint, 0, 0, width, height, outlineShow, radius)
        super.onDraw(canvas)
    }
}

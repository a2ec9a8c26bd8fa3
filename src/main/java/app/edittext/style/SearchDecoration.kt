package app.edittext.style

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View

/**
 * Draws decorations for a view, described by a [DrawableSpec].
 */
interface SearchDecoration {
    /**
     * The default style resource the loading switch reads its attributes from.
     */
    fun getLayoutType(): Int

    /**
     * Binds the decoration to [parentView].
     */
    fun <T : View> attachView(parentView: T)

    /**
     * The spec object is mutable and may change after it is passed in.
     */
    fun setSpec(spec: DrawableSpec)

    /**
     * Draws the decorations into [rect].
     */
    fun drawDecoration(canvas: Canvas, spec: DrawableSpec, rect: RectF)
}

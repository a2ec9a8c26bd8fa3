/*
 * Draws a hint badge on a Canvas as nothing, a plain dot, or a number in a circle or pill, and
 * reports the size that badge needs. applyAttributes must run first because it fills the lateinit
 * and notNull fields that every other method reads, and those throw while unset. Callers size a
 * rect with getWidth and getHeight, then pass the same type and text to draw, which picks circle
 * or pill by the same "99" width test as getHeight.
 */
package app.edittext.style

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import app.res.StyleableAttrs
import kotlin.properties.Delegates

class HintRedDotRenderer : HintDotRenderer {

    private lateinit var mTextPaint: TextPaint

    private lateinit var mBgPaint: Paint

    private var textSize: Int = 0

    private var mBgColor by Delegates.notNull<Int>()

    private var mTextColor by Delegates.notNull<Int>()

    private var mViewHeight by Delegates.notNull<Int>()

    private var mDotDiameter by Delegates.notNull<Int>()

    private lateinit var mContext: Context

    /**
     * Type 0 and unknown types take no height, and type 1 is a square dot. For types 2 and 3, text
     * no wider than "99" gets a height equal to its width so that draw's circle fits, while wider
     * text uses the fixed mViewHeight for a pill.
     */
    override fun getHeight(type: Int, pointNumber: String): Int {
        return when (type) {
            0 -> 0
            1 -> mDotDiameter
            2, 3 -> {
                val textWidth = mTextPaint.measureText(pointNumber).toInt()
                val normalWidth = mTextPaint.measureText("99").toInt()
                if (textWidth <= normalWidth) {
                    getWidth(type, pointNumber)
                } else {
                    mViewHeight
                }
            }
            else -> 0
        }
    }

    override fun applyAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int, defStyleRes: Int) {
        this.mContext = context
        val typeArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        mBgColor = typeArray.getColor(StyleableAttrs.NearHintRedDot_nxHintRedDotColorV2, Color.parseColor("#EB0028"))
        mTextColor = typeArray.getColor(StyleableAttrs.NearHintRedDot_nxHintRedDotTextColorV2, Color.WHITE)
        // When an attribute is absent, each size falls back to a dp value converted to pixels with
        // the display metrics: 10 for the text, 8 for the dot and 14 for the pill height.
        textSize = typeArray.getDimensionPixelSize(StyleableAttrs.NearHintRedDot_nxHintRedDotTextSizeV2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, mContext.resources.displayMetrics).toInt())
        mDotDiameter = typeArray.getDimensionPixelSize(StyleableAttrs.NearHintRedDot_nxHintRedDotDiameterV2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, mContext.resources.displayMetrics).toInt())
        mViewHeight = typeArray.getDimensionPixelSize(StyleableAttrs.NearHintRedDot_nxHintRedDotHeightV2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, mContext.resources.displayMetrics).toInt())
        // Recycling comes after every read, and the paints below use only the values already
        // copied into fields.
        typeArray.recycle()

        mTextPaint = TextPaint().apply {
            isAntiAlias = true
            color = mTextColor
            textSize = this@HintRedDotRenderer.textSize.toFloat()
        }
        mBgPaint = Paint().apply {
            isAntiAlias = true
            color = mBgColor
            style = Paint.Style.FILL
        }
    }

    override fun getWidth(type: Int, pointNumber: String): Int {
        return when (type) {
            0 -> 0
            1 -> mDotDiameter
            2, 3 -> {
                // Text no wider than one "9" has its width doubled, so a single digit gets a badge
                // wider than the digit itself. 6 dp of padding is then added: a digit 6 px wide at
                // density 2 gives 12 + 12 = 24 px.
                var baseSize = mTextPaint.measureText(pointNumber).toInt()
                val normalWidth = mTextPaint.measureText("9").toInt()
                if (baseSize <= normalWidth) {
                    baseSize *= 2
                }
                baseSize + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, mContext.resources.displayMetrics).toInt()
            }
            else -> 0
        }
    }

    override fun draw(canvas: Canvas, type: Int, pointText: String, rectF: RectF) {
        when(type) {
            1 -> {
                val cx = (rectF.left + rectF.right) / 2f
                val cy = (rectF.top + rectF.bottom) / 2f
                val radius = rectF.height() / 2f
                canvas.drawCircle(cx, cy, radius, mBgPaint)
            }
            2, 3 -> {
                // Empty text draws nothing at all, not even the background.
                if (!TextUtils.isEmpty(pointText)) {
                    val textWidth = mTextPaint.measureText(pointText).toInt()
                    val normalWidth = mTextPaint.measureText("99").toInt()
                    // Up to the width of "99", the rect is expected to be square and is drawn as a
                    // circle of half its height. Wider text gets a pill whose corner radius is
                    // half the height.
                    if (textWidth <= normalWidth) {
                        val cx = (rectF.left + rectF.right) / 2f
                        val cy = (rectF.top + rectF.bottom) / 2f
                        val radius = rectF.height() / 2f
                        canvas.drawCircle(cx, cy, radius, mBgPaint)
                    } else {
                        canvas.drawRoundRect(rectF.left, rectF.top, rectF.right, rectF.bottom, rectF.height() / 2f, rectF.height() / 2f, mBgPaint)
                    }

                    val fontMetrics = mTextPaint.fontMetricsInt
                    val x = ((rectF.right - rectF.left - textWidth) / 2 + rectF.left).toInt()
                    // Ascent is negative, so subtracting ascent and descent and halving centers
                    // the glyphs vertically. For example, top 0, bottom 14, ascent -10 and descent
                    // 3 give (14 + 10 - 3) / 2 = 10.
                    val y = (rectF.top + rectF.bottom - fontMetrics.ascent - fontMetrics.descent).toInt() / 2
                    canvas.drawText(pointText, x.toFloat(), y.toFloat(), mTextPaint)
                }
            }
            else -> {}
        }
    }
}

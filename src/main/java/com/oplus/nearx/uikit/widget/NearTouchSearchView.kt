/*
 * Draws a vertical strip of index keys (an optional collect icon plus the strings of a
 * string-array resource) and turns touches on it into a selected key, a floating preview popup and
 * a listener callback. On layout, updateCellLayout splits the padded height into equal cells and
 * stores each key's icon position in keyRects. onTouchEvent passes coordinates to updateKeyAt,
 * which binary-searches those rects, places and shows the popup, notifies the listener and calls
 * applySelection. Each key's selection lives as bit flags in mPrivateFlags, and getIconState turns
 * those flags into drawable state arrays through a table built once in the companion object; those
 * arrays pick each key's text colour and icon state. The popup fades through a spring and is
 * closed by a delayed runnable after the finger lifts.
 */
package com.oplus.nearx.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import app.res.ArrayRes
import app.res.DialogResIds
import app.res.dimen
import app.res.DrawableIds
import app.res.IntegerRes
import app.res.ResAttrs
import app.res2.ColorResources
import app.common.StringResIds
import app.res.StyleableAttrs

import app.ui.DarkModeUtil
import app.ui.DrawableResources
import app.ui.LayoutUtil
import app.ui.ThemeUtil
import app.ui.util.HapticFeedbackHelper
import app.ui.util.TextScaleUtil
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem


import java.text.Collator

class NearTouchSearchView : View {

    private val context: Context

    val CONSTANT_INT_THREE = 3
    val CONSTANT_INT_FORE = 4
    val CONSTANT_INT_FIVE = 5
    val CONSTANT_INT_SIX = 6
    val CONSTANT_INT_SEVEN = 7
    val CONSTANT_INT_EIGHT = 8
    val CONSTANT_INT_NINE = 9
    val CONSTANT_INT_TEN = 10
    val CONSTANT_INT_ELEVEN = 11
    val CONSTANT_INT_TWELVE = 12
    val CONSTANT_INT_THIRTEEN = 13
    val CONSTANT_INT_FOURTEEN = 14
    val CONSTANT_INT_FIFTEEN = 15
    val CONSTANT_INT_SIXTEEN = 16
    val CONSTANT_INT_EIGHTEEN = 18

    /**
     * Per-key bit flags, one entry per key. Bit 1024 marks the key's drawable state as needing
     * recomputation, bit 16384 marks it selected, and while bit 32 is clear the key counts as
     * enabled. Only getIconState reads them.
     */
    var mPrivateFlags: MutableList<Int> = ArrayList()
    /**
     * Cached drawable state array for each key; getIconState replaces an entry only when the key's
     * 1024 flag is set.
     */
    private val iconStates = ArrayList<IntArray>()
    /**
     * view布局状态是否发生变化
     */
    private var frameChanged = false
    /**
     * 是否为第一次Layout
     */
    private var firstLayout = true
    /**
     * 最终显示的文字
     */
    private var currentText: CharSequence = ""

    //触摸事件的pointer id
    private var activePointerId = -1
    /**
     * 遮罩背景长度
     */
    private var backgroundWidth = -1
    /**
     * 当前落点的索引
     */
    private var selectedIndex = -1
    /**
     * 存储每一个预览键的Rect
     */
    private val keyRects = ArrayList<KeyItem>()
    /**
     * 存储每一个键的图标或者文字
     */
    private val keyItems = ArrayList<KeyItem>()
    /**
     * 存储选中的索引
     */
    private var previousIndex = -1
    /**
     * Spring support
     */
    val springSystem = SpringSystem.create()
    /**
     * Drives the popup's alpha: showPopup jumps it to 1, and release or resetSelection sets the
     * target to 0 so the listener fades the preview out.
     */
    private val spring = springSystem.createSpring()
    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so the fade only runs
     * while the view is attached.
     */
    private val springListener = SpringAlphaListener()

    /**
     * Main-looper handler, used only to post and cancel dismissRunnable.
     */
    private val handler = Handler(Looper.getMainLooper())


    var touchSearchActionListener: TouchSearchActionListener? = null

    private var unionEnable = false
    var backgroundRect: Rect? = null
    val backgroundAlignMode: Int
    val marginLeft: Int
    var marginRight = 0
    /**
     *  预览框窗口
     */
    val popupWindow: PopupWindow?
    var popupWidth = 0
    var popupHeight = 0
    private var popupTopMin = 0
    private var popupX = 0
    private var popupY = 0

    private val popupRightMargin: Int
    var popupTextSize = 0
    var popupTextColor = 0

    private val popupTopMargin: Int

    /**
     * Keys whose string equals this text never open the popup or fire the listener in updateKeyAt.
     */
    private val dotText: CharSequence
    private val pointDrawable: Drawable?
    private var keyCollectDrawable: Drawable?

    private var keyTextColor: ColorStateList? = null

    /**
     * When false, slot 0 of keys is taken by the collect icon and characters start at index 1 (see
     * characterStartIndex). When true, a different key array is loaded and no icon slot is made.
     */
    private var firstIsCharacter = false

    var charTextColor: ColorStateList? = null

        set(value) {
            // A null colour list is ignored. Otherwise it also becomes activeTextColor, which
            // later selection changes use to recolour keys.
            if (null != value) {
                field = value
                activeTextColor = value
                // Colours each key for its current state. It walks mPrivateFlags, so it covers one
                // item per key, not the trailing "#" item.
                for (i in mPrivateFlags.indices) {
                    keyItems[i].paint?.color = value.getColorForState(getIconState(i), value.defaultColor)
                }
                invalidate()
            }
        }

    var charTextSize = 0

        set(value) {
            // Zero is ignored, so the key items keep keyTextSize, which the KeyItem constructor
            // uses while charTextSize is 0.
            if (0 != value) {
                field = value
                for (item in keyItems) {
                    item.paint?.textSize = value.toFloat()
                }
                invalidate()
            }
        }

    private var popupTopBackground: Drawable? = null
    private var popupBackground: Drawable? = null
    private var iconWidth = 0
    private var iconHeight = 0
    private var keyTextSize = 0
    /**
     *   所有触摸的索引字母
     */
    private var keys: Array<String?>? = null

    /**
     *   联合模式的索引字母
     */
    private val unionKeys: Array<String>
    /**
     *   每个item边上的padding
     */
    private var keyPaddingX = 0

    private var keyPaddingY = 0

    private var typeface: Typeface? = null
    /**
     *   每个item占的高度
     */
    private var cellHeight = 0
    /**
     *   预览窗口
     */
    private val previewText: TextView

    /**
     * Colour list used to recolour a key whenever its state changes. Each KeyItem construction
     * sets it to charTextColor, or to keyTextColor when that is null.
     */
    private var activeTextColor: ColorStateList? = null

    /**
     * Called from updateKeyAt each time the touched key's string changes, never twice in a row for
     * the same string within one gesture.
     */
    interface TouchSearchActionListener {
        fun onCharChanged(character: CharSequence)
    }

    /**
     * KeyItem contains a character/icon and its rect in the keyboard
     */
    inner class KeyItem {
        /**
         * The icon's top-left corner in view coordinates, written by updateCellLayout. The cell
         * itself starts keyPaddingY above top.
         */
        var left = 0
        var top = 0
        var icon: Drawable? = null
        var text: String? = null
        var paint: TextPaint? = null

        constructor() {
        }

        /**
         * Builds a drawable item. Besides its own paint, it resets the outer view's
         * activeTextColor.
         */
        constructor(icon: Drawable?, text: String?) {
            this.icon = icon
            this.text = text
            paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
            // charTextSize wins once set; until then the size comes from the nxKeyTextSize
            // attribute or its resource default.
            paint!!.textSize = (if (0 == charTextSize) keyTextSize else charTextSize).toFloat()
            activeTextColor = charTextColor
            if (null == activeTextColor) activeTextColor = keyTextColor
            if (null != typeface) paint!!.typeface = typeface
        }
    }

    inner class SpringAlphaListener : SimpleSpringListener() {
        /**
         * The spring value is copied straight into the popup content's alpha, so values from 0 to
         * 1 fade the preview.
         */
        override fun onSpringUpdate(spring: Spring) {
            val alpha = spring.currentValue
            if (null != popupWindow && null != popupWindow.contentView) {
                val contentView = popupWindow.contentView
                contentView.alpha = alpha.toFloat()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, ResAttrs.NearTouchSearchViewStyle)

    /**
     * Dismisses the popup if it is still showing. Any exception from dismissal is swallowed, so
     * the delayed post cannot crash the main thread.
     */
    private val dismissRunnable: Runnable

    companion object {
        val collator: Collator = Collator.getInstance()

        /**
         * Pairs of framework state attribute and bit value. The bit value is the position the
         * state takes in the combined index used for viewStateIndices.
         */
        private val stateAttrMap = intArrayOf(
                android.R.attr.state_window_focused, 1,
                android.R.attr.state_selected, 1 shl 1,
                android.R.attr.state_focused, 1 shl 2,
                android.R.attr.state_enabled, 1 shl 3,
                android.R.attr.state_pressed, 1 shl 4,
                android.R.attr.state_activated, 1 shl 5,
                android.R.attr.state_accelerated, 1 shl 6,
                android.R.attr.state_hovered, 1 shl 7,
                android.R.attr.state_drag_can_accept, 1 shl 8,
                android.R.attr.state_drag_hovered, 1 shl 9
        )

        /**
         * Fixed at 10 by the check below. It sizes each key's initial state array.
         */
        private var viewStateCount: Int

        /**
         * 每个键对应的状态组合数组表
         */
        private val iconStateTable: Array<Array<IntArray?>?>
        /**
         * 状态位组合对应的状态属性数组
         */
        private val viewStateIndices: Array<IntArray?>

        /**
         * Builds, once per process, a lookup from every combination of the 10 state bits (0 to
         * 1023) to the matching array of state attributes.
         */
        init {
            var i: Int
            val length: Int = StyleableAttrs.NearViewDrawableStates.size
            viewStateCount = length
            // The table depends on exactly ten styleable states, matching the ten pairs in
            // stateAttrMap, so any other length fails at class initialisation.
            if (10 != length)
                throw IllegalStateException("VIEW_STATE_IDS array length does not match ViewDrawableStates style array")
            // Ten pairs of attribute and bit, stored at the styleable index times two. A styleable
            // state missing from stateAttrMap leaves its pair at zero, so it never matches any
            // index.
            val stateId = IntArray(20)
            i = 0
            while (i < length) {
                val viewState = StyleableAttrs.NearViewDrawableStates[i]
                var j = 0
                val jlength = stateAttrMap.size
                while (j < jlength) {
                    if (stateAttrMap[j] == viewState) {
                        val k = i * 2
                        stateId[k] = viewState
                        stateId[k + 1] = stateAttrMap[j + 1]
                    }
                    j += 2
                }
                i++
            }
            // The icon state table is indexed first by key position, so no more than 1024 keys can
            // be stored.
            iconStateTable = arrayOfNulls(1024)
            viewStateIndices = arrayOfNulls(1024)
            var index = 0
            while (index < 1024) {
                // Sized by the number of set bits. For example index 25 (16, 8 and 1) holds three
                // attributes: pressed, enabled and window-focused, provided the styleable array
                // lists them.
                viewStateIndices[index] = IntArray(Integer.bitCount(index))

                var i1 = 0
                i = 0
                while (i < 20) {
                    // Kotlin's infix and binds tighter than !=, so this tests whether this state's
                    // bit is part of the combination.
                    if (index and stateId[i + 1] != 0) {
                        viewStateIndices[index]!![i1] = stateId[i]
                        i1++
                    }
                    i += 2
                }


                index++
            }
        }
    }

    /**
     * Reads the style attributes, builds the preview popup and creates one KeyItem, one rect, one
     * state slot and one flag per key. Keys and their rects must exist before any layout or touch.
     */
    constructor(mContext: Context, attrs: AttributeSet?, defStyle: Int) : super(mContext, attrs, defStyle) {
        this.context = mContext
        val resources = resources
        val array = mContext.obtainStyledAttributes(attrs, StyleableAttrs.NearTouchSearchView, defStyle, 0)
        unionEnable = array.getBoolean(StyleableAttrs.NearTouchSearchView_nxUnionEnable, true)
        backgroundAlignMode = array.getInt(StyleableAttrs.NearTouchSearchView_nxBackgroundAlignMode, 0)
        marginLeft = array.getDimensionPixelOffset(StyleableAttrs.NearTouchSearchView_nxMarginLeft, 0)
        marginRight = array.getDimensionPixelOffset(StyleableAttrs.NearTouchSearchView_nxMarginRight, 0)
        popupWidth = array.getDimensionPixelOffset(StyleableAttrs.NearTouchSearchView_nxPopupWinWidth, -1)

        // -1 marks an attribute that was not set. Here and below it falls back to a resource
        // default.
        if (-1 == popupWidth) {
            popupWidth = resources.getDimensionPixelOffset(dimen.nx_touchsearch_popupwin_default_width)
        }
        popupHeight = array.getDimensionPixelOffset(StyleableAttrs.NearTouchSearchView_nxPopupWinHeight, -1)

        if (-1 == popupHeight) {
            popupHeight = resources.getDimensionPixelOffset(dimen.nx_touchsearch_popupwin_default_height)
        }
        popupTopMin = array.getInteger(StyleableAttrs.NearTouchSearchView_nxPopupWinMinTop, -1)

        if (-1 == popupTopMin) {
            popupTopMin = resources.getInteger(IntegerRes.nx_touchsearch_popupwin_default_top_mincoordinate)
        }
        popupTextSize = array.getDimensionPixelSize(StyleableAttrs.NearTouchSearchView_nxPopupWinTextSize, -1)
        popupTextColor = resources.getColor(ColorResources.nx_touchsearch_popupwin_main_textcolor)
        popupTextColor = array.getColor(StyleableAttrs.NearTouchSearchView_nxPopupWinTextColor, popupTextColor)
        // The resource margin is always added on top of any nxMarginRight value, so the
        // alignment-mode-2 inset is never smaller than that resource.
        marginRight += resources.getDimensionPixelOffset(dimen.nx_touchsearch_right_margin)
        popupTopMargin = resources.getDimensionPixelSize(dimen.nx_touchsearch_popupwin_top_margin)
        popupRightMargin = resources.getDimensionPixelSize(dimen.nx_touchsearch_popupwin_right_margin)
        resources.getDimensionPixelSize(dimen.nx_touchsearch_char_offset)
        resources.getDimensionPixelSize(dimen.nx_touchsearch_popupwin_sub_height)
        // Starting point for the popup's vertical position until updateKeyAt computes one from the
        // touched key.
        popupY = popupTopMargin
        dotText = resources.getString(StringResIds.NXtheme1_touchsearch_dot)
        pointDrawable = DrawableResources.getDrawable(mContext, DrawableIds.nx_touchsearch_point)
        keyCollectDrawable = DrawableResources.getDrawable(mContext, array, StyleableAttrs.NearTouchSearchView_nxKeyCollect)
        keyTextColor = array.getColorStateList(StyleableAttrs.NearTouchSearchView_nxKeyTextColor)
        firstIsCharacter = array.getBoolean(StyleableAttrs.NearTouchSearchView_nxFirstIsCharacter, false)

        val nxTouchsearchPopupTopBgSingle = DrawableIds.nx_touchsearch_popup_top_bg_single
        val nxTintControlNormal = ResAttrs.nxTintControlNormal
        val drawable = DrawableResources.getDrawable(context, nxTouchsearchPopupTopBgSingle)
        val mTintColor = ThemeUtil.getThemeColorOrDefault(context, nxTintControlNormal, 0)
        // Both popup backgrounds use the same drawable tinted with the theme's normal control
        // tint, or colour 0 when the theme lacks it. Only popupBackground is applied.
        popupTopBackground = DrawableResources.tintDrawable(drawable, mTintColor)
        popupBackground = DrawableResources.tintDrawable(DrawableResources.getDrawable(context, nxTouchsearchPopupTopBgSingle),
                ThemeUtil.getThemeColorOrDefault(context, nxTintControlNormal, 0))
        if (keyCollectDrawable != null) {
            iconWidth = keyCollectDrawable!!.intrinsicWidth
            iconHeight = keyCollectDrawable!!.intrinsicHeight
        }
        keyTextSize = array.getDimensionPixelSize(StyleableAttrs.NearTouchSearchView_nxKeyTextSize, -1)

        if (-1 == keyTextSize) {
            keyTextSize = resources.getDimensionPixelSize(dimen.nx_touchsearch_key_textsize)
        }

        // backgroundWidth starts at -1 and nothing sets it earlier, so it always comes from the
        // resource here.
        if (-1 == backgroundWidth) {
            backgroundWidth = resources.getDimensionPixelOffset(dimen.nx_touchsearch_background_width)
        }

        // The two arrays must differ in their first slot: without firstIsCharacter, slot 0 is
        // drawn as the collect icon rather than as text.
        if (!firstIsCharacter) {
            keys = resources.getStringArray(ArrayRes.NXnormal_touchsearch_keys)
        } else {
            keys = resources.getStringArray(ArrayRes.NXspecial_touchsearch_keys)
        }
        unionKeys = resources.getStringArray(ArrayRes.NXunion_touchsearch_keys)

        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The preview is a single TextView inflated without a parent; it becomes the popup's whole
        // content and the view the spring fades.
        previewText = inflate.inflate(DialogResIds.nx_touchsearch_poppup_preview, null) as TextView
        val window = PopupWindow(context)
        popupWindow = window
        window.width = popupWidth
        window.height = popupHeight
        window.contentView = previewText
        // Animation style 0 and null transitions leave the spring as the only fade for showing and
        // hiding.
        window.animationStyle = 0

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.enterTransition = null
            window.exitTransition = null
        }
        window.setBackgroundDrawable(null)
        window.isFocusable = false
        window.isOutsideTouchable = false
        // A popup that is not focusable or touchable does not steal the ongoing gesture, so moves
        // keep reaching onTouchEvent.
        window.isTouchable = false
        // The default size is a dimension scaled by the user's font scale through TextScaleUtil.
        // An explicit nxPopupWinTextSize then overrides it in pixels.
        previewText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, TextScaleUtil.scaleTextSize(
                context.resources.getDimensionPixelSize(dimen.NXTD13).toFloat(),
                context.resources.configuration.fontScale, 4
        ).toInt().toFloat()
        )
        if (-1 != popupTextSize) {
            previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, popupTextSize.toFloat())
        }
        // Without the attribute, the inflated layout's own text colour is kept, even though
        // popupTextColor holds the resource default.
        if (array.hasValue(StyleableAttrs.NearTouchSearchView_nxPopupWinTextColor)) {
            previewText.setTextColor(popupTextColor)
        }
        previewText.setBackgroundDrawable(popupBackground)
        DarkModeUtil.allowForceDark(previewText, false)
        array.recycle()
        // An empty key array skips all per-key setup, leaving keyRects and the flags empty.
        val keyLength = keys!!.size
        if (keyLength >= 1) {
            var i = 0
            while (i < keyLength) {
                keyRects.add(KeyItem())
                ++i
            }
            typeface = Typeface.DEFAULT
            keyItems.clear()

            // With the collect icon present, keyItems index i lines up with keys[i], and a
            // trailing "#" item sits after the last key.
            if (!firstIsCharacter && keyCollectDrawable != null) {
                keyItems.add(KeyItem(keyCollectDrawable, null))
            }
            var index = characterStartIndex

            while (index < keyLength) {
                keyItems.add(KeyItem(null, keys!![index]))
                ++index
            }
            // This extra item sits past the last key index, so per-key loops that stop at the key
            // count never touch it.
            keyItems.add(KeyItem(null, "#"))

            index = 0

            while (index < keyLength) {
                // Each key gets its own shallow copy of the shared state table. The inner arrays
                // are shared, and getIconState only reads them.
                iconStateTable[index] = viewStateIndices.copyOf()
                ++index
            }
            iconStates.clear()
            mPrivateFlags.clear()

            index = 0

            while (index < keyLength) {
                iconStates.add(IntArray(viewStateCount))
                mPrivateFlags.add(0)
                val keyItem = keyItems[index]
                // Setting flag 1024 through updateIconState forces getIconState to compute the
                // key's first real state. The first colour is then taken from that state.
                updateIconState(index, keyItem.icon)
                if (activeTextColor != null) {
                    val atcs = activeTextColor!!.getColorForState(getIconState(index), activeTextColor!!.defaultColor)
                    keyItems[index].paint!!.color = atcs
                }
                ++index
            }
        }
        // Posted with a one-second delay after release or reset; showPopup cancels it, so a new
        // touch within that second keeps the popup open.
        dismissRunnable = object : Runnable {
            override fun run() {
                try {
                    if (popupWindow!!.isShowing) {
                        popupWindow.dismiss()
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * 关闭或打开联合索引功能
     * @param enable
     */
    fun setUnionEnable(enable: Boolean) {
        // Relayout and redraw run only on an actual change.
        if (this.unionEnable != enable) {
            this.unionEnable = enable
            updateCellLayout()
            invalidate()
        }
    }

    /**
     * Index of the first text key in keys: 1 when slot 0 is the collect icon, 0 otherwise.
     */
    private val characterStartIndex: Int
        get() = if (!firstIsCharacter) 1 else 0

    /**
     * 检查event所在哪个点索引
     * @param x
     * @param y
     * @param low
     * @param high
     * @param mRects
     */
    fun findKeyIndex(x: Int, y: Int, low: Int, high: Int, mRects: ArrayList<KeyItem>): Int {
        // An empty range means y fell outside every cell, and updateKeyAt then picks a fallback
        // index.
        if (low > high) {
            return -1
        }
        // Binary search works because updateCellLayout lays out rect tops in increasing order.
        // Each cell spans cellHeight pixels from rect.top - keyPaddingY. x is passed along but
        // never used.
        val middle = (low + high) / 2
        val top = mRects[middle].top - keyPaddingY
        val bottom = top + cellHeight
        return when {
            // Example: cellHeight 20 and keyPaddingY 4 with rect tops 16 and 36 give cells 12..31
            // and 32..51, so y = 40 returns index 1.
            y in top until bottom -> middle
            y < top -> findKeyIndex(x, y, low, middle - 1, mRects)
            else -> findKeyIndex(x, y, middle + 1, high, mRects)
        }
    }

    /**
     * @param index
     */
    fun getIconState(index: Int): IntArray {
        var v1: Int
        // The stored state is recomputed only while flag 1024 is set. Otherwise the cached array
        // is returned.
        if (mPrivateFlags[index] and 1024 != 0) {
            val viewState = mPrivateFlags[index]
            if (mPrivateFlags[index] and 16384 != 0) {
                // The selected flag is turned into bit 16, the pressed position in stateAttrMap,
                // so a selected key draws with the pressed state.
                v1 = 16
            } else {
                v1 = 0
            }
            // Bit 8 (enabled) is added unless flag 32 is set, and bit 1 is added while the window
            // has focus. A selected key in a focused window gets index 25.
            if (viewState and 32 == 0) {
                v1 = v1 or 8
            }

            if (hasWindowFocus()) {
                v1 = v1 or 1
            }
            val viewStateIndex = v1
            // The combined bits index straight into the per-key table, whose entries cover every
            // value from 0 to 1023.
            val drawableState = iconStateTable[index]!![viewStateIndex]
            val k = "onCreateIconState :viewStateIndex=$viewStateIndex"
            iconStates[index] = drawableState!!
            // Clearing 1024 marks the cache as current until updateIconState sets it again.
            mPrivateFlags[index] = mPrivateFlags[index] and 1024.inv()
        }
        return iconStates[index]
    }

    /**
     * 更新按压点的索引位置
     * 以及popupwindow显示内容
     */
    fun updateKeyAt(x: Int, y: Int) {
        val currentKeyRects = keyRects
        val keysLength = keys!!.size
        val max = keysLength - 1
        val len = "getKeyIndices ---  keyCount = $keysLength"
        // The search covers key indices 0 to size - 1 against keyRects, which holds one rect per
        // key.
        val primaryIndex = findKeyIndex(x, y, 0, max, currentKeyRects)
        val strPrimary = "getKeyIndices ---  primaryIndex = $primaryIndex"
        val strDisplay: String?
        var index = primaryIndex
        //对于偶发listview滑过分组栏造成无法找到字母的索引，只能判断在哪个大矩形里面
        if (-1 == primaryIndex) {
            // Fallback when y lies in no cell: above the first cell gives the first key, below the
            // last cell's start gives the last key, and anything between gives the middle key (13
            // of 26).
            when {
                y < currentKeyRects[0].top - keyPaddingY -> index = 0 // 滑过上方
                y > currentKeyRects[max].top - keyPaddingY -> index = max // 滑过下方，取最后一个索引
                y > currentKeyRects[0].top - keyPaddingY && y < currentKeyRects[max].top - keyPaddingY -> index = keysLength / 2 // 滑过中间
            }
        }
        // selectedIndex is updated even when the key string is unchanged, while applySelection
        // below runs only on a change.
        selectedIndex = index
        strDisplay = keys!![index]
        // Nothing happens while the finger stays on the same string. currentText is cleared on
        // release so the next touch always fires, and dot entries are skipped.
        if (strDisplay != null && strDisplay != currentText.toString() && strDisplay != dotText) {
            val keyX = currentKeyRects[selectedIndex].left - keyPaddingX
            val y1 = currentKeyRects[selectedIndex].top - keyPaddingY
            if (null != popupWindow) {
                val str = "onKeyChanged --- display = $strDisplay"
                previewText.text = strDisplay
                val offsetInWindow = IntArray(2)
                this.getLocationInWindow(offsetInWindow)
                val localx = offsetInWindow[0] + keyX - popupWidth
                var localy = offsetInWindow[1] + y1 - (popupHeight shr 1)
                if (localy < popupTopMin)
                    localy = popupTopMin
                val str1 = "localx = $localx"
                val str2 = "localy = $localy"
                // The "*" key shows no preview: the selection is reset and the popup fades.
                // previousIndex is put back so the following applySelection still sees a change to
                // the new key.
                if ("*" == strDisplay) {
                    val backupIndex = previousIndex
                    resetSelection()
                    previousIndex = backupIndex
                } else {
                    val offsetOnScreen = IntArray(2)
                    this.getLocationOnScreen(offsetOnScreen)
                    // y1 + keyPaddingY is the icon's top, so this centres the popup on the icon
                    // row. For example, view top 100, icon top 36, popupHeight 60 and iconHeight
                    // 12 give 100 + 36 - 24 = 112.
                    popupY = offsetOnScreen[1] + y1 + keyPaddingY - (popupHeight - iconHeight) / 2
                    showPopup()
                }
            } // end if popupwindow is not null
            currentText = strDisplay
            // The listener hears the new string before applySelection recolours the keys.
            if (null != touchSearchActionListener) touchSearchActionListener!!.onCharChanged(strDisplay)
            applySelection()
        } // end if not same as current strDisplay
    }

    /**
     * 刷新选中或触摸对应Item 显示图片或文字内容
     */
    fun applySelection() {
        // A haptic tick fires only when the selection moves to a valid key, so holding still on
        // one key does not repeat it.
        if (selectedIndex != previousIndex && -1 != selectedIndex) {
            HapticFeedbackHelper.performHapticFeedback(this, 302)
        }
        // Marks the new key selected, recomputes its state and, for text keys, repaints it with
        // the colour for that state.
        if (selectedIndex != previousIndex && -1 != selectedIndex) {
            setSelectedFlag(selectedIndex, true)
            val oldIcon: Drawable? = keyItems[selectedIndex].icon
            val oldText = keyItems[selectedIndex].text
            updateIconState(selectedIndex, oldIcon)
            updateCellLayout()
            requestLayout()
            if (oldText != null && activeTextColor != null) {
                val atcs = activeTextColor!!.getColorForState(getIconState(selectedIndex), activeTextColor!!.defaultColor)
                keyItems[selectedIndex].paint!!.color = atcs
                invalidate()
                updateCellLayout()
                requestLayout()
            }
        }
        // The old key is restored after the new one is highlighted. previousIndex then follows
        // selectedIndex, so the next change knows which key to clear.
        if (-1 != previousIndex && selectedIndex != previousIndex) {
            if (previousIndex < keys!!.size) {
                setItemRestore(previousIndex)
            }
        }
        previousIndex = selectedIndex
    }

    /**
     * 恢复Item状态
     * @param index
     */
    private fun setItemRestore(index: Int) {
        // Clearing the selected bit and setting 1024 through updateIconState makes getIconState
        // drop the pressed state for this key.
        setSelectedFlag(index, false)
        val oldIcon = keyItems[index].icon
        val oldText = keyItems[index].text
        updateIconState(index, oldIcon)
        updateCellLayout()
        requestLayout()
        if (oldText != null && activeTextColor != null) {
            val atcs = activeTextColor!!.getColorForState(getIconState(index), activeTextColor!!.defaultColor)
            keyItems[index].paint!!.color = atcs
            updateCellLayout()
            requestLayout()
        }
        invalidate()
    }

    fun updateIconState(index: Int, d: Drawable?) {
        // Marks the key's state as stale, so the getIconState call below recomputes it from the
        // current flags.
        val int = mPrivateFlags[index] or 1024
        mPrivateFlags[index] = int
        val iconState = getIconState(index)
        if (null != d) {
            // Only stateful drawables take the state array. A null or plain drawable just gets the
            // cache refreshed.
            if (d.isStateful) {
                d.state = iconState //StateListDrawble setState
            }
        }
    }

    /**
     * 设置或清除Item的选中标记
     * @param f true 设置选中标记
     */
    fun setSelectedFlag(index: Int, f: Boolean) {
        // Same selected bit that getIconState reads to add the pressed state.
        val selectFlag = 16384
        var flag = mPrivateFlags[index]
        flag = if (f) {
            flag or selectFlag
        } else {
            flag and selectFlag.inv()
        }
        mPrivateFlags[index] = flag
    }

    fun showPopup() {
        // An open popup is moved and resized in place rather than shown again. showAtLocation uses
        // gravity 0 with popupX and popupY as window coordinates.
        if (popupWindow!!.isShowing) {
            popupWindow.update(popupX, popupY, popupWidth, popupHeight)
        } else {
            popupWindow.showAtLocation(this, 0, popupX, popupY)
        }
        // Setting both the current and end value makes the preview fully opaque at once, even in
        // the middle of a fade.
        spring.setCurrentValue(1.0)
        spring.setEndValue(1.0)
        // Cancels a pending dismissal from an earlier release, so quick successive touches keep
        // the popup open.
        handler.removeCallbacks(dismissRunnable)
    }

    fun resetSelection() {
        // Restores both the previous and the current key. Afterwards previousIndex is -1, so the
        // next applySelection restores nothing.
        if (-1 != previousIndex && selectedIndex != previousIndex) {
            if (previousIndex < keys!!.size) {
                setItemRestore(previousIndex)
            }
        }
        val keysLength = keys!!.size
        if (selectedIndex > -1 && selectedIndex < keysLength) {
            setItemRestore(selectedIndex)
            updateCellLayout()
            requestLayout()
        }
        previousIndex = -1
        // The popup is faded and dismissed after one second, not closed at once, matching the
        // behaviour on release.
        if (popupWindow!!.isShowing) {
            spring.setEndValue(0.0)
            handler.postDelayed(dismissRunnable, 1000)
        }
    }

    fun updateCellLayout() {
        if (unionEnable) {
            val exactHeight = height - paddingTop - paddingBottom
            val strH = "initCellSize --- exactHeight  = $exactHeight"
            val exactWidth = width
            cellHeight = exactHeight / keys!!.size
            val strC = "initCellSize --- mCellHeight [1] = $cellHeight"
            if (cellHeight < iconHeight && cellHeight < 0) {
                iconWidth = cellHeight
                iconHeight = cellHeight
            }
        }

        // Cells split the padded height evenly. The remainder is halved and put above the first
        // cell to centre the column: 525 pixels over 26 keys gives cells of 20 with a leftover of
        // 5, so layout starts 2 pixels below the top padding.
        val keysLength = keys!!.size
        val baseX = 0
        val baseY = paddingTop
        val exactHeight = height - paddingTop - paddingBottom
        val strH = "updateKeys --- exactHeight  = $exactHeight"
        val exactWidth = width
        cellHeight = exactHeight / keysLength
        val f = exactHeight % keysLength
        val sub = f shr 1
        var y = baseY + sub
        // Centres the icon box vertically in each cell. A cell of 20 and an icon of 12 give 4, and
        // findKeyIndex subtracts the same value to recover the cell's top.
        keyPaddingY = (cellHeight - iconHeight) / 2
        val strP = "updateKeys --- mKeyPaddingY  = $keyPaddingY"
        val rect = backgroundRect
        if (null != rect) {
            // 图标在背景区域内水平居中
            keyPaddingX = (rect.right - rect.left - iconWidth) / 2 + rect.left
        }
        var i = 0
        // Every key gets the same left edge, and tops grow by cellHeight, which keeps keyRects
        // sorted for the binary search.
        while (i < keysLength) {
            keyRects[i].left = keyPaddingX + baseX
            keyRects[i].top = keyPaddingY + y
            y += cellHeight
            i++
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts opaque so a popup shown before any spring update is visible.
        spring.addListener(springListener)
        spring.setCurrentValue(1.0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before the reset, so the fade started by resetSelection no longer
        // changes the popup's alpha.
        spring.removeAllListeners()
        resetSelection()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var paint: TextPaint
        var metrics: Paint.FontMetricsInt
        var text: String?
        // dot
        if (!firstIsCharacter) {
            // The collect icon is drawn at slot 0's rect only when an icon item was created there.
            if (keyRects.size > 0 && keyItems[0].icon != null) {
                val left = keyRects[0].left
                val top = keyRects[0].top
                val drawable = keyCollectDrawable
                drawable!!.setBounds(left, top, left + iconWidth, top + iconHeight)
                drawable.draw(canvas)
            }
        }

        // other characters
        val keysLength = keys!!.size
        // Each string is centred in the icon box: horizontally by its measured width, vertically
        // from the font metrics.
        for (i in characterStartIndex until keysLength) {
            paint = keyItems[i].paint!!
            metrics = paint.fontMetricsInt
            paint = keyItems[i].paint!!
            text = keys!![i]
            if (text != null && keyRects.size > 0) {
                var width = paint.measureText(text).toInt()
                var x = keyRects[i].left
                x = (iconWidth - width) / 2 + x
                var y = keyRects[i].top
                // The baseline is the box top plus half the spare height minus metrics.top. With
                // iconHeight 12, top -10 and bottom 3 the spare is -1, which integer division
                // makes 0, so the baseline sits 10 pixels below the box top.
                y = (iconHeight - (metrics.bottom - metrics.top)) / 2 - metrics.top + y
                canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
            }
        }
        // the last one
        val last = keysLength - 1
        // A "#" is drawn over the last key's slot only when that slot's item holds an icon.
        if (keyRects.size > 0 && keyItems[last].icon != null) {
            paint = keyItems[last].paint!!
            metrics = paint.fontMetricsInt
            paint = keyItems[last].paint!!
            text = "#"
            var width = paint.measureText(text).toInt()
            var x = keyRects[last].left
            x = (iconWidth - width) / 2 + x
            var y = keyRects[last].top
            y = (iconHeight - (metrics.bottom - metrics.top)) / 2 - metrics.top + y
            canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val strL = "onLayout left= $left top= $top right= $right bottom= $bottom mFrameChanged= $frameChanged mFirstLayout= $firstLayout"
        // The background rectangle and cells are rebuilt only on the first layout or after
        // onSizeChanged, not on every layout pass.
        if (firstLayout || frameChanged) {
            var cellLeft = 0
            var cellRight = 0
            // 0: 居中, 2: 靠右, 其他: 靠左
            when (backgroundAlignMode) {
                // Mode 2 aligns the background to the right, inset by marginRight. With width 100
                // and backgroundWidth 30, mode 0 gives 35..65.
                2 -> {
                    cellRight = width - marginRight
                    cellLeft = cellRight - backgroundWidth
                }
                0 -> {
                    cellLeft = (width - backgroundWidth) / 2
                    cellRight = cellLeft + backgroundWidth
                }
                else -> {
                    cellLeft = marginLeft
                    cellRight = cellLeft + backgroundWidth
                }
            }
            // The rectangle spans the full view height; updateCellLayout uses only its horizontal
            // extent, to centre the icons.
            backgroundRect = Rect(cellLeft, 0, cellRight, this.bottom - this.top)
            updateCellLayout()
            if (firstLayout) firstLayout = false
            if (frameChanged) frameChanged = false
        }
        // The popup's x depends only on layout direction and display width: in RTL it sits near
        // the left edge, otherwise at display width minus popupRightMargin.
        if (LayoutUtil.isRtl(this)) {
            popupX = popupRightMargin - popupWidth
        } else {
            val display = (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            popupX = display.width - popupRightMargin
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Set before the base call so the next onLayout recomputes the background rectangle and
        // cells.
        frameChanged = true
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This is a pointer id, not an index. A pointer going down with an id above 0 is not
        // handled, so a second finger going down does not move the selection.
        val pointerIndex = event.getPointerId(event.actionIndex)
        if (pointerIndex > 0 && MotionEvent.ACTION_POINTER_DOWN == event.actionMasked) {
            return false
        }
        val index = event.action and MotionEvent.ACTION_MASK
        when (index) {
            MotionEvent.ACTION_DOWN -> {
                // The first finger becomes the tracked pointer. Its position at once selects a key
                // and shows the preview.
                activePointerId = event.getPointerId(0)
                invalidate()
                val pointerIndex1 = event.findPointerIndex(activePointerId)
                updateKeyAt(event.getX(pointerIndex1).toInt(), event.getY(pointerIndex1).toInt())
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                run {
                    // Follows only the tracked pointer, looked up by id because pointer indices
                    // can shift as fingers change.
                    val pointerIndex1 = event.findPointerIndex(activePointerId)
                    updateKeyAt(event.getX(pointerIndex1).toInt(), event.getY(pointerIndex1).toInt())
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing currentText lets the next touch on the same key fire again. The
                // selection highlight stays until resetSelection or the next change.
                activePointerId = -1
                currentText = ""
                spring.setEndValue(0.0)
                handler.postDelayed(dismissRunnable, 1000)
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // This extracts the index of the lifted pointer, and getPointerId then turns it
                // into an id.
                val pointerId = (event.getAction() and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pId = event.getPointerId(pointerId)
                val strId = "onSecondaryPointerUp --- pointerId = $pId"
                val strActive = "onSecondaryPointerUp --- mActivePointerId = $activePointerId"
                // When the tracked finger lifts, tracking moves to the other pointer: index 1 if
                // pointer 0 lifted, index 0 otherwise.
                if (pId == activePointerId) {
                    val newPointerIndex = if (pointerId == 0) 1 else 0
                    activePointerId = event.getPointerId(newPointerIndex)
                    val strNew = "onSecondaryPointerUp --- newPointerIndex = $newPointerIndex"
                }
                val strPointerUp = "onTouchEvent --- pointer up --- mActivePointerId = $activePointerId"
                return true
            }
            else ->
                return true
        }
    }

    /**
     * Selects a key from outside touch input. The index is taken from the first character's code.
     */
    fun setTouchBarSelectedText(character: String) {
        previewText.text = character
        previousIndex = selectedIndex
        // 'A' gives 1 and 'C' gives 3. Characters outside the key range are ignored by the range
        // check below.
        selectedIndex = character[0].toInt() - 65 + 1
        currentText = character
        if (character == "#") selectedIndex = 1 //字符写死了，选中的索引写死了，如果界面文字调整要改这里
        val len = keys!!.size
        // applySelection runs only for a valid index; the preview text is set either way.
        if (selectedIndex in 0..len - 1) {
            applySelection()
        }
    }

    /**
     * To display currently touched character.
     * @param character contains currently touched character from Touch bar
     */
    fun setPopupTextView(character: String) {
        // The popup is shown at the last computed popupX and popupY before its text is updated.
        showPopup()
        setTouchBarSelectedText(character)
    }

    fun setPopupWindowTextSize(size: Int) {
        if (popupTextSize != size) {
            popupTextSize = size
            // The TextView textSize setter takes scaled pixels, while the constructor set the size
            // in raw pixels.
            previewText.textSize = size.toFloat()
            invalidate()
        }
    }

    fun setPopupWindowTextColor(color: Int) {
        if (popupTextColor != color) {
            popupTextColor = color
            previewText.setTextColor(color)
            invalidate()
        }
    }

    /**
     * Only stores the value; the shown code reads it only when clamping a computed y in
     * updateKeyAt.
     */
    fun setPopupWindowTopMinCoordinate(mincoordinat: Int) {
        if (popupTopMin != mincoordinat) {
            popupTopMin = mincoordinat
        }
    }

}

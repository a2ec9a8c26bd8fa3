/*
 * Shows a pop-up list of strings anchored near a separate click view, and writes the chosen item
 * into that view's status text. A tap on the click view (release within 500 ms) or a drag after a
 * 500 ms long press calls showList. showList places the list through updatePosition and
 * applyTopPadding, highlights the selected row and fades the view in. The list reports the
 * finger-up index to onIndexSelected, which updates the text, stores the index, notifies the
 * listener and fades the view out. A release outside the list passes -10, which changes nothing.
 * The adapter reaches the list on the first window focus change.
 */
package com.oplus.nearx.uikit.widget.slideselect

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.oplus.nearx.uikit.R
import app.common.Id
import app.res.dimen
import app.res2.ColorResources
import app.selector.widget.OnFingerUpListener
import app.selector.widget.OnSelectChangeListener
import app.selector.widget.SlideSelectAdapter
import app.ui.ThemeUtil
import ui.slideselect.HideAnimationListener
import ui.slideselect.ShowAnimationListener
import java.util.Calendar

/**
 * 下拉选择器
 */
open class NearSlideSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), OnFingerUpListener {

    /**
     * Set in init to a SlideSelectAdapter built from dataList, and handed to the list only on the
     * first onWindowFocusChanged.
     */
    private var adapter: ArrayAdapter<String>? = null

    /** 标志是否已经添加到界面中 */
    private var adapterAttached: Boolean = false

    /** 记录上次按下事件时间 */
    private var lastDownTime: Long = 0L

    /** 当前选中的选项 */
    private var selectIndex: Int = 0

    /** 列表选项高度 */
    private var itemHeight: Int = 0

    /** 点击视图高度 */
    private var clickViewHeight: Int = 0

    /** 顶部间距的基准高度 */
    private var baseHeight: Int = 0

    /**
     * Filled from the nxDataArray string-array resource in init. It stays empty when that
     * attribute is absent, which gives an adapter with no rows.
     */
    private var dataList: List<String> = emptyList()

    /** 选项列表打开状态 */
    private var isSelecting: Boolean = false

    /** 按 id 缓存的视图 */
    private var viewCache: HashMap<Int, View?>? = null

    /** 显示更新的视图 */
    private var clickView: View? = null

    /** 是否是长按 */
    private var isLongPressed: Boolean = false

    /**
     * Called for each real selection with the index and the adapter's string, but not for the -10
     * release outside the list.
     */
    var onSelectChangeListener: OnSelectChangeListener? = null

    /**
     * Runs longPressRunnable on the main thread. ACTION_DOWN posts it with a 500 ms delay, and a
     * quick ACTION_UP removes it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Marks the current press as long, so that later ACTION_MOVE events on the click view open the
     * list in drag mode.
     */
    inner class DelayedFlagSetter : Runnable {
        override fun run() {
            isLongPressed = true
        }
    }

    private val longPressRunnable = DelayedFlagSetter()

    init {
        attrs.let {
            context.obtainStyledAttributes(it, R.styleable.NearSlideSelectView).apply {
                // Only these two attributes are read and any others are ignored. selectIndex stays
                // 0 unless the attribute is given.
                for (i in 0 until indexCount) {
                    val index = getIndex(i)
                    if (index == R.styleable.NearSlideSelectView_nxDataArray) {
                        this@NearSlideSelectView.dataList =
                            listOf(*this@NearSlideSelectView.resources.getStringArray(getResourceId(index, 0)))
                    } else if (index == R.styleable.NearSlideSelectView_nxSelectedIndex) {
                        this@NearSlideSelectView.selectIndex = getInt(index, 0)
                    }
                }
                recycle()
            }
        }
        // All three heights start from the same item-height dimension. updatePosition later
        // replaces clickViewHeight with the click view's real height.
        itemHeight = resources.getDimensionPixelSize(dimen.NXcolor_slide_selector_item_height)
        clickViewHeight = resources.getDimensionPixelSize(dimen.NXcolor_slide_selector_item_height)
        baseHeight = resources.getDimensionPixelSize(dimen.NXcolor_slide_selector_item_height)

        val mInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the list layout becomes a child of this view, so
        // findCachedView can find Id.list_view straight after.
        mInflater.inflate(R.layout.nx_secletor_slide_select_list_view, this, true)

        (findCachedView(Id.list_view) as NearSelectListView).setOnFingerUpListener(this)
        // dataList must already be read from the attributes here, because the adapter is built
        // from it at this point.
        setAdapter(
            SlideSelectAdapter(
                context,
                R.layout.nx_list_item,
                dataList, itemHeight, 0
            )
        )
    }

    /**
     * 获取状态栏高度
     */
    private val statusBarHeight: Int
        get() {
            // Looks up the platform status_bar_height dimen by name and falls back to 0 when the
            // platform does not define it.
            var result = 0
            val resourceId =
                context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

    /**
     * 滑动选择器停止滑动
     */
    override fun onIndexSelected(sIndex: Int) {
        (findCachedView(Id.list_view) as NearSelectListView).isEnabled = false
        // Clearing isSelecting lets showList run fully again and lets the next long press set the
        // list's first-down state again.
        isSelecting = false
        this.visibility = View.INVISIBLE
        // Any exception from the item lookup or from the listener is swallowed, so the fade-out
        // below still runs.
        try {
            clickView?.let { view ->
                if (sIndex != -10) {
                    // The text view is looked up inside the click view, not inside this layout.
                    val textView: TextView? = view.findViewById(Id.color_statusText_select)
                    if (textView != null) {
                        textView.text = adapter?.getItem(sIndex)
                    }
                    selectIndex = sIndex
                    onSelectChangeListener?.let {
                        it.onSelectChange(sIndex, adapter?.getItem(sIndex))
                    }
                }
            }
        } catch (ignore: Exception) {
        }

        // Fades from opaque to clear over 200 ms, with HideAnimationListener attached to the
        // animation.
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 200
        val accelerator = DecelerateInterpolator()
        anim.interpolator = accelerator
        anim.setAnimationListener(HideAnimationListener(this))
        startAnimation(anim)
    }

    /**
     * 更新列表的位置
     */
    private fun updatePosition() {
        // tempRect receives the click view's window x and y. It stays at 0,0 when no click view
        // has been set.
        val tempRect = IntArray(2)
        val heightOfstatusBar = statusBarHeight
        // The height of this view plus the status bar is used as the window height.
        val heightOfWindow = this@NearSlideSelectView.height + heightOfstatusBar
        clickView?.let { view ->
            view.getLocationInWindow(tempRect)
            clickViewHeight = view.height
        }

        // Sets the adapter's minHeight to itemHeight, which matches the row height that the
        // arithmetic below assumes.
        if (adapter is SlideSelectAdapter) {
            (adapter as SlideSelectAdapter).minHeight = itemHeight
        }

        val adapterRect = IntArray(2)
        this@NearSlideSelectView.getLocationInWindow(adapterRect)
        // This is the window's middle less half a row. A click view whose centre lies below this
        // line opens the list through the lower branch.
        val baseTopHeight =
            heightOfWindow / 2 - this@NearSlideSelectView.itemHeight / 2
        val heightOfHalfList = this@NearSlideSelectView.itemHeight * ((adapter?.count
                ?: 0) / 2)
        // Example: view height 1000, status bar 50, itemHeight 100, 7 items, click view at y 800
        // with height 100. Then baseTopHeight is 475 and the half list is 300. Since 750 > 475 and
        // the space below is 250 < 300, remainNum is 2 and recal = 800 - 100 - 4*100 = 300.
        if (tempRect[1] - clickViewHeight / 2 > baseTopHeight) {
            //选择器显示在中间以及底部
            val heightOfBottom = heightOfWindow - tempRect[1]
            if (heightOfBottom < heightOfHalfList) {
                val remainNum = heightOfBottom / this@NearSlideSelectView.itemHeight
                val recal =
                    tempRect[1] - this@NearSlideSelectView.itemHeight - ((adapter?.count
                            ?: 0) - remainNum - 1) * this@NearSlideSelectView.itemHeight
                applyTopPadding(recal)
            } else {
                // There is enough room below, so the list starts half its rows above the click
                // view.
                val recal =
                    tempRect[1] - ((adapter?.count ?: 0) / 2) * this@NearSlideSelectView.itemHeight
                applyTopPadding(recal)
            }
        } else {
            //选择器显示顶部
            if (tempRect[1] - this@NearSlideSelectView.itemHeight - heightOfstatusBar < heightOfHalfList) {
                val remainNum =
                    (tempRect[1] - this@NearSlideSelectView.itemHeight) / this@NearSlideSelectView.itemHeight
                val recal =
                    tempRect[1] - remainNum * this@NearSlideSelectView.itemHeight
                applyTopPadding(recal)
            } else {
                val recal =
                    tempRect[1] - ((adapter?.count ?: 0) / 2) * this@NearSlideSelectView.itemHeight
                applyTopPadding(recal)
            }
        }
    }

    /**
     * Touches inside the list's screen bounds reach the children as usual. Every other touch is
     * consumed here, and an ACTION_UP outside the list closes it without a selection.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val listView = findCachedView(Id.list_view)
        val rawX = ev.rawX.toInt()
        val rawY = ev.rawY.toInt()
        var isOnList = false
        listView?.let { view ->
            val temp = IntArray(2)
            view.getLocationOnScreen(temp)
            val left = temp[0]
            val top = temp[1]
            val right = view.measuredWidth + left
            val bottom = view.measuredHeight + top
            // ev.rawX and ev.rawY are screen coordinates and are compared with screen coordinates
            // of the list.
            if (rawY >= top && rawY <= bottom && rawX >= left && rawX <= right) {
                isOnList = true
            }
        }

        if (isOnList) {
            return super.dispatchTouchEvent(ev)
        } else {
            if (ev.action == MotionEvent.ACTION_UP){
                onIndexSelected(-10)
            }
            return true
        }
    }

    /**
     * Example with baseHeight 100: topSpace 300 gives 300 - 100 + 30 = 230. topSpace 100 is not
     * above baseHeight, so it stays 100 and gives 130.
     */
    private fun applyTopPadding(topSpace: Int) {
        val placeholder = Space(context).apply {
            minimumHeight = topSpace
        }
        val topPadding = (if (topSpace > baseHeight) {
            topSpace - baseHeight
        } else {
            topSpace
        }) + 30
        // Left, right and bottom padding are all set to 0.
        setPadding(0, topPadding, 0, 0)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Runs once. The first focus change with an adapter present positions the list and
        // attaches the adapter. A null adapter leaves the flag false, so the check repeats on the
        // next focus change.
        if (!adapterAttached) {
            adapter?.let {
                updatePosition()
                val listView = findCachedView(Id.list_view) as NearSelectListView
                listView.setAdapter(it)
                adapterAttached = true
            }
        }
    }

    /**
     * Takes effect on the list only if called before the first onWindowFocusChanged attaches an
     * adapter.
     */
    fun setAdapter(mAdapter: ArrayAdapter<String>) {
        adapter = mAdapter
    }

    /**
     * showList uses this to pick the highlighted row. The click view's text is not changed here.
     */
    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
    }

    /**
     * A lookup that finds nothing is stored as null, and a null entry is searched again on the
     * next call.
     */
    internal fun findCachedView(clickViewId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var v = viewCache?.get(clickViewId)
        if (v == null) {
            v = findViewById(clickViewId)
            viewCache?.let {
                it[clickViewId] = v
            }
        }
        return v
    }

    /**
     * Replaces the click view's click and touch listeners. The touch listener returns true, so the
     * click view consumes every event it gets.
     */
    fun setClickView(colorClickView: View) {
        clickView = colorClickView
        clickView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (findCachedView(Id.list_view) as NearSelectListView).setTriggerSource(1)
                showList(this@NearSlideSelectView)
            }
        })

        clickView?.setOnTouchListener { _, event ->
            when (event.action) {
                // Starts a new press: clears the long-press flag, arms the 500 ms runnable,
                // records the time and re-enables the list that onIndexSelected disabled.
                MotionEvent.ACTION_DOWN -> {
                    isLongPressed = false
                    handler.postDelayed(longPressRunnable, 500)
                    val cal = Calendar.getInstance()
                    lastDownTime = cal.timeInMillis
                    (findCachedView(Id.list_view) as NearSelectListView).isEnabled = true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves do nothing here until the runnable fires. The first move after that
                    // sets trigger source 0 and first-down. Later moves only reposition, because
                    // showList returns early once isSelecting is true.
                    if (isLongPressed) {
                        if (!isSelecting) {
                            (findCachedView(Id.list_view) as NearSelectListView).setTriggerSource(0)
                            (findCachedView(Id.list_view) as NearSelectListView).setFirstDown(true)
                        }
                        showList(this@NearSlideSelectView)
                        isSelecting = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val cal = Calendar.getInstance()
                    val now = cal.timeInMillis
                    // A release within 500 ms of the press counts as a tap: the pending long press
                    // is cancelled and the list opens with trigger source 1.
                    if (now - lastDownTime <= 500) {
                        handler.removeCallbacks(longPressRunnable)
                        (findCachedView(Id.list_view) as NearSelectListView).setTriggerSource(1)
                        showList(this@NearSlideSelectView)
                    }
                }
            }
            // With trigger source 0, each click-view event is also passed to the list's
            // onTouchEvent.
            if ((findCachedView(Id.list_view) as NearSelectListView).getTriggerSource() == 0) {
                if (!isSelecting && event.action == MotionEvent.ACTION_MOVE) {
                    (findCachedView(Id.list_view) as NearSelectListView).setFirstDown(true)
                }
                (findCachedView(Id.list_view) as NearSelectListView).onTouchEvent(event)
            }
            true
        }

    }

    fun setColorSlideView(colorClickView: View) {
        setClickView(colorClickView)
    }

    companion object {
        const val DEFAULT_STYLE = 0

        /**
         * Repositions on every call, but returns before any styling or fade-in while a drag
         * selection is already open.
         */
        private fun showList(slideSelectView: NearSlideSelectView) {
            slideSelectView.updatePosition()
            if (slideSelectView.isSelecting) {
                return
            }
            val listView = slideSelectView.findCachedView(Id.list_view) as NearSelectListView
            listView.isEnabled = true
            listView.setBackgroundDrawable(
                AppCompatResources.getDrawable(
                    slideSelectView.context,
                    ColorResources.NXcolor_slide_selector_color_listview_bg
                )
            )
            slideSelectView.visibility = View.VISIBLE
            // When the list has no adapter yet, no rows are styled and no fade runs, although the
            // view has already been made visible.
            listView.adapter?.let { adapter ->

                for (index in 0 until adapter.count) {
                    // Every row except the selected one gets the default text colour. A child that
                    // is not a FrameLayout, or whose first child is not a TextView, is left
                    // unchanged.
                    if (index != slideSelectView.selectIndex) {
                        val child = (slideSelectView.findCachedView(Id.list_view) as NearSelectListView?)?.getChildAt(index)
                        if (child is FrameLayout) {
                            val textChild = child.getChildAt(0)
                            if (textChild is TextView) {
                                textChild.setTextColor(
                                    slideSelectView.resources
                                        .getColor(
                                            ColorResources.NXcolor_select_prefernce_default_tv_color
                                        )
                                )
                            }
                        }
                    }
                }
                (slideSelectView.findCachedView(Id.list_view) as NearSelectListView).getChildAt(
                    slideSelectView.selectIndex
                )?.setBackgroundResource(android.R.color.transparent)

                val child = (slideSelectView.findCachedView(Id.list_view) as NearSelectListView?)?.getChildAt(slideSelectView.selectIndex)
                if (child is FrameLayout) {
                    val textChild = child.getChildAt(0)
                    if (textChild is TextView) {
                        // The selected row's text takes the theme's primary colour, or 0 when the
                        // attribute is missing.
                        textChild.setTextColor(ThemeUtil.getThemeColorOrDefault(slideSelectView.context, R.attr.NXcolorPrimaryColor, 0))
                    }
                }

                // Fades in over 200 ms, the reverse of the fade-out in onIndexSelected, with
                // ShowAnimationListener attached.
                val anim = AlphaAnimation(0.0f, 1.0f)
                anim.duration = 200
                val accelerator = AccelerateInterpolator()
                anim.interpolator = accelerator
                anim.setAnimationListener(ShowAnimationListener(slideSelectView))
                slideSelectView.startAnimation(anim)
            }
        }
    }
}
